/*
 * Service-start listener that ShieldFragment registers with its MainActivity in setupViews and
 * removes in onDestroy; it forwards the ready service to the fragment's onServiceReady.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.services.MainService;

class ServiceBindListener implements ServiceStartListener {
    final ShieldFragment owner;
    ServiceBindListener(ShieldFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceReady(MainService service) {
        this.owner.onServiceReady(service);
    }
}
