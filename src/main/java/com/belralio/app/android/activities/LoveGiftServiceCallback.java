/*
 * When the service is bound, stores it on the love-gift activity, builds the views and then claims
 * the gift, so claimGift runs with both in place.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class LoveGiftServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final LoveGiftActivity activity;

    LoveGiftServiceCallback(LoveGiftActivity activity) {
        this.activity = activity;
    }

    public void onServiceBound(MainService service) {
        this.activity.service = service;
        this.activity.initViews();
        this.activity.claimGift();
    }
}
