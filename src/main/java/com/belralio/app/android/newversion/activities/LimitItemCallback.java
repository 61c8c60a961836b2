/*
 * Runs after a first router request made for AppAdjustChangeListener. It hides the loading view
 * and, when the activity has a limit list, sends setAppQueue with the chosen limit's id and the
 * activity's macAddress; LimitUpdateCallback handles that reply.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LimitItemCallback implements ResultCallback {
    final int index;
    final AppAdjustChangeListener owner;

    LimitItemCallback(AppAdjustChangeListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(int isSuccess, Object result) {

        AppUtils.dismissLoading();
        if (owner.activity.limitList != null) {
            // The list is read at index + 1, so index 0 picks the second entry. index + 1 must be
            // below the list size, or get throws.
            LimitModel selectLimit = owner.activity.limitList.get(index + 1);
            RouterProtocol.getInstance().setAppQueue(owner.activity.service,
                    1, owner.activity.macAddress, selectLimit.getId() + "",
                    new LimitUpdateCallback(this));
        }
    }
}
