/*
 * Runs when MainService binds to UpdateActivity and builds its firmware section. With bound
 * devices, it adds one row for the device whose id matches the stored device id, then starts the
 * update check. Each row keeps a FirmwareItemHolder as its view tag. With no bound devices, it
 * only checks the app package and hides the firmware section.
 */
package com.belralio.app.android.activities;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;

class UpdateDeviceListLoader implements BaseServiceActivity.ServiceReadyListener {

    final UpdateActivity activity;

    UpdateDeviceListLoader(UpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // The device list is stored on the activity before any check, so later steps can read it.
        activity.devices = service.getBindedDevices();
        if (activity.devices != null && activity.devices.size() > 0) {
            LayoutInflater inflater = activity.getLayoutInflater();
            if (activity.devices != null && activity.devices.size() > 0) {
                for (Device device:activity.devices) {
                    // Devices other than the stored one are skipped. The break below stops after
                    // the first match, so at most one row is added.
                    if (device.getId() != AppPreferences.getInstance().getDeviceId(activity)) {
                        continue;
                    }
                    // The row is inflated without attaching to the container, and is added
                    // explicitly further down.
                    RelativeLayout itemView = (RelativeLayout) inflater.inflate(
                            R.layout.item_update_router,
                            activity.firmwareContainer, false);

                    UpdateActivity.FirmwareItemHolder holder = new UpdateActivity.FirmwareItemHolder();

                    holder.itemLayout = (RelativeLayout) itemView
                            .findViewById(R.id.container);

                    holder.nameText = (TextView) itemView
                            .findViewById(R.id.router_name);

                    holder.statusText = (TextView) itemView
                            .findViewById(R.id.router_version);

                    holder.versionText = (TextView) itemView
                            .findViewById(R.id.router_ver_status);

                    holder.progressBar = (ProgressBar) itemView
                            .findViewById(R.id.router_upgrade_progress);

                    holder.actionButton = (Button) itemView
                            .findViewById(R.id.router_upgrade);
                    holder.deviceId = device.getId();
                    // The name is URI-decoded, so "My%20Router" shows as "My Router".
                    holder.nameText.setText(Uri.decode(device.getName()));

                    itemView.setTag(holder);

                    activity.firmwareContainer.addView(itemView);
                    break;
                }
                // The check and the reveal both run even when no device matched, leaving the
                // container visible but empty.
                activity.checkForUpdate();

                activity.firmwareContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // With no bound devices, only the app package is checked and the firmware section
            // stays hidden.
            activity.downloadAppPackage();
            activity.firmwareContainer.setVisibility(View.GONE);
        }
    }

}
