/*
 * Share callback for AccountFragment that shows a short toast naming the platform for each
 * outcome: success, error or cancel. The error's Throwable is not shown.
 */
package com.belralio.app.android.discover;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final AccountFragment owner;
    ShareResultListener(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Duration 0 equals Toast.LENGTH_SHORT; the same holds for the other two toasts.
        Toast.makeText(this.owner.getActivity(), platform + " 分享成功啦", 0).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        Toast.makeText(this.owner.getActivity(), platform + " 分享失败啦", 0).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this.owner.getActivity(), platform + " 分享取消了", 0).show();
    }
}
