/*
 * Background task for the WEIXIN login below API 11. It shows a loading view, checks internet
 * access on a worker thread, then on the main thread either sets loginType to 3 and calls
 * onThirdPartyAuthDone with SHARE_MEDIA.WEIXIN, or hides the loading view and shows the no-network
 * message.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class WeixinLoginLegacyTask extends AsyncTask<Void, Void, Boolean> {
    final WeixinLoginClickListener clickListener;

    WeixinLoginLegacyTask(WeixinLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs on a worker thread; only the connectivity check happens here.
     */
    @Override
    protected Boolean doInBackground(Void... args) {
        return checkAccount(args);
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

    protected Boolean checkAccount(Void... args) {
        boolean available = AppUtils.isInternetAvailable(clickListener.activity);
        return available;
    }

    protected void handleLoginResult(Boolean available) {
        if (available) {
            // Set before the auth call because ThirdPartyAuthListener reads openid, headimgurl and
            // nickname when loginType is 3.
            clickListener.activity.loginType = 3;
            clickListener.activity.onThirdPartyAuthDone(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
        } else {
            // On success the loading view stays up until an auth callback dismisses it.
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(clickListener.activity, false, clickListener.activity.getString(R.string.no_net_work));
        }
    }
}
