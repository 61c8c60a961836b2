/*
 * Feedback form with eight numbered checkboxes, a free-text field and a contact field. submit
 * accepts the contact only if it looks like a phone number or an email address. Each check stores
 * the accepted value in contactWay as a side effect. submitFeedback joins the checked box numbers
 * and sends them with the text through service.sendFeedbackDetailed to Feedback2SubmitCallback.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Feedback2Activity extends BaseServiceActivity {

    /**
     * List order fixes the 1-based numbers sent with the feedback: checkbox_1 is 1 and checkbox_8
     * is 8.
     */
    ArrayList<CheckBox> checkBoxes;
    private TextView submitButton;
    private EditText feedbackInput;
    private ImageView backButton;
    private EditText usernameInput;
    StringBuffer selectedItems;
    String feedbackText;
    /**
     * Written only by isPhoneNumber or isEmailAddress on success, then read by submitFeedback.
     */
    String contactWay;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback2);

        setupToolbar();

        initViews();
    }

    private void initViews() {
        submitButton = (TextView)findViewById(R.id.submit);
        feedbackInput = (EditText)findViewById(R.id.feedback);
        // Channel 1000 keeps the hint from the layout. Other channels read a string resource id
        // from the channel config key "feedback_hint" and fall back to a fixed hint if the key is
        // missing.
        switch (ChannelConfig.getChannelId(this)) {
        case 1000: {
            break;
        }
        default: {
            final JSONObject channelConfig = ChannelConfig.buildChannelConfig(this);
            try {
                final int feedbackHint = channelConfig.getInt("feedback_hint");
                feedbackInput.setHint(getString(feedbackHint));
            } catch (JSONException e) {
                e.printStackTrace();
                feedbackInput.setHint(getString(R.string.no_chuyun_feedback_hint));
            }
            break;
        }
        }
        backButton = (ImageView)findViewById(R.id.back);
        usernameInput = (EditText)findViewById(R.id.username);
        initCheckBoxes();
        submitButton.setOnClickListener(new Feedback2SubmitClickListener(this));
        backButton.setOnClickListener(new Feedback2FinishClickListener(this));
    }

    private void initCheckBoxes() {
        this.checkBoxes = new ArrayList<CheckBox>();
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_1));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_2));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_3));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_4));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_5));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_6));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_7));
        this.checkBoxes.add((CheckBox)this.findViewById(R.id.checkbox_8));
        // Outside a Chinese locale, the text size is half of AppUtils.dpToPx(this, 8).
        // setTextSize(float) takes that number as sp.
        if (!AppUtils.isChineseLocale(this)) {
            for (final CheckBox checkBox : checkBoxes) {
                checkBox.setTextSize(AppUtils.dpToPx(this, 8) / 2);
            }
        }
    }

    final void submit() {
        // The email check runs only if the phone check fails, and whichever passes sets contactWay
        // before submitFeedback reads it.
        if (this.isPhoneNumber(this.usernameInput.getText().toString()) || this.isEmailAddress(this.usernameInput.getText().toString())) {
            this.submitFeedback(this.contactWay);
        } else {
            AppUtils.showToastMessage(this, false, this.getString(R.string.bad_contact_way));
        }
    }

    private void submitFeedback(final String contactWay) {
        this.selectedItems = new StringBuffer();
        // Builds the checked numbers with a trailing comma, then drops the last character.
        // Example: boxes 1, 3 and 8 give "1,3,8".
        for (int i = 0; i < this.checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                this.selectedItems.append(i + 1 + ",");
            }
        }
        if (this.selectedItems.length() > 0) {
            this.selectedItems.deleteCharAt(this.selectedItems.length() - 1);
        }
        this.feedbackText = this.feedbackInput.getEditableText().toString();
        // Rejected only when the trimmed text is empty and no box is checked. Either one alone is
        // enough to submit.
        if (feedbackText.trim().length() <= 0 && selectedItems.length() <= 0) {
            AppUtils.showToastMessage(this, false, this.getString(R.string.input_suggest));
        } else {
            AppUtils.showLoadingView(this);
            this.service.sendFeedbackDetailed(1, this.feedbackText, this.contactWay, this.selectedItems.toString(),
                    new Feedback2SubmitCallback(this));
        }
    }

    private boolean isPhoneNumber(final String phoneNumber) {
        boolean flag = false;
        // Requires a non-empty value that passes AppUtils.matchesFormat and is exactly 11
        // characters long.
        if (phoneNumber != null && !phoneNumber.isEmpty() && AppUtils.matchesFormat(phoneNumber)
                && phoneNumber.length() == 11) {
            contactWay = phoneNumber;
            flag = true;
        }
        return flag;
    }

    private boolean isEmailAddress(final String emailAddress) {
        boolean flag = false;
        if (emailAddress.contains("@") && emailAddress.contains(".") && emailAddress.indexOf("@") < emailAddress.lastIndexOf(".")) {
            contactWay = emailAddress;
            flag = true;
        }
        return flag;
    }
}
