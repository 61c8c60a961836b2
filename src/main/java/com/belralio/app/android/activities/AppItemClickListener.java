/*
 * Opens ShowAppActivity for the tapped history entry. It passes the entry serialized to JSON, the
 * activity's terminal MAC and a flag marking it as an app rule.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.newversion.activities.ShowAppActivity;

class AppItemClickListener implements AdapterView.OnItemClickListener {

    final ShowHistoryAppsActivity activity;

    AppItemClickListener(ShowHistoryAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, ShowAppActivity.class);
        intent.putExtra("rule_object",
                JSON.toJSONString(activity.appListView.getItemAtPosition(position)));
        intent.putExtra("terminal_mac", activity.terminalMac);
        intent.putExtra("is_app_rule", true);
        // The launched screen's result returns to ShowHistoryAppsActivity tagged with request code
        // 11.
        activity.startActivityForResult(intent, 11);
    }

}
