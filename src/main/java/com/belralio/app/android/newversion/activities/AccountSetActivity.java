/*
 * Account settings screen with entries for changing the password, sharing the account, sharing
 * Wi-Fi and message reminders. onCreate attaches no click handlers; it only installs
 * AccountSetServiceCallback as the service listener. setupPaidState later decides, from the saved
 * device id, the device-status flag and network state, whether to make all four entries clickable
 * through enableShareButtons, to check the router over the network, or to fall back to
 * resetIconStates, which greys the icons. Share actions and the reminder entry go through
 * FirmwareVersionChecker or RouterProtocol with callback objects given this activity, and
 * onActivityResult forwards results to UMShareAPI.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.activities.ChangePasswordActivity;
import com.belralio.app.android.activities.ShareAccountActivity;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.wifi.NetworkChecker;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.FirmwareVersionChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSetActivity extends BaseServiceActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView changePasswordView, shareAccountView, shareWifiView, messageRemindingView;
    private RelativeLayout headerLayout;
    /**
     * Both share listeners are built as field initialisers with this activity, before onCreate
     * runs.
     */
    UMShareListener shareListener = new ShareResultListener(this);
    private boolean needsRecharge, isLimitedMode;
    private ShareBoardlistener shareBoardListener = new ShareBoardItemListener(this);
    /**
     * Set by shareWifi from the channel config. If the config has no usable "wifi_share_txt"
     * entry, it keeps its previous value, which is null at first.
     */
    String wifiShareText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_set);
        setupToolbar();
        initViews();
        initPlaceholder();

        serviceListener = new AccountSetServiceCallback(this);
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        backView = (ImageView) findViewById(R.id.back);
        changePasswordView = (TextView) findViewById(R.id.change_password);
        shareAccountView = (TextView) findViewById(R.id.share_accout);
        shareWifiView = (TextView) findViewById(R.id.share_wifi);
        messageRemindingView = (TextView) findViewById(R.id.message_reminding);
        // For partner channels the Wi-Fi and account share rows are removed from the layout
        // entirely.
        if(AppUtils.isPartnerChannel(this)){
            shareWifiView.setVisibility(View.GONE);
            shareAccountView.setVisibility(View.GONE);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Only the back button gets its handler here; the other entries are wired by
     * enableShareButtons or resetIconStates.
     */
    final void setupPaidState() {
        backView.setOnClickListener(this);
        // needsRecharge is true whenever a device id above zero is saved.
        needsRecharge = AppPreferences.getInstance().getDeviceId(context) > 0;

        // With a device, a device status not yet loaded and a working network, all four entries
        // become clickable at once.
        if (needsRecharge
                && !AppPreferences.getInstance().isDeviceStatusLoaded()
                && AppUtils.isNetworkAvailable(context)) {
            enableShareButtons(false);
        } else {
            // Otherwise the bind reminder flag is cleared first. With a saved device and a
            // connected network, a loading view is shown while checkSameWifi runs and
            // AccountSetResultCallback handles the outcome. With no device or no connection, the
            // icons are greyed.
            AppPreferences.getInstance().setNeedRemindBindDevice(false, context);
            int deviceid = AppPreferences.getInstance().getDeviceId(context);
            if (deviceid > 0) {
                if (new NetworkChecker(context).isConnected()) {
                    AppUtils.showLoadingView(context);
                    RouterProtocol.getInstance().checkSameWifi(context, deviceid,
                            new AccountSetResultCallback(AccountSetActivity.this));
                } else {
                    resetIconStates();
                }
            } else {
                resetIconStates();
            }
        }
    }

    /**
     * Only accounts with login type 1 can change their password. This screen finishes after
     * starting ChangePasswordActivity, so back does not return here.
     */
    private void openChangePassword() {
        //获取当前登录账号的注册方式
        if (AppUtils.getAccount(AccountSetActivity.this).getLoginType() == 1) {
            startActivity(new Intent(AccountSetActivity.this, ChangePasswordActivity.class));
            finish();
        } else {
            AppUtils.showToastMessage(AccountSetActivity.this, false, getString(R.string.third_party_unavailable));
        }
    }

    /**
     * A positive selectedTab is compared with the service's user id, and only a match opens
     * ShareAccountActivity. With no selected tab, the main user of the saved device is fetched
     * behind a loading view and ShareAccountCallback handles the answer. With no saved device,
     * nothing happens.
     */
    final void openShareAccount() {

        if (AppPreferences.getInstance().selectedTab > 0) {
            if (AppPreferences.getInstance().selectedTab == service.getUserId()) {
                Intent intent = new Intent(AccountSetActivity.this, ShareAccountActivity.class);
                startActivity(intent);
            } else {
                AppUtils.showToastMessage(AccountSetActivity.this, false, getString(R.string.can_not_share));
            }
        } else {
            int deviceid = AppPreferences.getInstance().getDeviceId(AccountSetActivity.this);
            if (deviceid > 0) {
                AppUtils.showLoadingView(AccountSetActivity.this);
                service.getMainUser(deviceid, new ShareAccountCallback(AccountSetActivity.this));
            }
        }
    }

    private void showShareBoard() {
        // Gated on firmware version "1.20.5". AccountSetUpdateListener handles both outcomes.
        FirmwareVersionChecker.checkFirmwareVersion("1.20.5", AccountSetActivity.this,
                new AccountSetUpdateListener(AccountSetActivity.this), service);
    }

    private void shareWifi() {
        // The channel config stores a string resource id under "wifi_share_txt", which getString
        // resolves. A JSONException is only printed, and the share request still goes ahead.
        JSONObject jsonObject = ChannelConfig.buildChannelConfig(this);
        try {
            wifiShareText = getString(jsonObject.getInt("wifi_share_txt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Access-point details are requested for the saved device only when a network is
        // available; ApShareResponseCallback receives the reply.
        if (AppUtils.isNetworkAvailable(this)) {
            RouterProtocol.getInstance()
                    .getWifiAp(AppPreferences.getInstance().getDeviceId(this), service,
                            new ApShareResponseCallback(AccountSetActivity.this));
        } else {
            AppUtils.showToastMessage(AccountSetActivity.this, false, getString(R.string.net_work_failed));
        }
    }

    /**
     * Uses the same firmware gate as the account share board, but at 1.20.0 and with
     * AccountSetPermissionCallback.
     */
    private void showMessageReminding() {

        FirmwareVersionChecker.checkFirmwareVersion("1.20.0", AccountSetActivity.this,
                new AccountSetPermissionCallback(AccountSetActivity.this),
                service);
    }

    @Override public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change_password:
                openChangePassword();
                break;
            case R.id.share_accout:
                showShareBoard();
                break;
            case R.id.share_wifi:
                shareWifi();
                break;
            case R.id.message_reminding:
                showMessageReminding();
                break;
        }
    }

    /**
     * Reuses the unbind_dialog layout and replaces its text with the low-version message. The
     * layout is inflated against headerLayout only for layout parameters. Cancel goes to
     * AccountSetDialogListener and confirm to OpenUpdateClickListener.
     */
    final void showLowVersionDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.unbind_dialog, headerLayout, false);
        AlertDialog updateVersiondialog =
                new AlertDialog.Builder(AccountSetActivity.this).setTitle(getString(R.string.update_now))
                        .setView(dialogView)
                        .setNegativeButton(getResources().getString(R.string.cancel),
                                new AccountSetDialogListener(AccountSetActivity.this))
                        .setPositiveButton(getResources().getString(R.string.confirm),
                                new OpenUpdateClickListener(AccountSetActivity.this))
                        .create();

        TextView textView = (TextView) dialogView.findViewById(R.id.tx);
        textView.setText(getString(R.string.low_version));
        updateVersiondialog.setCanceledOnTouchOutside(true);
        updateVersiondialog.show();
    }

    final void showShareWifiDialog(final String wifpass, final String wifiName, final String shareWifiText) {
        // The dialog is shown before its content is set because AlertDialog installs its own
        // layout when first shown, which would overwrite an earlier setContentView. A failure to
        // show is swallowed and the rest of the method still runs.
        Dialog shareDialog = new AlertDialog.Builder(AccountSetActivity.this).create();
        try {
            shareDialog.show();
        } catch (Exception e) {
        }
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.share_wifi, headerLayout, false);
        TextView sms = (TextView) dialogView.findViewById(R.id.sms);
        TextView qq = (TextView) dialogView.findViewById(R.id.qq);
        TextView weixin = (TextView) dialogView.findViewById(R.id.weixin);
        // The SMS option receives only the password. The other two listeners also receive the
        // share text and network name, and each listener is given the dialog.
        sms.setOnClickListener(new AccountSetSmsClickListener(AccountSetActivity.this, shareDialog, wifpass));
        qq.setOnClickListener(new ShareQqClickListener(AccountSetActivity.this, shareDialog, shareWifiText, wifpass, wifiName));
        weixin.setOnClickListener(new WeixinShareClickListener(AccountSetActivity.this, shareDialog, shareWifiText, wifpass, wifiName));
        shareDialog.setContentView(dialogView);
        shareDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Sets isLimitedMode and makes all four feature entries clickable, each routed through
     * onClick.
     */
    final void enableShareButtons(boolean needsRecharge) {
        isLimitedMode = true;
        shareAccountView.setOnClickListener(this);
        messageRemindingView.setOnClickListener(this);
        shareWifiView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
    }

    /**
     * Clears isLimitedMode and greys the share account, share Wi-Fi and reminder icons by
     * converting their drawables to grayscale, without attaching click handlers to them. The
     * change password entry is greyed when the device status is loaded or there is no network;
     * otherwise it stays coloured and clickable.
     */
    final void resetIconStates() {
        isLimitedMode = false;
        if (AppPreferences.getInstance().isDeviceStatusLoaded()
                || !AppUtils.isNetworkAvailable(context)) {
            BitmapDrawable changePasswordGray = new BitmapDrawable(getResources(), AppUtils.toGrayscale(
                    BitmapFactory.decodeResource(getResources(), R.drawable.change_password)));
            changePasswordView.setCompoundDrawablesWithIntrinsicBounds(changePasswordGray, null, null,
                    null);
        } else {
            changePasswordView.setOnClickListener(this);
        }

        BitmapDrawable shareAccountGray = new BitmapDrawable(getResources(),
                AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.share_accout)));
        shareAccountView.setCompoundDrawablesWithIntrinsicBounds(shareAccountGray, null, null, null);

        BitmapDrawable shareWifiGray = new BitmapDrawable(getResources(),
                AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.share_wifi)));
        shareWifiView.setCompoundDrawablesWithIntrinsicBounds(shareWifiGray, null, null, null);

        BitmapDrawable messageRemindingGray = new BitmapDrawable(getResources(), AppUtils.toGrayscale(
                BitmapFactory.decodeResource(getResources(), R.drawable.message_reminding)));
        messageRemindingView.setCompoundDrawablesWithIntrinsicBounds(messageRemindingGray, null, null, null);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI complete share flows started from this screen that report
        // back through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
