package com.belralio.app.android;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Adds nothing of its own; all behavior comes from the superclass WBShareCallBackActivity.
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
