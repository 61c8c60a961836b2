/*
 * Accepts both outcomes and does nothing with them; it holds no listener, so the reply text is
 * dropped.
 */
package com.belralio.app.android.network;

import com.belralio.app.android.utils.AppInfoCallback;

class StopTestSpeedHandler implements AppInfoCallback {
    final RouterProtocol owner;
    StopTestSpeedHandler(RouterProtocol o) { owner = o; }
    @Override public void onSuccess(String result) {}
    @Override public void onFailure() {}
}
