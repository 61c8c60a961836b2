/*
 * Handles a tap on a package. It swaps in a new duration adapter holding that package's items,
 * marks the package selected, preselects the first duration and shows its price and content. The
 * new adapter gets a NestedDataItemClickListener, because the listener PackageLoadCallback set
 * belonged to the adapter being replaced.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.listeners.ItemClickListener;
import com.belralio.app.android.adapter.VpnDurationAdapter;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;

import java.util.List;

class PackageItemClickListener implements ItemClickListener {
    final PackageLoadCallback owner;

    PackageItemClickListener(PackageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<VpnPackageResponse.PackagesEntity.DataEntity> data = owner.activity.packages.get(position).getData();
        owner.activity.suitAdapter = new VpnDurationAdapter(owner.activity, data);
        owner.activity.suitList.setAdapter(owner.activity.suitAdapter);
        owner.activity.suitAdapter.setSelectedType(owner.activity.packages.get(position).getName());
        owner.activity.packageAdapter.setSelectedPosition(position);
        owner.activity.packageAdapter.notifyDataSetChanged();
        // Reads the first item, so a package with no items throws here, before the price,
        // selection and click listener are set.
        VpnPackageResponse.PackagesEntity.DataEntity currentData = owner.activity.suitAdapter.getItems().get(0);
        String price = currentData.getPrice();
        String content = currentData.getContent();
        owner.activity.priceView.setText("￥" + price);
        owner.activity.contentView.setText("" + content);
        owner.activity.suitAdapter.setSelectedPosition(0);
        owner.activity.suitAdapter.notifyDataSetChanged();
        owner.activity.suitAdapter.setItemClickListener(new NestedDataItemClickListener(this));
    }
}
