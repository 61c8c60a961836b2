/*
 * Screen that shows the router LED state and switches it. requestLedState shows a loading view and
 * asks RouterProtocol.dumpLed for the state, and its callback passes the result to applyLedState.
 * applyLedState writes the state into the image, text and checkbox, then attaches the user-facing
 * listener. toggleLed sends setLedState with the requested value. updateLedUi picks the on or off
 * image for the channel and sets the matching text and color.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

public class LedActivity extends BaseServiceActivity {

	private ImageView backButton;
	private TextView ledText, ledStateText;
	CheckBox ledSwitch;
	private ImageView ledImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.led_activity);

		setupToolbar();
		bindViews();

		// Channel 1000 keeps the LED image from the layout; other channels start with the
		// nochuyun_ledon image.
		switch(ChannelConfig.getChannelId(context)){

			case 1000:
				break;
			default:
				ledImage.setImageResource(R.drawable.nochuyun_ledon);
				break;
		}


		serviceListener = new LedServiceListener(this);
	}

	private void bindViews()
	{
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));
		ledStateText = (TextView) findViewById(R.id.tv_check_state_led);
		ledSwitch = (CheckBox) findViewById(R.id.check_led);
		ledText = (TextView) findViewById(R.id.tv_led);
		ledImage = (ImageView) findViewById(R.id.iv_led_switch);
	}

	final void requestLedState()
	{
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().dumpLed(service, new LedStateCallback(this));
	}

	final void applyLedState(boolean state)
	{
		// Steps in order: attach LedCheckedListener, update the UI, set the checkbox, then swap in
		// LedSwitchListener. This way the checkbox change made here goes to a different listener
		// than a later tap by the user.
		ledSwitch.setOnCheckedChangeListener(new LedCheckedListener(this));
		updateLedUi(state);
		ledSwitch.setChecked(state);
		setSwitchListener();

	}

	final void updateLedUi(boolean state)
	{
		if (state) {
			switch(ChannelConfig.getChannelId(context)){

				case 1000:
					ledImage.setImageResource(R.drawable.ledon);
					break;

				default:
					ledImage.setImageResource(R.drawable.nochuyun_ledon);
					break;

			}


			ledStateText.setText(getString(R.string.led_open));
			ledStateText.setTextColor(getResources().getColor(R.color.btn_blue));
		} else {
			// This image is set first and then replaced by the channel-specific off image below.
			ledImage.setImageResource(R.drawable.ledoff);
			switch(ChannelConfig.getChannelId(context)){

				case 1000:
					ledImage.setImageResource(R.drawable.ledoff);
					break;

					default:
						ledImage.setImageResource(R.drawable.nochuyun_ledoff);
						break;

			}
			ledStateText.setText(getString(R.string.led_close));
			ledStateText.setTextColor(getResources().getColor(R.color.led_close));
		}
	}

	private void setSwitchListener()
	{
		ledSwitch.setOnCheckedChangeListener(new LedSwitchListener(this));
	}

	final void toggleLed(boolean value)
	{
		AppUtils.showLoadingWithCallback(this, new LoadingCallback(this));
		// The requested value is also given to the callback, so the callback knows which state was
		// asked for.
		RouterProtocol.getInstance().setLedState(value, service, new LedToggleCallback(this, value));
	}
}
