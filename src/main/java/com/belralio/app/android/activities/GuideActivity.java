package com.belralio.app.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

/**
 * The first-run guide that LauncherActivity opens for a result; its start button marks the guide
 * as shown, so later launches go straight to the login.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.markInstructionShown(GuideActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
