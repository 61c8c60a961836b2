/*
 * Handles the description-file download started by UpgradeCheckCallback. It clears the same
 * request key that callback added, then binds the parsed details to appContainer.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.AppInfoCallback;

class UpgradeFileCallback implements AppInfoCallback {

    final UpgradeCheckCallback owner;

    UpgradeFileCallback(UpgradeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        // The key is rebuilt from the same URL, fileName and ".json" pattern, so it equals the one
        // added before the download.
        owner.activity.requestKeys.remove(AppPreferences.getInstance()
                .getAppDescUrl(owner.activity)
                + owner.fileName + ".json");
        if (owner.activity.requestKeys.size() <= 0) {
            AppUtils.dismissLoading();
        }

    }

    @Override
    public void onSuccess(String result) {
        owner.activity.requestKeys.remove(AppPreferences.getInstance()
                .getAppDescUrl(owner.activity)
                + owner.fileName + ".json");
        if (owner.activity.requestKeys.size() <= 0) {
            AppUtils.dismissLoading();
        }

        UpgradeEntity entity = null;
        try {
            entity = JSON.parseObject(result, UpgradeEntity.class);
        } catch (JSONException e) {
            // malformed response leaves entity null
        }
        // Unlike the check reply, no URL is required here. The details are bound at once through
        // bindItemClick, and no upgrade button is shown.
        if (entity != null) {
            owner.activity.appContainer
                    .setBackgroundResource(R.drawable.list_item_bg_selector);
            final String ver = entity.getVer();
            final String name = entity.getName();
            final String time = entity.getTime();
            final String desc = entity.getDesc();
            owner.activity.bindItemClick(owner.activity.appContainer, name, ver,
                    time, desc);
        }
    }

}
