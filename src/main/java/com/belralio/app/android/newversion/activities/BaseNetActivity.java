package com.belralio.app.android.newversion.activities;

/**
 * A setup screen whose network load needs the bound service. init() (or initialize()) runs the setup
 * steps from onCreate, while service may still be null; the screen's ServiceReadyListener sets
 * service and calls onServiceReady(), which runs the load again with it, or the whole setup where
 * onCreate ran none.
 */
public abstract class BaseNetActivity extends AbstractSetupActivity {

    /** Set once setupSteps has run, so onServiceReady knows the views are looked up. */
    private boolean setupDone = false;

    @Override
    protected void setupSteps() {
        setupDone = true;
        super.setupSteps();
    }

    protected void init() {
        setupSteps();
    }

    protected void initialize() {
        setupSteps();
    }

    protected void onServiceReady() {
        if (!setupDone) {
            setupSteps();
        } else {
            initListeners();
            loadData();
        }
    }
}
