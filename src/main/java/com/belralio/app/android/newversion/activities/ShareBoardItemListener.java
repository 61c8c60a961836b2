/*
 * Share-board handler that starts a share of a fixed text to the tapped platform, reporting
 * through the activity's shareListener; the SnsPlatform argument is not read.
 */
package com.belralio.app.android.newversion.activities;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardItemListener implements ShareBoardlistener {
    final AccountSetActivity activity;

    ShareBoardItemListener(AccountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(com.umeng.socialize.shareboard.SnsPlatform config, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        (new ShareAction(activity)).setPlatform(platform).setCallback(activity.shareListener).withText("多平台分享").share();
    }
}
