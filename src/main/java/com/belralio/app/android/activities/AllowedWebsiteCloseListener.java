/*
 * Ends the allowed-website activity on click, which returns the user to the screen beneath it in
 * the back stack.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 自定义一个返回监听器
 */
class AllowedWebsiteCloseListener implements View.OnClickListener {
    AllowedWebsiteCloseListener(AllowedWebsiteActivity theActivity) {
        allowedWebsiteActivity = theActivity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onClick(View v) {
        allowedWebsiteActivity.finish();
    }

} // onClickListener
