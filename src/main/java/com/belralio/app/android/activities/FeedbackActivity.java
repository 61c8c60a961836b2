/*
 * Simpler feedback screen with a single text field whose hint depends on the distribution channel.
 * Submitting and going back are handled by the click listeners set in initViews.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseServiceActivity {

	/**
	 * Package-visible, unlike the button fields, so code outside this class in the same package
	 * can read it.
	 */
	EditText feedbackInput;
	private TextView submitButton;
	private ImageView backButton;

    /**
     * 意见反馈界面
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        setupToolbar();

        initViews();
    }

    private void initViews() {
        submitButton = (TextView)findViewById(R.id.submit);
        feedbackInput = (EditText)findViewById(R.id.feedback);
        // Channel 1000 keeps the layout's own hint. Every other channel takes a string resource id
        // from the channel config key "feedback_hint". If that lookup throws a JSONException, the
        // screen falls back to a fixed hint.
        switch (ChannelConfig.getChannelId(this)) {
        case 1000: {
            break;
        }
        default: {
            final JSONObject channelConfig = ChannelConfig.buildChannelConfig(this);
            try {
                final int hintId = channelConfig.getInt("feedback_hint");
                feedbackInput.setHint(getString(hintId));
            } catch (JSONException e) {
                e.printStackTrace();
                feedbackInput.setHint(getString(R.string.no_chuyun_feedback_hint));
            }
            break;
        }
        }
        backButton = (ImageView)findViewById(R.id.back);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        backButton.setOnClickListener(new FeedbackFinishClickListener(this));
    }
}
