/*
 * Service-start listener for AccountFragment that refreshes the account view once MainService is
 * ready, ignoring the service instance it is given.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.services.MainService;

class ServiceConnectListener implements ServiceStartListener {
    final AccountFragment owner;
    ServiceConnectListener(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceReady(MainService service) {
        this.owner.refreshAccountView();
    }
}
