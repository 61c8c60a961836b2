/*
 * QosAdapter callback. Each terminal selection shows a loading view, then sends desc with the
 * stored device id and the activity's service through RouterProtocol; the icon and name arguments
 * are not read. Both reply handlers only dismiss the loading view, so no result reaches the
 * screen.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.drawable.Drawable;

import com.belralio.app.android.adapter.QosAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

/**
 * Sends a raw command for the selected terminal. open picks the direct or the alternate
 * send.
 */
class ImageSelectCallback implements QosAdapter.QosCallback {
    final NewQosActivity activity;

    ImageSelectCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTerminalSelected(Drawable icon, String name, String desc, boolean open) {
        // The loading view stays up until one of the two reply handlers dismisses it.
        AppUtils.showLoadingView(activity);
        if (open) {
            RouterProtocol.getInstance().sendRawCommand(AppPreferences.getInstance().getDeviceId(activity), activity.service, desc, new IconSaveCallback(this));
        } else {
            RouterProtocol.getInstance().sendBlackCommand(AppPreferences.getInstance().getDeviceId(activity), activity.service, desc, new IconRemoveCallback(this));
        }
    }
}
