/*
 * Handles taps in the duration list that PackageLoadCallback builds on first load. It shows the
 * tapped item's price after a yuan sign and its content, then marks that row selected and redraws
 * the adapter.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.listeners.ItemClickListener;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;

class DataItemClickListener implements ItemClickListener {
    final PackageLoadCallback owner;

    DataItemClickListener(PackageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        VpnPackageResponse.PackagesEntity.DataEntity data = owner.activity.suitAdapter.getItems().get(position);
        String price = data.getPrice();
        String content = data.getContent();
        owner.activity.priceView.setText("￥" + price);
        // Concatenating with an empty string shows the text "null" instead of failing when content
        // is null.
        owner.activity.contentView.setText("" + content);
        owner.activity.suitAdapter.setSelectedPosition(position);
        owner.activity.suitAdapter.notifyDataSetChanged();
    }
}
