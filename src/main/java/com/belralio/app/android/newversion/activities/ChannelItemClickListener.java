/*
 * Applies a pick from the channel list dialog. The tapped position indexes the activity's
 * channelList, and the value is stored in authMode, the field ApInfoCallback fills from the
 * reply's channel. The value is then shown after the channel label and the dialog closes.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ConfigWifi25GActivity activity;
    final Dialog dialog;

    ChannelItemClickListener(ConfigWifi25GActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.authMode = activity.channelList.get(position);
        activity.channelText.setText(activity.getString(R.string.channel)
                + activity.authMode);
        dialog.dismiss();
    }
}
