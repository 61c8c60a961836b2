/*
 * Confirm button of a dialog: it closes the dialog first, then passes the URL list captured at
 * construction to sendUrlList with the flag true.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class InterceptConfirmListener implements View.OnClickListener {
    final InterceptActivity activity;
    final Dialog dialog;
    /**
     * A raw ArrayList, passed through unchanged to sendUrlList.
     */
    final ArrayList urls;
    InterceptConfirmListener(InterceptActivity activity, Dialog dialog, ArrayList urls) {
        this.activity = activity;
        this.dialog = dialog;
        this.urls = urls;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.sendUrlList(urls, true);
    }
}
