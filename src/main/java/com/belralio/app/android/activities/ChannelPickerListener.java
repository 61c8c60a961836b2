/*
 * Picks a channel from a dialog's list. The tapped position indexes channelList, the value is
 * stored as selectedChannel and shown in channelText after the channel label, then the dialog
 * closes.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.R;

class ChannelPickerListener implements AdapterView.OnItemClickListener {
   final AddHideWireLessActivity activity;
   final Dialog dialog;

   ChannelPickerListener(AddHideWireLessActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      activity.selectedChannel = activity.channelList.get(i);
      activity.channelText.setText(activity.getString(R.string.channel) + activity.selectedChannel);
      dialog.dismiss();
   }
}
