/*
 * Closes the web page screen that has a back button when clicked by finishing the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebViewWithBackFinishClick implements View.OnClickListener {

    final WebViewWithBackActivity activity;

    WebViewWithBackFinishClick(WebViewWithBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
