/*
 * Reads the two fields of the add-site dialog, builds a StudySite of type 4 from them, closes the
 * dialog and passes the site to AddWebsiteActivity.saveSite.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.entities.StudySite;

/**
 * Saves the site typed into the dialog as an "other" site; the router gives it its id.
 */
class AddWebsiteSaveClick implements View.OnClickListener {

    final AddWebsiteActivity activity;
    final EditText nameEdit;
    final Dialog dialog;
    final EditText urlEdit;

    AddWebsiteSaveClick(AddWebsiteActivity activity, EditText nameEdit, Dialog dialog, EditText urlEdit) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
        this.urlEdit = urlEdit;
    }

    @Override
    public void onClick(View v) {
        String url = urlEdit.getText().toString().trim();
        // An empty or blank URL leaves the dialog open and moves focus to the URL field, so
        // nothing is saved.
        if (url.length() == 0) {
            urlEdit.requestFocus();
            return;
        }
        String name = nameEdit.getText().toString().trim();
        StudySite site = new StudySite();
        site.setType(4);
        // A blank name falls back to the URL. For example, name "" and URL "a.com" give a site
        // named "a.com".
        site.setName(name.length() > 0 ? name : url);
        site.setUrl(url);
        dialog.dismiss();
        activity.saveSite(site, true);
    }
}
