/*
 * Stand-in for the Umeng social SDK's WBShareCallBackActivity (no registry serves the SDK), the
 * screen Weibo returns to after a share. No share goes to Weibo here, so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
