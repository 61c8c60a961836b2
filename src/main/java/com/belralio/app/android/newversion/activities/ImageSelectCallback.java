package com.belralio.app.android.newversion.activities;

import android.graphics.drawable.Drawable;

import com.belralio.app.android.adapter.QosAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

/**
 * Sends a raw command for the selected terminal. paramBoolean picks the direct or the alternate
 * send.
 */
class ImageSelectCallback implements QosAdapter.QosCallback {
    final NewQosActivity activity;

    ImageSelectCallback(NewQosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTerminalSelected(Drawable paramDrawable, String paramString1, String paramString2, boolean paramBoolean) {
        AppUtils.showLoadingView(activity);
        if (paramBoolean) {
            RouterProtocol.getInstance().sendRawCommand(AppPreferences.getInstance().getDeviceId(activity), activity.service, paramString2, new IconSaveCallback(this));
        } else {
            RouterProtocol.getInstance().sendBlackCommand(AppPreferences.getInstance().getDeviceId(activity), activity.service, paramString2, new IconRemoveCallback(this));
        }
    }
}
