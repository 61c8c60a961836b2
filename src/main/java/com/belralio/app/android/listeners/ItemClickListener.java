package com.belralio.app.android.listeners;

import android.view.View;

/**
 * 
 * ItemClickListener 定义列表项的点击事件的回调接口
 *
 */
public interface ItemClickListener {
    /** 
     * onItemClick 点击回调
     */
    public void onItemClick(View view, int position);
}
