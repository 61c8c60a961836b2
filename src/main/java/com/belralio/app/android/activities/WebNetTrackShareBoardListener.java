/*
 * Runs when a platform is picked on the umeng share board. It shares the activity's
 * shareDescription and shareUrl to the chosen platform, without a title, and reports through
 * shareListener.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class WebNetTrackShareBoardListener implements ShareBoardlistener {

    final WebNetTrackActivitty activity;

    WebNetTrackShareBoardListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The target URL is the activity's shareUrl itself, not a link passed in as the dialog
        // buttons use.
        new ShareAction(activity).setPlatform(share_media).setCallback(activity.shareListener)
                .withText(activity.shareDescription).withTargetUrl(activity.shareUrl).share();
    }
}
