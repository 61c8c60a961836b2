package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class UpdateDetailClickListener implements View.OnClickListener {
    final UpdateActivity activity;
    final String version;
    final String date;
    final String name;
    final String description;

    UpdateDetailClickListener(UpdateActivity activity1, String version1, String name1, String date1, String description1) {
        activity = activity1;
        version = version1;
        name = name1;
        date = date1;
        description = description1;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ShowUpdateDetailActivity.class);
        i.putExtra("update_version", version);
        i.putExtra("update_nate", name);
        i.putExtra("update_date", date);
        i.putExtra("update_description", description);
        activity.startActivity(i);
    }
}
