/*
 * Click handler that starts the SINA login. It checks isWeiboAvailable and network access, then
 * starts SinaLoginLegacyTask or SinaLoginTask by API level, and those tasks recheck internet
 * access before calling onThirdPartyAuthDone. An exception anywhere in this method is shown as
 * login_failed_nowhy.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    WeiboLoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!activity.isWeiboAvailable()) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_weibo));
                return;
            }

            // This quick check runs on the main thread; the task then runs a second check through
            // isInternetAvailable in the background.
            if (!AppUtils.isNetworkAvailable(activity)) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_net_work));
                return;
            }

            // executeOnExecutor with THREAD_POOL_EXECUTOR exists from API 11, so older devices
            // fall back to plain execute.
            if (Build.VERSION.SDK_INT < 11) {
                new SinaLoginLegacyTask(this).execute();
            } else {
                try {
                    new SinaLoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
                }
            }
        } catch (Exception e) {
            // The outer catch also covers exceptions from the availability checks and the legacy
            // task, not only the thread-pool start.
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
        }
    }
}
