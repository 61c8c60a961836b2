/*
 * Weibo counterpart of the WeChat task used below API 11. It shows a loading view and checks
 * internet access in the background. Then, on the UI thread, it either sets loginType to 4 and
 * starts the Sina OAuth login, or dismisses the loading view and shows the no-network toast.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeiboAuthTask extends AsyncTask<Void, Void, Boolean> {
    final WeiboLoginClickListener clickListener;

    WeiboAuthTask(WeiboLoginClickListener clickListener)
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
        if (result.booleanValue()) {
            // The value 4 is set alongside SHARE_MEDIA.SINA, as 3 is set alongside WEIXIN in the
            // WeChat tasks.
            this.clickListener.loginActivity.loginType = 4;
            this.clickListener.loginActivity.doOauthLogin(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
            return;
        }
        AppUtils.dismissLoading();
        AppUtils.showToastMessage(this.clickListener.loginActivity, false, this.clickListener.loginActivity.getString(R.string.no_net_work));
    }

    protected void onPreExecute()
    {
        AppUtils.showLoadingView(this.clickListener.loginActivity.context);
        super.onPreExecute();
    }
}
