/*
 * Closes the web page screen when clicked by finishing the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebViewFinishClick implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewFinishClick(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
