/*
 * Starts a QQ login when QQ is installed and AppUtils reports a network, showing a toast for
 * whichever condition fails. Before Honeycomb it runs LegacyQqLoginTask with execute(). Later
 * versions run QqLoginTask on AsyncTask.THREAD_POOL_EXECUTOR, which exists only from Honeycomb on.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class QqLoginClickListener implements View.OnClickListener {
    final LoginActivity2 activity;

    QqLoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isQqInstalled()) {
            if (AppUtils.isNetworkAvailable(activity)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    new LegacyQqLoginTask(this).execute();
                } else {
                    try {
                        new QqLoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception ex) {
                        // A failure while starting the task, such as a rejected execution, shows
                        // the generic login-failed toast.
                        AppUtils.showToastMessage(activity, false, activity.getString(R.string.login_failed_nowhy));
                    }
                }
            } else {
                AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_net_work));
            }
        } else {
            AppUtils.showToastMessage(activity, false, activity.getString(R.string.no_qq));
        }
    }
}
