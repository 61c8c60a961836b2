/*
 * Runs the QQ login pre-check, started with plain execute() on devices older than Honeycomb.
 * onPreExecute shows the loading view on the UI thread, and doInBackground tests internet
 * reachability off that thread. Back on the UI thread, onPostExecute either sets loginType to 2
 * and passes QQ to onThirdPartyAuthDone, or hides the loading view and shows the no-network toast.
 */
package com.belralio.app.android.newversion.activities;

import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class LegacyQqLoginTask extends AsyncTask<Void, Void, Boolean> {
    final QqLoginClickListener parent;

    LegacyQqLoginTask(QqLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    protected void onPreExecute() {
        AppUtils.showLoadingView(this.parent.activity.context);
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkQqLoginPrerequisites(params);
    }

    protected Boolean checkQqLoginPrerequisites(Void... params) {
        return AppUtils.isInternetAvailable(this.parent.activity);
    }

    @Override
    protected void onPostExecute(Boolean isNetworkAvailable) {
        onLoginCheckResult(isNetworkAvailable);
    }

    protected void onLoginCheckResult(Boolean isNetworkAvailable) {
        // On success the loading view stays up; only the failure branch dismisses it.
        if (isNetworkAvailable) {
            this.parent.activity.loginType = 2;
            this.parent.activity.onThirdPartyAuthDone(SHARE_MEDIA.QQ);
        } else {
            AppUtils.dismissLoading();
            AppUtils.showToastMessage(this.parent.activity, false, this.parent.activity.getString(R.string.no_net_work));
        }
    }
}
