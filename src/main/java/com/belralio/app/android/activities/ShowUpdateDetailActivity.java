/*
 * Fills four text views from the starting intent's string extras and wires the back button to a
 * close listener. It keeps no state of its own.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belralio.app.android.R;

/**
 * Shows the version, name, date and description of an update that UpdateActivity lists.
 */
public class ShowUpdateDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_update_detail);
        // An absent extra gives null, which a TextView shows as empty text.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.update_version)).setText(intent.getStringExtra("update_version"));
        ((TextView) findViewById(R.id.update_name)).setText(intent.getStringExtra("update_nate"));
        ((TextView) findViewById(R.id.update_date)).setText(intent.getStringExtra("update_date"));
        ((TextView) findViewById(R.id.update_description)).setText(intent.getStringExtra("update_description"));
        findViewById(R.id.back).setOnClickListener(new UpdateDetailCloseListener(this));
    }
}
