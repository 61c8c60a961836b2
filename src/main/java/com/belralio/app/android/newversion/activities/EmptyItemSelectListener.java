/*
 * Fills the limit-model adapter's item-click slot for the limit-type screen; it accepts each click
 * and does nothing with the advice number or URL.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.adapter.LimitModelAdapter;

class EmptyItemSelectListener implements LimitModelAdapter.OnLimitItemClickListener {
    final LimitTypeActivity activity;

    EmptyItemSelectListener(LimitTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int adviceSn, String url) {
    }
}
