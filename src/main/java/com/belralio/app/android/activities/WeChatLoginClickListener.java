/*
 * Starts WeChat login after checking, in order, that WeChat is installed and a network is
 * available, showing a distinct toast for each failed check. The connectivity task runs serially
 * below API 11 and on the thread pool otherwise.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeChatLoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    WeChatLoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void onClick(View v) {
        if (this.loginActivity.isWeixinInstalled()) {
            if (AppUtils.isNetworkAvailable(this.loginActivity)) {
                if (Build.VERSION.SDK_INT < 11) {
                    new WeChatAuthTask(this).execute(new Void[0]);
                }
                else {
                    try {
                        // executeOnExecutor exists from API 11, hence the version branch. An
                        // exception from scheduling the task shows the generic login-failed toast.
                        new WeChatShareLoginTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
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
            AppUtils.showToastMessage(this.loginActivity, false, this.loginActivity.getString(R.string.no_wechat));
        }
    }
}
