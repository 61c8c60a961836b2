/*
 * Opens details for a tapped URL row. It reads the item from the list's own adapter and casts it
 * to InterceptUrl, so that adapter must hold InterceptUrl items.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.InterceptUrl;

class InterceptItemClickListener implements AdapterView.OnItemClickListener {
    final InterceptActivity activity;
    InterceptItemClickListener(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        InterceptUrl url1 = (InterceptUrl) adapterView.getAdapter().getItem(index);

        activity.showUrlInfo(url1);
    }
}
