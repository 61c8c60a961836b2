/*
 * Row click in the channel list. The clicked position is looked up in selectedChannels to set the
 * chosen channel, then that row is marked selected and the list is redrawn so the highlight moves.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
   final ConfigChannelActivity activity;

   ChannelItemClickListener(ConfigChannelActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.selectedChannel = activity.selectedChannels.get(position);
      activity.channelAdapter.setSelectedPosition(position);
      activity.channelAdapter.notifyDataSetChanged();
   }
}
