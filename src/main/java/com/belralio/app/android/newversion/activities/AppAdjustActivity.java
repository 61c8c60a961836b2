/*
 * Lists per-application limit entries for one device, named by the "mac" intent extra, and
 * registers an application queue on the router. loadLimits builds the list from the application's
 * stored LimitModel objects and binds it to AppAdjustAdapter, with AppAdjustChangeListener
 * handling edits. It then calls RouterProtocol.setAppQueue with AppKingQueueCallback. onCreate
 * itself only binds views and the back button and installs AppAdjustServiceCallback.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.adapter.AppAdjustAdapter;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.network.RouterProtocol;

import java.util.List;

public class AppAdjustActivity extends BaseServiceActivity implements View.OnClickListener {

    //条目列表

    List<LimitModel> limitList;

    private ListView appListView;

    private ImageView backView;


    AppAdjustAdapter limitAdapter;
    String macAddress;
    int selectedPosition = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appadjust);
        setupToolbar();
        initViews();
        bindListeners();

        serviceListener = new AppAdjustServiceCallback(this);
    }

    /**
     * Reports a row's limit change: its position, whether to restrict, and a speed value.
     */
    public interface OnLimitChangeListener{
        void onLimitChanged(int position, boolean shouldRestrict, int speed);
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);

        appListView = (ListView) findViewById(R.id.lv_app_adjust);
    }

    final void loadLimits() {

        try {
            // Any failure reading the extra leaves macAddress null, and that null is passed to
            // setAppQueue as is.
            macAddress = getIntent().getStringExtra("mac");
        } catch (Exception e) {
            macAddress = null;
        }

        limitList = app.getLimitModels();

        limitList = new AppAdjustLimitList(this);

        if (app.getLimitModels() != null) {
            // A blank LimitModel is placed first, so the stored model at index i sits at list
            // position i + 1.
            LimitModel limitModel = new LimitModel();
            limitList.add(limitModel);

            for (int i = 0; i < app.getLimitModels().size(); i++) {
                limitList.add(app.getLimitModels().get(i));
            }
        }

        if (limitList != null) {

            limitAdapter = new AppAdjustAdapter(context, limitList,
                    new AppAdjustChangeListener(this));

            appListView.setAdapter(limitAdapter);
            // The queue call sends 0 and a null argument along with the MAC; its reply goes to
            // AppKingQueueCallback.
            RouterProtocol.getInstance()
                    .setAppQueue(service, 0, macAddress, null,
                            new  AppKingQueueCallback(AppAdjustActivity.this));
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
}
