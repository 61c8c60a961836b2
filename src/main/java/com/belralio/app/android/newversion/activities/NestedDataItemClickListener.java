/*
 * Handles taps in a duration list rebuilt by PackageItemClickListener, and reaches the activity
 * through owner.owner. It shows the tapped item's price after a yuan sign and its content, then
 * marks that row selected and redraws the adapter. It behaves like DataItemClickListener, which
 * serves the list built on first load.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.listeners.ItemClickListener;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;

class NestedDataItemClickListener implements ItemClickListener {
    final PackageItemClickListener owner;

    NestedDataItemClickListener(PackageItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        VpnPackageResponse.PackagesEntity.DataEntity data = owner.owner.activity.suitAdapter.getItems().get(position);
        String price = data.getPrice();
        String content = data.getContent();
        owner.owner.activity.priceView.setText("￥" + price);
        owner.owner.activity.contentView.setText("" + content);
        owner.owner.activity.suitAdapter.setSelectedPosition(position);
        owner.owner.activity.suitAdapter.notifyDataSetChanged();
    }
}
