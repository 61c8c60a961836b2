package com.belralio.app.android.activities;

/**
 * Base of the screens that bind MainService through BaseServiceActivity; its listener type is the
 * same ServiceReadyListener, so a listener of either name can be set as serviceListener.
 */
public class BaseActivity extends BaseServiceActivity {

    public interface ServiceReadyListener extends BaseServiceActivity.ServiceReadyListener {
    }
}
