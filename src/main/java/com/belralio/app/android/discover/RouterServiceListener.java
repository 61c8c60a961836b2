/*
 * Service-start listener for RouterAnalysisFragment that re-attaches the list's item click
 * listener once MainService is ready; the service object itself is not used.
 */
package com.belralio.app.android.discover;

import com.belralio.app.android.listener.ServiceStartListener;
import com.belralio.app.android.services.MainService;

class RouterServiceListener implements ServiceStartListener {
    final RouterAnalysisFragment owner;
    RouterServiceListener(RouterAnalysisFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceReady(MainService service) {
        this.owner.setListeners();
    }
}
