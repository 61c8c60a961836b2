/*
 * Share result listener that shows a short toast for each outcome (success, failure or cancel),
 * naming the platform by its SHARE_MEDIA string followed by a fixed message.
 */
package com.belralio.app.android.newversion.activities;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {
    final AccountSetActivity activity;

    ShareResultListener(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
        Toast.makeText(activity, shareMedia + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, Throwable throwable) {
        // The throwable is neither shown nor logged; only the platform name reaches the user.
        Toast.makeText(activity, shareMedia + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {
        Toast.makeText(activity, shareMedia + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
