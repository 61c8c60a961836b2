/*
 * Handles the update-check reply for UpdateActivity. Each pending request is tracked by key in the
 * activity's requestKeys, and the loading indicator is dismissed only when that set empties. A
 * reply with a download URL turns appContainer and the upgrade button into entry points for
 * details and download. Otherwise it falls back to fetching a description JSON through
 * UpgradeFileCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FileDownloader;
import com.belralio.app.android.utils.AppInfoCallback;

class UpgradeCheckCallback implements AppInfoCallback {

    final UpdateActivity activity;
    final String taskKey;
    final String fileName;

    UpgradeCheckCallback(UpdateActivity activity, String taskKey, String fileName) {

        this.activity = activity;
        this.taskKey = taskKey;
        this.fileName = fileName;
    }

    @Override
    public void onFailure() {
        // The key is removed whatever the outcome. With several requests pending, the spinner
        // stays until the last one returns.
        activity.requestKeys.remove(taskKey);
        AppUtils.showToastMessage(activity, false,
                activity.getString(R.string.net_work_failed));
        if (activity.requestKeys.size() <= 0) {
            AppUtils.dismissLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        activity.requestKeys.remove(taskKey);
        if (activity.requestKeys.size() <= 0) {
            AppUtils.dismissLoading();
        }

        // The status text is hidden up front and shown again only in the no-package branch.
        activity.versionStatusText.setVisibility(View.GONE);
        UpgradeEntity entity = null;
        try {
            entity = JSON.parseObject(result, UpgradeEntity.class);
        } catch (JSONException e) {
            // malformed response leaves entity null
        }
        // A package counts as available only when the reply parses and has a non-null URL.
        if (entity != null
                && entity.getUrl() != null) {
            activity.appContainer
                    .setBackgroundResource(R.drawable.list_item_bg_selector);
            final String ver = entity.getVer();
            final String name = entity.getName();
            final String time = entity.getTime();
            final String desc = entity.getDesc();
            // The captured name, version, time and description are shown later, when the container
            // is tapped.
            activity.appContainer.setOnClickListener(new UpgradeItemClickListener(this, name, ver, time, desc));

            // downloadUrl holds the download URL that DownloadClickListener reads.
            activity.downloadUrl = entity.getUrl();

            activity.upgradeButton.setVisibility(View.VISIBLE);
            // DownloadClickListener reads downloadUrl on click, so the assignment above must come
            // before any tap.
            activity.upgradeButton.setOnClickListener(new DownloadClickListener(this));
        } else {
            // The white background and null listener undo any earlier package state on the
            // container.
            activity.appContainer
                    .setBackgroundColor(activity.getResources().getColor(
                            R.color.white));
            activity.appContainer.setOnClickListener(null);
            activity.versionStatusText.setVisibility(View.VISIBLE);

            // no update package: fall back to the description file
            activity.requestKeys.add(AppPreferences.getInstance()
                    .getAppDescUrl(activity) + fileName + ".json");
            // The key is added before the download starts, so the indicator stays up until
            // UpgradeFileCallback removes it. With a description URL "D/" and fileName "app", the
            // key is "D/app.json".
            FileDownloader.download(AppPreferences.getInstance()
                    .getAppDescUrl(activity)
                    + fileName + ".json", new UpgradeFileCallback(this));
        }
    }

}
