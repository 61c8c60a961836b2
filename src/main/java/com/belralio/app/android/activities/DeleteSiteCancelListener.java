/*
 * Dismisses the delete-confirmation dialog without contacting the router or touching the site
 * list; the stored activity reference is not used.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class DeleteSiteCancelListener implements DialogInterface.OnClickListener {
    DeleteSiteCancelListener(AllowedWebsiteActivity theActivity) {
        allowedWebsiteActivity = theActivity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
