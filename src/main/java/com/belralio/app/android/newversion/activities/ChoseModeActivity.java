/*
 * Shows and changes the access mode of one terminal, named by the "terminal_mac" extra, using
 * three icons with codes 0 free, 1 study and 2 custom. Tapping the free or study icon sends
 * setHostMode at once. The custom icon and the custom row first pass a firmware check against
 * 1.23.0, each with its own callback. The study row opens StudyModeActivity for a result, and
 * onActivityResult redraws the icons from the mode it reports.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.StudyModeResponse;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.FirmwareVersionChecker;

public class ChoseModeActivity extends BaseNetActivity implements View.OnClickListener {
    StudyModeResponse studyModeInfo;
    private ImageView backButton;
    private RadioGroup modeGroup;
    private RadioButton freeRadio, studyRadio, customRadio;
    ImageView freeModeIcon, studyModeIcon, customModeIcon;
    private RelativeLayout studyModeLayout, customModeLayout;
    private RelativeLayout studyRow;
    /**
     * Current mode code, taken from the "mode" extra (default -1) and later from onActivityResult;
     * -1 or any code outside 0 to 2 leaves the icons as laid out.
     */
    int mode;
    String terminalMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_chose_mode);
        serviceListener = new ChoseModeServiceCallback(this);
    }

    /**
     * Needs terminalMac, which initListeners sets, so it can't be called before that;
     * StudyModeLoadCallback handles the reply.
     */
    final void syncMode() {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().sendStudyCommand(service, new StudyModeLoadCallback(this), terminalMac);
    }

    @Override
    protected void initViews() {

        backButton = (ImageView) findViewById(R.id.back);
        studyModeLayout = (RelativeLayout) findViewById(R.id.rl_study_mode);
        freeModeIcon = (ImageView) findViewById(R.id.iv_free_mode);
        studyModeIcon = (ImageView) findViewById(R.id.iv_study_mode);
        customModeIcon = (ImageView) findViewById(R.id.iv_custom_mode);
        customModeLayout = (RelativeLayout) findViewById(R.id.rl_custom_mode);
        studyRow = (RelativeLayout) findViewById(R.id.rlmode_study);
        // The study-mode row is hidden for one distribution channel, read from the UMENG_CHANNEL
        // meta-data; the mode icons stay visible.
        if ("PARTNEREN".equals(AppUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            studyRow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", -1);
        terminalMac = intent.getStringExtra("terminal_mac");
        // Each case selects exactly one icon; onActivityResult repeats the same mapping.
        switch (mode) {
            case 0:
                freeModeIcon.setImageResource(R.drawable.free_select);
                studyModeIcon.setImageResource(R.drawable.study_unselect);
                customModeIcon.setImageResource(R.drawable.custom_unselect);
                break;
            case 1:
                freeModeIcon.setImageResource(R.drawable.free_unselect);
                studyModeIcon.setImageResource(R.drawable.study_select);
                customModeIcon.setImageResource(R.drawable.custom_unselect);
                break;
            case 2:
                freeModeIcon.setImageResource(R.drawable.free_unselect);
                studyModeIcon.setImageResource(R.drawable.study_unselect);
                customModeIcon.setImageResource(R.drawable.custom_select);
                break;
        }
    }

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
        studyModeLayout.setOnClickListener(this);
        freeModeIcon.setOnClickListener(this);
        studyModeIcon.setOnClickListener(this);
        customModeIcon.setOnClickListener(this);
        customModeLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_free_mode:
                switchMode(0);
                break;
            case R.id.iv_study_mode:
                switchMode(1);
                break;
            case R.id.rl_study_mode:
                openStudyMode();
                break;
            case R.id.iv_custom_mode:
                // The custom icon does not switch mode here; LowVersionCheckCallback gets the
                // outcome of the firmware check.
                FirmwareVersionChecker.checkFirmwareVersion("1.23.0", this, new LowVersionCheckCallback(this), service);
                break;
            case R.id.rl_custom_mode:
                openCustomMode();
                break;
        }
    }

    private void openStudyMode() {
        Intent intent = new Intent(this, StudyModeActivity.class);
        intent.putExtra("mac", terminalMac);
        // Request code 0 lets onActivityResult treat a reported change as a switch to study mode.
        startActivityForResult(intent, 0);
    }

    private void openCustomMode() {
        FirmwareVersionChecker.checkFirmwareVersion("1.23.0", this, new CustomModeNavigationCallback(this), service);
    }

    /**
     * The stored device id serves as router id. The field mode is not changed here, and the
     * requested mode goes only to ModeSwitchCallback.
     */
    final void switchMode(final int mode) {
        int routerId = AppPreferences.getInstance().getDeviceId(context);

        RouterProtocol.getInstance().setHostMode(routerId, service, terminalMac, mode, new ModeSwitchCallback(this, mode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean hasChanged;
        try {
            // data is null when the child screen finishes without setting a result; the getter
            // then throws, and the catch returns before any redraw. resultCode is not checked.
            hasChanged = data.getBooleanExtra("MODE_HAS_CHANGE", false);
        } catch (Exception e) {
            return;
        }
        // request 0 is the study mode screen, request 1 the custom mode screen
        switch (requestCode) {
            case 0:
                if (hasChanged)
                    mode = 1;
                break;
            case 1:
                if (hasChanged)
                    mode = 2;
                break;
        }

        // Redraws from mode whether or not it changed; for example, request 0 with MODE_HAS_CHANGE
        // true selects the study icon even if the free icon was shown.
        switch (mode) {
            case 0:
                freeModeIcon.setImageResource(R.drawable.free_select);
                studyModeIcon.setImageResource(R.drawable.study_unselect);
                customModeIcon.setImageResource(R.drawable.custom_unselect);
                break;
            case 1:
                freeModeIcon.setImageResource(R.drawable.free_unselect);
                studyModeIcon.setImageResource(R.drawable.study_select);
                customModeIcon.setImageResource(R.drawable.custom_unselect);
                break;
            case 2:
                freeModeIcon.setImageResource(R.drawable.free_unselect);
                studyModeIcon.setImageResource(R.drawable.study_unselect);
                customModeIcon.setImageResource(R.drawable.custom_select);
                break;
        }
    }

}
