/*
 * Starts Weibo login after checking, in order, that the Sina client is installed and a network is
 * available, with one toast per failed check. The connectivity task runs serially below API 11 and
 * on the thread pool otherwise.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    WeiboLoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        // The outer catch turns any exception thrown inside this block, from the install or
        // network checks or the branch logic, into the generic login-failed toast, so it does not
        // escape the click handler.
        try {
            if (this.loginActivity.isSinaInstalled()) {
                if (AppUtils.isNetworkAvailable(this.loginActivity)) {
                    if (Build.VERSION.SDK_INT < 11) {
                        new WeiboAuthTask(this).execute(new Void[0]);
                    }
                    else {
                        try {
                            // An exception from scheduling is caught here first, so the outer
                            // catch only sees failures from elsewhere.
                            new WeiboShareLoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                        catch (Exception e) {
                            AppUtils.showToastMessage(this.loginActivity, false, this.loginActivity.getString(R.string.login_failed_nowhy));
                        }
                    }
                }
                else {
                    AppUtils.showToastMessage(this.loginActivity, false, this.loginActivity.getString(R.string.no_net_work));
                }
            }
            else {
                AppUtils.showToastMessage(this.loginActivity, false, this.loginActivity.getString(R.string.no_weibo));
            }
        }
        catch (Exception e) {
            AppUtils.showToastMessage(this.loginActivity, false, this.loginActivity.getString(R.string.login_failed_nowhy));
        }
    }
}
