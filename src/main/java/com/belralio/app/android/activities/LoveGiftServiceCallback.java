package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class LoveGiftServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final LoveGiftActivity activity;

    LoveGiftServiceCallback(LoveGiftActivity paramAnonymousLoveGiftActivity) {
        this.activity = paramAnonymousLoveGiftActivity;
    }

    /**
     * claimGift runs last, after the service is set and the views are built.
     */
    public void onServiceBound(MainService paramAnonymousMainService) {
        this.activity.service = paramAnonymousMainService;
        this.activity.initViews();
        this.activity.claimGift();
    }
}
