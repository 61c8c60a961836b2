/*
 * Runs the WeChat login on API 11 and above. It shows a loading view and checks internet access in
 * the background. Then, on the UI thread, it either sets loginType to 3 and starts the WeChat
 * OAuth login, or dismisses the loading view and shows the no-network toast.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeChatShareLoginTask extends AsyncTask<Void, Void, Boolean> {
    final WeChatLoginClickListener clickListener;

    WeChatShareLoginTask(WeChatLoginClickListener clickListener) {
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
        if (result.booleanValue()) {
            this.clickListener.loginActivity.loginType = 3;
            // loginType is assigned before doOauthLogin runs, so any code it reaches already sees
            // the value 3.
            this.clickListener.loginActivity.doOauthLogin(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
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
