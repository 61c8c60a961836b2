/*
 * Shows details for a tapped blacklist row: it fetches the row's BlackUrl from the activity's
 * adapter at the clicked index and passes it to showUrlInfo.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.BlackUrl;

class InterceptBlackItemClickListener implements AdapterView.OnItemClickListener {
    final InterceptBlackActivity activity;
    InterceptBlackItemClickListener(InterceptBlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l_position) {
        BlackUrl blackUrl = activity.adapter.getUrlAt(index);
        activity.showUrlInfo(blackUrl);
    }
}
