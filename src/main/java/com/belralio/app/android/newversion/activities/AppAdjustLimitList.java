/*
 * A list of LimitModel entries that also keeps a reference to its AppAdjustActivity; it adds no
 * behaviour to ArrayList.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.entities.LimitModel;

import java.util.ArrayList;

class AppAdjustLimitList extends ArrayList<LimitModel> {
    final AppAdjustActivity activity;

    AppAdjustLimitList(AppAdjustActivity appAdjustActivity) {
        this.activity = appAdjustActivity;
    }
}
