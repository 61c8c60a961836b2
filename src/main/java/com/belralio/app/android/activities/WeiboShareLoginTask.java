/*
 * Runs Weibo login on API 11 and above. It shows a loading view and checks internet access in the
 * background. Then, on the UI thread, it either sets loginType to 4 and starts the Sina OAuth
 * login, or dismisses the loading view and reports no network.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeiboShareLoginTask extends AsyncTask<Void, Void, Boolean> {
    final WeiboLoginClickListener clickListener;

    WeiboShareLoginTask(WeiboLoginClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return checkLogin(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        onLoginResult(result);
    }

    protected Boolean checkLogin(Void[] params)
    {
        return Boolean.valueOf(AppUtils.isInternetAvailable(this.clickListener.loginActivity));
    }

    protected void onLoginResult(Boolean result)
    {
        if (result.booleanValue() == true) {
            this.clickListener.loginActivity.loginType = 4;

                // If doOauthLogin throws, the login-failed toast is shown and the loading view
                // from onPreExecute is dismissed, so a failed start does not leave the loading
                // view up.
                try {
                    this.clickListener.loginActivity.doOauthLogin(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
                }catch (Exception e){
                    AppUtils.showToastMessage(this.clickListener.loginActivity, false, this.clickListener.loginActivity.getString(R.string.login_failed_nowhy));
                    AppUtils.dismissLoading();
                }

        }else{
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(this.clickListener.loginActivity, false, this.clickListener.loginActivity.getString(R.string.no_net_work));
        }

    }

    protected void onPreExecute()
    {
        AppUtils.showLoadingView(this.clickListener.loginActivity.context);
        super.onPreExecute();
    }
}
