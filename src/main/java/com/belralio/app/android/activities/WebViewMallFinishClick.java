/*
 * Closes the mall web page screen when clicked by finishing the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebViewMallFinishClick implements View.OnClickListener {

    final WebViewMallActivity activity;

    WebViewMallFinishClick(WebViewMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
