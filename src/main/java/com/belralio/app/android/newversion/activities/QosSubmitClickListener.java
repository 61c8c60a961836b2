/*
 * Submit handler for the dialog that edits QoS limits in two MyEditTextViews. It closes the dialog
 * and skips the request when both texts equal the values captured at construction. Otherwise it
 * validates the rate and value, converts both to the router's units, and calls
 * RouterProtocol.setQos, with QosSubmitCallback handling the reply. The QoS switch's current state
 * is sent as the enable flag.
 */
package com.belralio.app.android.newversion.activities;

import android.app.Dialog;
import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.MyEditTextView;

class QosSubmitClickListener implements View.OnClickListener {
    final NewQosActivity activity;
    final Dialog dialog;
    final MyEditTextView valueView;
    /**
     * The original texts are compared as strings, so changing "10" to "10.0" counts as a change.
     */
    final String originalValue;
    final MyEditTextView rateView;
    final String originalRate;

    QosSubmitClickListener(NewQosActivity activity, Dialog dialog,
                           MyEditTextView valueView, String originalValue,
                           MyEditTextView rateView, String originalRate) {
        this.activity = activity;
        this.dialog = dialog;
        this.valueView = valueView;
        this.originalValue = originalValue;
        this.rateView = rateView;
        this.originalRate = originalRate;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Object deviceId;
        if ((valueView.getText().toString().equals(originalValue)) && (rateView.getText().toString().equals(originalRate))) {
            AppUtils.showSetOk(activity);
        } else {
            float rate;
            int value;
            try {
                int i = (int) (0.0F * 1024.0F);
                // The rate must parse and must not be 0 or above 100. A parse failure here or on
                // the value goes to the catch and shows the input-number toast.
                rate = Float.parseFloat(rateView.getText().toString());
                if (rate == 0.0F || rate > 100.0F) {
                    AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.upload_tips));
                    return;
                }
                value = Integer.parseInt(valueView.getText().toString());
            } catch (Exception e1) {
                AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.input_number));
                return;
            }
            // A value is accepted when it is positive and at most 100.
            if (value > 0 && value <= 100) {
                // The upper bound was already checked above, so this only catches negative rates:
                // -5 parses and gets past the first check.
                if ((rate < 0.0F) || (rate > 100.0F)) {
                    AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.upload_tips));
                    return;
                }
                AppUtils.showLoadingView(activity.context);
                RouterProtocol routerProtocol = RouterProtocol.getInstance();
                deviceId = AppPreferences.getInstance().getDeviceId(activity);
                int enable = activity.qosSwitch.isChecked() ? 1 : 0;
                // Both values are scaled by 1024: a rate of 2.5 gives up = 2560, and a value of 10
                // gives down = 10240.
                int up = (int) (rate * 1024.0F);
                int down = value * 1024;
                ResultCallback eth = new QosSubmitCallback(this);
                // deviceId is cast to Integer, so getDeviceId has to return an Integer here.
                routerProtocol.setQos((Integer) deviceId, enable, up, down, activity.service, eth);
            } else {
                AppUtils.showToastMessage(activity.context, false, activity.getString(R.string.down_tips));
                return;
            }
        }
    }
}
