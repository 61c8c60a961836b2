/*
 * Handles the reply to one device's firmware status query on the update screen and sets that row's
 * state. It follows the same steps as FirmwareCheckCallback, but wires the Manual click listeners
 * and logs the raw reply and the chosen texts. Each query is tracked in the activity's shared
 * requestKeys set under its index string. Description downloads add their URL, and the loading
 * view is dismissed only when the set is empty. A null response, any exception or a nonzero result
 * code shows a toast that starts with the index.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FileDownloader;

class ManualFirmwareCheckCallback implements ResultCallback {
    final int index;
    final FirmwareItemHolder holder;
    final UpdateActivity activity;

    ManualFirmwareCheckCallback(UpdateActivity activity, int index, FirmwareItemHolder holder) {
        this.activity = activity;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Removes the index as a string, e.g. "3" for index 3; while any key remains, the loading
        // view stays.
        activity.requestKeys.remove("" + index);
        if (activity.requestKeys.size() <= 0) AppUtils.dismissLoading();
        if (resultCode == 0) {
            try {
                GetFirmwareResponse rsp = JSON.parseObject((String) data, GetFirmwareResponse.class);
                // Runs after the parse, so a cast or parse failure above skips this log and goes
                // to the catch.
                LogUtil.d("wendjiaupdata", (String) data);
                if (rsp != null) {
                    int status = rsp.getStatus();
                    String newestVer = rsp.getNewfirm_version();
                    String name = rsp.getName();
                    String time = rsp.getTime();
                    String desc = rsp.getManual();
                    // Outside a Chinese locale the English name and description are used; the
                    // version and time do not change.
                    if (!AppUtils.isChineseLocale(activity)) {
                        name = rsp.getEn_name();
                        desc = rsp.getEn_desc();
                        LogUtil.d("wendjiaupdate", name + " wendjia" + desc);
                    }
                    LogUtil.d("wendjiaupdate", name + " wendjia" + desc);
                    // A status outside 0 to 4 matches no case, and only the installed version
                    // label is updated.
                    switch (status) {
                        // Status 0 shows the version text and hides the button. Click details are
                        // bound later by ManualFirmwareDownloadCallback when the description file
                        // arrives.
                        case 0:
                            holder.versionText.setVisibility(View.VISIBLE);
                            holder.actionButton.setVisibility(View.GONE);
                            // fetch the description file of the installed firmware version
                            final String descUrl;
                            if (rsp.getModel() != null) {
                                // Example: model "M" and version "1.2" give base + "M_1.2.json";
                                // without a model the URL is base + "1.2.json".
                                // ManualFirmwareDownloadCallback rebuilds this string to remove
                                // the key, so both must stay in step.
                                descUrl = AppPreferences.getInstance().getRouterDescUrl(activity) + rsp.getModel() + "_" + rsp.getLocalfirm_version() + ".json";
                            } else {
                                descUrl = AppPreferences.getInstance().getRouterDescUrl(activity) + rsp.getLocalfirm_version() + ".json";
                            }
                            // Registered before the download starts, so the loading view stays
                            // until the download callback removes it.
                            activity.requestKeys.add(descUrl);
                            FileDownloader.download(descUrl, new ManualFirmwareDownloadCallback(this, rsp));
                            break;
                        // Status 1 shows the action button; on click it clears the stored router
                        // password and starts the download.
                        case 1:
                            activity.bindItemClick(holder.itemLayout, name, newestVer, time, desc);
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.versionText.setVisibility(View.GONE);
                            holder.actionButton.setOnClickListener(new ManualUpgradeClickListener(this));
                            break;
                        // Status 2 shows the progress bar at the reported speed and posts message
                        // 1 with the device id after one second.
                        case 2:
                            activity.bindItemClick(holder.itemLayout, name, newestVer, time, desc);
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress(rsp.getSpeed());
                            activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1, holder.deviceId, 0), 1000);
                            break;
                        // Status 3 labels the button as upgrade; on click it starts the firmware
                        // upgrade for this device.
                        case 3:
                            activity.bindItemClick(holder.itemLayout, name, newestVer, time, desc);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.actionButton.setText(activity.getString(R.string.upgrade));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton.setOnClickListener(new ManualUpdateClickListener(this));
                            break;
                        // Status 4 offers a retry that restarts the download and keeps the stored
                        // router password.
                        case 4:
                            activity.bindItemClick(holder.itemLayout, name, newestVer, time, desc);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.actionButton.setText(activity.getString(R.string.download_failed_retry));
                            holder.actionButton.setVisibility(View.VISIBLE);
                            holder.actionButton.setOnClickListener(new ManualRetryClickListener(this));
                            break;
                    }
                    // Set for every parsed response, so the label always shows the installed
                    // firmware version.
                    holder.statusText.setText(rsp.getLocalfirm_version());
                } else
                    AppUtils.showToastMessage(activity, false, index + activity.getResources().getString(R.string.check_firmware_status_error));

            } catch (Exception e) {
                // Also catches a failed String cast and any failure while the row is updated.
                AppUtils.showToastMessage(activity, false, index + activity.getResources().getString(R.string.check_firmware_status_error));
            }
        } else {
            AppUtils.showToastMessage(activity, false, index + activity.getResources().getString(R.string.check_firmware_status_error));
        }

    }
}
