/*
 * Continues a router refresh after a same-Wi-Fi check. It acts only when the ad-shown preference
 * is set and the page's service reports a user id other than -1. It picks a user id, encrypts it
 * and upper-cases it, then logs that user in through RouterProtocol, passing an OwnerCallback
 * built on this object. The parent RouterRefreshCallback supplies the page and its service.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.Locale;

class RefreshFollowupCallback implements ResultCallback {

    final RouterRefreshCallback parent;

    RefreshFollowupCallback(final RouterRefreshCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (AppPreferences.getInstance().isAdShown()) {
            // The service is fetched from the activity only when the page has none cached, and it
            // is then kept on the page for later calls.
            if (parent.page.mainService == null) {
                MainActivity activity = (MainActivity) parent.page.getActivity();
                parent.page.mainService = activity.getService();
            }
            if (parent.page.mainService.getUserId() != -1) {
                // dont use -1
                int userId = parent.page.mainService.getUserId();
                // The selected tab wins when it is positive and differs from the service's user
                // id. For example, selectedTab 5 and userId 3 give "5", while selectedTab 0 gives
                // "3".
                String uncryptUserId = "" + (AppPreferences.getInstance().selectedTab > 0 && parent.page.mainService.getUserId() != AppPreferences.getInstance().selectedTab ? AppPreferences.getInstance().selectedTab : userId);
                String userIdStr = CryptoUtils.encrypt(uncryptUserId);
                // A null result from encrypt is passed to loginUser unchanged.
                if (userIdStr != null)
                    userIdStr = userIdStr.toUpperCase(Locale.getDefault());
                RouterProtocol.getInstance().loginUser(userIdStr, parent.page.mainService, new OwnerCallback(this));
            }
        }
    }
}
