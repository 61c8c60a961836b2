/*
 * Subclasses supply the view, listener and data steps, and setupSteps runs them in a fixed order
 * after the toolbar is set up.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;

public abstract class AbstractSetupActivity extends BaseServiceActivity {

    /** Runs the setup steps in order. */
    protected void setupSteps() {
        setupToolbar();
        initViews();
        initListeners();
        loadData();
    }

    protected abstract void initViews();
    protected abstract void initListeners();
    protected abstract void loadData();
}
