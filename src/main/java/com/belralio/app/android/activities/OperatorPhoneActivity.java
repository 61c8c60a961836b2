/*
 * Shows the operator phone numbers from the phone_list string array, one row per entry using the
 * phone_list_item layout, in a plain ArrayAdapter list. The back view closes the screen through
 * OperatorPhoneFinishClickListener, and setupToolbar adjusts the toolbar for the platform level.
 */
package com.belralio.app.android.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belralio.app.android.R;

public class OperatorPhoneActivity extends ActionBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_phone);
        setupToolbar();
        backView = findViewById(R.id.back);
        phoneListView = (ListView) findViewById(R.id.phone_list);
        phoneAdapter = new ArrayAdapter<>(this, R.layout.phone_list_item, getPhoneList());
        phoneListView.setAdapter(phoneAdapter);
        backView.setOnClickListener(new OperatorPhoneFinishClickListener(this));
    }

    private String[] getPhoneList() {
        return getResources().getStringArray(R.array.phone_list);
    }

    /**
     * Only API 19 and 20 use the toolbar, which gets a blue background, becomes the action bar,
     * and runs with a translucent status bar. Below 19 and from 21 on, both the toolbar and its
     * spacer are hidden.
     */
    protected void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final View space = findViewById(R.id.space);
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.btn_blue));
                setSupportActionBar(toolbar);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    private View backView;
    private ListView phoneListView;
    private ArrayAdapter<String> phoneAdapter;
}
