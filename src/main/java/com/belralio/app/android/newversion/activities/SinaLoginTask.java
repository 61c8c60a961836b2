/*
 * Same flow as SinaLoginLegacyTask, started with executeOnExecutor on the thread pool from API 11
 * on. It adds one step: an exception from onThirdPartyAuthDone is caught, shown as
 * login_failed_nowhy, and the loading view closed.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SinaLoginTask extends AsyncTask<Void, Void, Boolean> {
    final WeiboLoginClickListener clickListener;

    SinaLoginTask(WeiboLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs on a worker thread; only the connectivity check happens here.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        return checkAccount(params);
    }

    /**
     * Runs on the main thread, so the UI calls in handleLoginResult are allowed.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        AppUtils.showLoadingView(clickListener.activity.context);
        super.onPreExecute();
    }

    protected Boolean checkAccount(Void... params) {
        boolean available = AppUtils.isInternetAvailable(clickListener.activity);
        return available;
    }

    protected void handleLoginResult(Boolean available) {
        if (available) {
            // loginType is set before the auth call because ThirdPartyAuthListener picks the
            // reply's map keys by this value.
            clickListener.activity.loginType = 4;
            try {
                clickListener.activity.onThirdPartyAuthDone(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
            } catch (Exception e) {
                AppUtils.showToastMessage(clickListener.activity, false, clickListener.activity.getString(R.string.login_failed_nowhy));
                // Without this, the loading view shown in onPreExecute would stay up after a
                // failed auth start, since no auth callback will close it.
                AppUtils.dismissLoading();
            }
        } else {
            // On the no-network path the loading view is closed before the message is shown.
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(clickListener.activity, false, clickListener.activity.getString(R.string.no_net_work));
        }
    }
}
