/*
 * Keeps the limit-type screen's checkedStates in step with switch changes by inverting the flag at
 * the given position; adviceSn and isOpen are not read.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.adapter.LimitModelAdapter;

class ToggleItemListener implements LimitModelAdapter.OnLimitSwitchListener {
    final LimitTypeActivity activity;

    ToggleItemListener(LimitTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(int adviceSn, boolean isOpen, int position) {
        activity.checkedStates.set(position, !activity.checkedStates.get(position));
    }
}
