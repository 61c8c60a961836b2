/*
 * When a platform is picked on the share board, builds a share action for that platform and sends
 * it right away. The action has an empty text body and uses the activity's shareListener as its
 * callback.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardListener implements ShareBoardlistener {
    final WebLoveTrackActivitty activity;

    ShareBoardListener(WebLoveTrackActivitty a) {
        activity = a;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        new ShareAction(activity).setPlatform(share_media).setCallback(activity.shareListener).withText("").share();
    }
}
