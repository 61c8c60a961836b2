/*
 * Callback interface through which a listener receives the MainService once it is ready.
 */
package com.belralio.app.android.listener;

import com.belralio.app.android.services.MainService;

public interface ServiceStartListener {
    void onServiceReady(MainService mainService);
}
