/*
 * Click handler that starts the WEIXIN login. It requires isWeixinInstalled and network access,
 * then runs WeixinLoginLegacyTask or WeixinLoginTask by API level. Only a failure to start the
 * thread-pool task is turned into the login_failed_nowhy message here.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeixinLoginClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    WeixinLoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isWeixinInstalled()) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_wechat));
            return;
        }

        // This quick check runs on the main thread; the task repeats the test with
        // isInternetAvailable in the background.
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_net_work));
            return;
        }

        // executeOnExecutor with THREAD_POOL_EXECUTOR exists from API 11, so older devices use
        // plain execute.
        if (Build.VERSION.SDK_INT < 11) {
            new WeixinLoginLegacyTask(this).execute();
        } else {
            try {
                new WeixinLoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
            }
        }
    }
}
