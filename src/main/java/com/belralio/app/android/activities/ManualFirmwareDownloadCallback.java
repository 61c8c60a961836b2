/*
 * Receives the description file for a status 0 row started by ManualFirmwareCheckCallback and
 * binds its details to the row's click. Both outcomes rebuild the download URL from the saved
 * status response. They remove that key from the activity's requestKeys and dismiss the loading
 * view once the set is empty.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;

class ManualFirmwareDownloadCallback implements com.belralio.app.android.utils.AppInfoCallback {

    ManualFirmwareDownloadCallback(ManualFirmwareCheckCallback p, GetFirmwareResponse rsp) {
        parent = p;
        response = rsp;
    }

    /**
     * Gives access to the activity and to the row holder of the status check that requested the
     * file.
     */
    final ManualFirmwareCheckCallback parent;
    final GetFirmwareResponse response;

    @Override
    public void onSuccess(String data) {
        // Must match the URL that ManualFirmwareCheckCallback registered, e.g. base +
        // "M_1.2.json"; otherwise the key remains and the loading view stays up.
        String key;
        if (response.getModel() != null) {
            key = AppPreferences.getInstance().getRouterDescUrl(parent.activity) + response.getModel() + "_" + response.getLocalfirm_version() + ".json";
        } else {
            key = AppPreferences.getInstance().getRouterDescUrl(parent.activity) + response.getLocalfirm_version() + ".json";
        }
        parent.activity.requestKeys.remove(key);
        if (parent.activity.requestKeys.size() <= 0) AppUtils.dismissLoading();
        UpgradeEntity updateInfo = null;
        // A parse error leaves updateInfo null, so nothing is bound; the key has already been
        // cleared above.
        try {
            updateInfo = JSON.parseObject(data, UpgradeEntity.class);
        } catch (JSONException e) {
        }
        if (updateInfo != null) {
            // The background is applied to the activity's appContainer, not to this row's layout.
            parent.activity.appContainer.setBackgroundResource(R.drawable.list_item_bg_selector);
            String newestVer = updateInfo.getVer();
            String name = updateInfo.getName();
            String time = updateInfo.getTime();
            String desc = updateInfo.getDesc();
            // Outside a Chinese locale the English name and description are shown; the version and
            // time are unchanged.
            if (!AppUtils.isChineseLocale(parent.activity)) {
                name = updateInfo.getEn_name();
                desc = updateInfo.getEn_desc();
            }
            parent.activity.bindItemClick(parent.holder.itemLayout, name, newestVer, time, desc);
        }
    }

    @Override
    public void onFailure() {

        // On failure only the key is cleared; the row gets no click details.
        String key;
        if (response.getModel() != null) {
            key = AppPreferences.getInstance().getRouterDescUrl(parent.activity) + response.getModel() + "_" + response.getLocalfirm_version() + ".json";
        } else {
            key = AppPreferences.getInstance().getRouterDescUrl(parent.activity) + response.getLocalfirm_version() + ".json";
        }
        parent.activity.requestKeys.remove(key);
        if (parent.activity.requestKeys.size() <= 0) AppUtils.dismissLoading();
    }
}
