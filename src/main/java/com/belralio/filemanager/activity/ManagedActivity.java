/*
 * Base activity with a title-less portrait window that registers itself in ActivityStack from
 * onCreate until onDestroy. It also gates startActivityForResult so only one launch passes after
 * each resume, and onResume lifts the block again.
 */
package com.belralio.filemanager.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.filemanager.util.ActivityStack;

public class ManagedActivity extends BaseServiceActivity {

    /**
     * False from onCreate and true once onDestroy has run, so deferred work can check it before
     * touching views.
     */
    protected boolean destroyed;
    private boolean startAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        // Window features must be requested before any content view exists, which is why this runs
        // ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActivityStack.getInstance().push(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        ActivityStack.getInstance().pop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the foreground re-opens the gate closed by blockStart.
        startAllowed = true;
    }

    protected boolean isStartAllowed() {
        return startAllowed;
    }

    protected void blockStart() {
        startAllowed = false;
    }

    // Lets only one activity start go through until this activity resumes again.
    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       Bundle options) {
        // A second request before the next onResume is dropped without any callback, which stops
        // double taps from opening two screens.
        if (isStartAllowed()) {
            blockStart();
            super.startActivityForResult(intent, requestCode, options);
        }
    }

}
