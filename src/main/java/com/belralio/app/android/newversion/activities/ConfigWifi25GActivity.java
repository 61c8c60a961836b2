/*
 * Edits a router's wireless access point settings: onCreate installs ConfigServiceCallback and
 * binds the form, loadRouterInfo requests the current values through ApInfoCallback, and
 * submitWifiSettings validates the form before applyWifiSettings sends every value back in a
 * single setWifiAp5g request. The original* fields, savedHideSsidFlag, channelAtPick and
 * bandwidthAtPick form the baseline that submitWifiSettings compares against, so an unchanged form
 * finishes without a network call. The channel and bandwidth dialogs, the hidden-SSID toggle and
 * the two text fields are handled by listener classes constructed with this activity.
 * startCountdown puts up a covering overlay and a ten-second timer, and sets verifying so the back
 * key is ignored meanwhile.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.adapter.ChannelListAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the access point settings loaded through getWifiAp5g (SSID, password, hidden flag,
 * channel) and sends them back together in one setWifiAp5g call.
 */
public class ConfigWifi25GActivity extends BaseServiceActivity {
    /**
     * Sent to the router as the auth mode argument of setWifiAp5g, and compared with channelAtPick
     * to tell whether the radio setting changed.
     */
    int authMode;
    int encryptMode;
    /**
     * 1 when the SSID is hidden and 0 otherwise; applyWifiSettings rewrites it from the toggle
     * just before sending.
     */
    int hideSsidFlag;
    int channel = 0;

    /**
     * Set true by startCountdown; while true, onBackPressed swallows the back key so the overlay
     * cannot be left that way.
     */
    boolean verifying;
    /**
     * Baseline text for the two fields; if both still match at submit time and nothing else
     * changed, the activity finishes without sending.
     */
    String originalSsid;
    String originalPassword;
    /**
     * Hidden-flag baseline, compared with hideSsidFlag in submitWifiSettings.
     */
    int savedHideSsidFlag;
    // Channel (authMode) and bandwidth (channel) as they were when either dialog first opened.
    private Integer channelAtPick, bandwidthAtPick;

    /**
     * Snapshot of the submitted SSID and password, taken in submitWifiSettings just before
     * applyWifiSettings sends them.
     */
    String pendingSsid;
    String pendingPassword;

    EditText ssidInput;
    EditText passwordInput;
    Button confirmButton;
    ToggleButton hideSsidToggle;
    /**
     * Rebuilt by showChannelDialog on every opening, replacing the previous list.
     */
    ArrayList<Integer> channelList;

    private RelativeLayout progressContainer;
    private ImageView searchCircle;
    private RelativeLayout header;
    private CountDownTimer countDownTimer;

    private ImageView backButton;

    private TextView strengthText;
    private View strengthColor1;
    private View strengthColor2;
    private View strengthColor3;

    ImageButton togglePasswordButton;
    boolean passwordVisible = false;

    TextView channelText;
    TextView bandwidthText;

    /**
     * Both filters are constructed with this activity and installed on their fields in initViews.
     */
    InputFilter ssidFilter = new SsidInputFilter2(this);

    InputFilter passwordFilter = new PasswordInputFilter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_wifihigh);
        setupToolbar();
        // For channel id 1000 the image from the layout is kept; any other id replaces it with the
        // resource id stored under "wifi_restart_img" in the channel config JSON, and a
        // JSONException only logs, leaving the layout image in place.
        switch (ChannelConfig.getChannelId(context)) {
            case 1000:

                break;
            default:
                ImageView select_router =  (ImageView) findViewById(R.id.select_router);
                JSONObject jsonObject = ChannelConfig.buildChannelConfig(context);
                try {

                    select_router.setImageResource(jsonObject.getInt("wifi_restart_img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        AppUtils.showLoadingView(this);
        serviceListener = new ConfigServiceCallback(this);
        initViews();

    }



    /**
     * Looks up the current settings for the stored device id over the bound service; the reply
     * goes to ApInfoCallback rather than being returned here.
     */
    final void loadRouterInfo() {
        RouterProtocol.getInstance().getWifiAp5g(AppPreferences.getInstance().getDeviceId(this), service, new ApInfoCallback(this));
    }

    /**
     * Sends the form to the router; an SSID over 31 characters only shows a toast and nothing is
     * sent.
     */
    private void applyWifiSettings() {
        if (hideSsidToggle.isChecked()) {
            hideSsidFlag = 1;
        } else {
            hideSsidFlag = 0;
        }

        //此处 如果输入长度过长 则提示
        if(ssidInput.getText().toString().length() > 31){
            AppUtils.showToastMessage(ConfigWifi25GActivity.this, false, getString(R.string.ssid_over31));
        }else{
            AppUtils.showLoadingView(this);
            // Arguments go in the order SSID, password, hidden flag, authMode, channel,
            // encryptMode, the last three as currently held in the fields; the reply goes to
            // ConfigWifi25GSetApCallback.
            RouterProtocol.getInstance().setWifiAp5g(AppPreferences.getInstance().getDeviceId(this), service, ssidInput.getText().toString(), passwordInput.getText().toString() ,hideSsidFlag, authMode, channel, encryptMode, new ConfigWifi25GSetApCallback(this));
        }
    }


    private void initViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        progressContainer = (RelativeLayout) findViewById(R.id.progress_container);

        ssidInput = (EditText) findViewById(R.id.account);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmButton = (Button) findViewById(R.id.confirm);
        backButton = (ImageView) findViewById(R.id.back);

        strengthText = (TextView) findViewById(R.id.strength);

        strengthColor1 = findViewById(R.id.strength_color1);
        strengthColor2 = findViewById(R.id.strength_color2);
        strengthColor3 = findViewById(R.id.strength_color3);

        channelText = (TextView) findViewById(R.id.tv_channel);
        channelText.setOnClickListener(new ConfigWifi25GFirstClickListener(this));

        bandwidthText = (TextView) findViewById(R.id.bw_seletc_tv);
        bandwidthText.setOnClickListener(new ConfigWifi25GSecondClickListener(this));

        // Starts the bars at the weak level so they show a state before any password is typed.
        showStrength(1);

        togglePasswordButton = (ImageButton) findViewById(R.id.toggle_psw_visiblity);
        hideSsidToggle = (ToggleButton) findViewById(R.id.toggle_wifi_hide);
        // setHideSsid rebinds this same listener after changing the toggle from code.
        bindHideSsidListener();


        // Each field has its own filter and is capped at 31 characters.
        InputFilter[] filters = new InputFilter[] {
            ssidFilter,
            new InputFilter.LengthFilter(31)
        };
        ssidInput.setFilters(filters);
        passwordInput.setFilters(new InputFilter[] {
            passwordFilter,
            new InputFilter.LengthFilter(31)
        });
        ssidInput.addTextChangedListener(new ConfigWifi25GPasswordWatcher(this));

        passwordInput.addTextChangedListener(new ConfigWifi25GPasswordCheckWatcher(this));

        togglePasswordButton.setOnClickListener(new ConfigWifi25GPasswordToggleListener(this));

        backButton.setOnClickListener(new ConfigWifi25GFinishClickListener(this));

        confirmButton.setOnClickListener(new ConfigNextClickListener(this));
    }


    /**
     * Scores a password from 0 to 3 by adding one point for each category present at least once:
     * ASCII letters, digits, and the symbols in the bracket set. For example "abc123" scores 2 and
     * "abc_1" scores 3, while an empty string or one made only of other characters such as spaces
     * scores 0, which showStrength has no case for, so the bars keep their previous state.
     */
    int calcPasswordStrength(String password) {
        int strength = 0;
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(password);
        if (m.find()) { // 所有字符串中包含英文字符返回true,否则返回false
            strength += 1;// 英文字母+1分
        }
        p = Pattern.compile("[0-9]");
        m = p.matcher(password);
        if (m.find()) {
            strength += 1;
        }
        p = Pattern.compile("[_~!@#$%^&*.:<>?|/,()]");
        m = p.matcher(password);
        if (m.find()) {
            strength += 1;
        }
        return strength;
    }

    /**
     * Lights one, two or all three bars with the weak, middle or strong colours and sets the label
     * to match; any other value, including 0, changes nothing.
     */
    void showStrength(int strength) {
        switch(strength) {
            case 1:
                strengthText.setText(getResources().getString(R.string.weak));
                strengthText.setTextColor(getResources().getColor(R.color.weak_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.weak_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.default_color));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.default_color));
                break;
            case 2:
                strengthText.setText(getResources().getString(R.string.middle));
                strengthText.setTextColor(getResources().getColor(R.color.middle_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.middle_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.middle_color1));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.default_color));
                break;
            case 3:
                strengthText.setText(getResources().getString(R.string.strong));
                strengthText.setTextColor(getResources().getColor(R.color.strong_color));
                strengthColor1.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                strengthColor2.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                strengthColor3.setBackgroundColor(getResources().getColor(R.color.strong_color1));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!verifying) {
            super.onBackPressed();
        }
    }


    /**
     * Covers the form with the progress overlay, hides the confirm button and starts a ten-second
     * countdown that ticks once a second; WifiConfigCountDownTimer is given this activity for its
     * callbacks.
     */
    final void startCountdown() {
        verifying = true;
        progressContainer.setVisibility(View.VISIBLE);
        // Passing null still makes the overlay clickable, so taps on it are consumed instead of
        // reaching the form underneath.
        progressContainer.setOnClickListener(null);
        progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
        searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
        confirmButton.setVisibility(View.GONE);
        countDownTimer = new WifiConfigCountDownTimer(this, 10 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from firing its callbacks into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
        super.onDestroy();
    }

    /**
     * Sets the toggle from code without triggering SecurityCheckListener: a
     * NoopCheckedChangeListener is swapped in for the setChecked call and the real listener is
     * bound again afterwards.
     */
    void setHideSsid(boolean hide) {
        hideSsidToggle.setOnCheckedChangeListener(new NoopCheckedChangeListener(this));
        hideSsidToggle.setChecked(hide);
        bindHideSsidListener();
    }

    private void bindHideSsidListener() {
        hideSsidToggle.setOnCheckedChangeListener(new SecurityCheckListener(this));
    }


    /**
     * Opens the confirmation dialog, inflated against header for layout parameters but not
     * attached to it; touching outside dismisses it, and its confirm button gets
     * ConfigDialogConfirmListener together with the dialog.
     */
    final void showConfirmDialog() {
        View view = getLayoutInflater().inflate(R.layout.config_wifi_dialog, header, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(true);

        Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new ConfigDialogConfirmListener(this, dialog));
    }

    final void submitWifiSettings() {

        // Character count differs from byte count only when a character takes more than one byte
        // in the default charset (UTF-8 on Android), e.g. "pässwort" is 8 characters but 9 bytes,
        // so such passwords are refused before the 31-byte limit is checked.
        if(passwordInput.getText().length() != passwordInput.getText().toString().getBytes().length){
            //含有英文以外的字符，不予配置
            AppUtils.showToastMessage(ConfigWifi25GActivity.this, false, getString(R.string.password_error));
            //判断密码长度 不能超过31字节
        }else if(passwordInput.getText().toString().getBytes().length > 31){
            AppUtils.showToastMessage(ConfigWifi25GActivity.this, false, getString(R.string.password_too_long));

        }else{


            AppUtils.hideKeyboard(this);

            // Treated as unchanged when SSID, password and hidden flag match the baseline and
            // either neither radio dialog was opened or authMode and channel are back at the
            // values captured when one first opened; picking a new channel and then the old one
            // again therefore also counts as unchanged.
            if (ssidInput.getText().toString().equals(originalSsid) && passwordInput.getText().toString().equals(originalPassword)
                    && hideSsidFlag == savedHideSsidFlag
                    && (channelAtPick == null || (authMode == channelAtPick && channel == bandwidthAtPick))) {
                AppUtils.showSetOk(context);
                finish();
                return;
            } else   if (AppUtils.validateInput(this, ssidInput) && AppUtils.validateInput(this, passwordInput)) {
                // Both fields passed validateInput, but an empty password is still refused here
                // with an error on the field.
                if (passwordInput.getText().toString() == null||passwordInput.getText().toString().length() == 0) {

                    passwordInput.setError(getResources().getString(R.string.psw_null));
                    return;
                }
            } else {
                // Failed validation ends the submit without sending.
                return;
            }



            pendingSsid = ssidInput.getText().toString();
            pendingPassword = passwordInput.getText().toString();
            applyWifiSettings();
        }
    }


    /**
     * Captures the radio baseline only on the first call; later dialog openings leave it alone so
     * it keeps the values from before any pick.
     */
    private void rememberRadioSettings() {
        if (channelAtPick == null) {
            channelAtPick = authMode;
            bandwidthAtPick = channel;
        }
    }

    /**
     * Opens the channel list, filled from ChannelUtils.getChannels(true) into channelList;
     * ChannelItemClickListener receives the dialog along with this activity.
     */
    final void showChannelDialog() {
        rememberRadioSettings();
        View view = getLayoutInflater().inflate(R.layout.chose_channel, header, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(true);

        ListView lv_channel = (ListView) view.findViewById(R.id.lv_channel);

        channelList = new ArrayList<Integer>();
        int[] chl = ChannelUtils.getInstance().getChannels( true );
        for (int i = 0; i < chl.length; i++) {
            channelList.add(chl[i]);
        }

        ChannelListAdapter channelAdapter = new ChannelListAdapter(this, channelList);
        lv_channel.setAdapter(channelAdapter);
        channelAdapter.notifyDataSetChanged();

        lv_channel.setOnItemClickListener(new ChannelItemClickListener(this, dialog));
    }

    /**
     * Offers two bandwidth choices, the first and second option views of the dialog, each with its
     * own listener that also receives the dialog.
     */
    final void showBandwidthDialog() {
        rememberRadioSettings();
        View view = getLayoutInflater().inflate(R.layout.chose_key_bandwith, header, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(true);

        TextView bandwidthAuto = (TextView) view.findViewById(R.id.tv_bandwidth_value_0);
        bandwidthAuto.setOnClickListener(new BandwidthAutoClickListener(this, dialog));

        TextView bandwidthManual = (TextView) view.findViewById(R.id.tv_bandwidth_value_1);
        bandwidthManual.setOnClickListener(new BandwidthFixedClickListener(this, dialog));
    }


}
