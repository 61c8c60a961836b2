/*
 * Item-click handler for a channel dialog: it stores the chosen channel in the activity and
 * appends it to the channel label before closing the dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;

class ChannelItemClickListener2 implements AdapterView.OnItemClickListener {

    final ConfigWifi2Activity activity;

    final Dialog dialog;

    ChannelItemClickListener2(ConfigWifi2Activity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes channelList directly, so the dialog must list channels in the same
        // order as channelList.
        activity.channel = activity.channelList.get(position);
        activity.channelText.setText(activity.getString(R.string.channel) + activity.channel);
        dialog.dismiss();
    }
}
