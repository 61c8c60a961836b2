/*
 * Opens ShowUpdateDetailActivity for one firmware release and passes its version, name, date and
 * description as string extras.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class UpdateDetailClickListener implements View.OnClickListener {
    final UpdateActivity activity;
    final String version;
    final String date;
    final String name;
    final String description;

    /**
     * Parameters arrive as version, name, date, description, which differs from the field order,
     * so callers must pass them in this constructor order.
     */
    UpdateDetailClickListener(UpdateActivity activity, String version, String name, String date, String description) {
        this.activity = activity;
        this.version = version;
        this.name = name;
        this.date = date;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ShowUpdateDetailActivity.class);
        i.putExtra("update_version", version);
        // The name is sent under the key "update_nate"; the detail screen must read that exact
        // key.
        i.putExtra("update_nate", name);
        i.putExtra("update_date", date);
        i.putExtra("update_description", description);
        activity.startActivity(i);
    }
}
