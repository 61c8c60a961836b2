/*
 * Checks internet access off the UI thread for the WeChat login path used below API 11.
 * onPreExecute shows a loading view, doInBackground runs the check, and onPostExecute hands the
 * boolean to onLoginResult on the UI thread.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeChatAuthTask extends AsyncTask<Void, Void, Boolean> {
    final WeChatLoginClickListener clickListener;

    WeChatAuthTask(WeChatLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkLogin(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

    protected Boolean checkLogin(Void[] params) {
        return Boolean.valueOf(AppUtils.isInternetAvailable(this.clickListener.loginActivity));
    }

    protected void onLoginResult(Boolean result) {
        // On success only loginType is set to 3 and the loading view stays up. On failure the
        // loading view is dismissed before the no-network toast.
        if (result.booleanValue()) {
            this.clickListener.loginActivity.loginType = 3;
            return;
        }
        AppUtils.dismissLoading();
        AppUtils.showToastMessage(this.clickListener.loginActivity, false, this.clickListener.loginActivity.getString(R.string.no_net_work));
    }

    protected void onPreExecute() {
        AppUtils.showLoadingView(this.clickListener.loginActivity.context);
        super.onPreExecute();
    }
}
