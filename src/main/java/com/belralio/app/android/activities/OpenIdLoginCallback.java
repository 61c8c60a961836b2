package com.belralio.app.android.activities;

/**
 * Result of the launcher's open-id (QQ, WeChat, Weibo) login, handled as the phone login's.
 */
class OpenIdLoginCallback extends LoginCallback {

    OpenIdLoginCallback(LauncherActivity activity) {
        super(activity);
    }
}
