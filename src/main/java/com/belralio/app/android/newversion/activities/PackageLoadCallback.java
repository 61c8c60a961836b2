/*
 * Handles the package list reply for the purchase screen. It parses the JSON and fills the package
 * list. It then selects the package whose name matches payPackage, builds that package's duration
 * list with the first item preselected, and shows its price and content. Finally it attaches click
 * listeners to both lists. On a failed parse or a result other than "0", the server's description
 * is toasted only when vpnInfo is set.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.VpnDurationAdapter;
import com.belralio.app.android.adapter.VpnPackageAdapter;
import com.belralio.app.android.entities.Response.VpnResponse.VpnPackageResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class PackageLoadCallback implements ResultCallback {
    final BuyVpnActivity activity;

    PackageLoadCallback(BuyVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object result) {

        AppUtils.dismissLoading();
        VpnPackageResponse packageResponse = null;
        try {
            packageResponse = JSON.parseObject((String) result, VpnPackageResponse.class);
        } catch (Exception e) {
        }
        if (packageResponse != null && packageResponse.getResult().equals("0")) {
            activity.packages = packageResponse.getPackages();
            activity.packageAdapter = new VpnPackageAdapter(activity, activity.packages);
            activity.packageList.setAdapter(activity.packageAdapter);
            // Without a payPackage, or with no name match, selectedIndex keeps the value it
            // already had; the first matching name wins.
            if (activity.payPackage != null) {
                for (int i = 0; i < activity.packages.size(); i++) {
                    if (activity.payPackage.getName().equals(activity.packages.get(i).getName())) {
                        activity.selectedIndex = i;
                        break;
                    }
                }
            }
            activity.packageAdapter.setSelectedPosition(activity.selectedIndex);
            activity.packageAdapter.notifyDataSetChanged();
            // Errors while building the duration list, such as an out-of-range index or a package
            // with no items, are swallowed, which leaves the price and content views as they were.
            try {
                List<VpnPackageResponse.PackagesEntity.DataEntity> data = activity.packages.get(activity.selectedIndex).getData();
                activity.suitAdapter = new VpnDurationAdapter(activity, data);
                activity.suitList.setAdapter(activity.suitAdapter);
                activity.suitAdapter.setSelectedPosition(0);
                activity.suitAdapter.setSelectedType(activity.packages.get(activity.selectedIndex).getName());
                activity.suitAdapter.notifyDataSetChanged();
                VpnPackageResponse.PackagesEntity.DataEntity currentData = activity.suitAdapter.getItems().get(0);
                String price = currentData.getPrice();
                String content = currentData.getContent();
                activity.priceView.setText("￥" + price);
                activity.contentView.setText("" + content);
            } catch (Exception e) {
            }
            activity.packageAdapter.setItemClickListener(new PackageItemClickListener(this));
            // This listener belongs to the adapter built above; PackageItemClickListener replaces
            // that adapter and attaches its own listener.
            activity.suitAdapter.setItemClickListener(new DataItemClickListener(this));
        } else {
            if (activity.vpnInfo != null && packageResponse != null) {
                AppUtils.showToast(activity, packageResponse.getDes());
            }
        }
    }
}
