/*
 * Study-mode settings screen for one terminal, whose MAC comes from the "terminal_mac" intent
 * extra. onCreate picks the notice and tip texts, sets up the window bars and installs a
 * ConfigStudyServiceListener. initViews wires the apps row, the website row and the back button to
 * their listener objects.
 */
package com.belralio.app.android.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStudyModeActivity extends BaseServiceActivity {

	private ImageView backButton;
	private RelativeLayout appsContainer, websiteContainer;

	String terminalMac;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_study);
		final TextView tipsText = (TextView) findViewById(R.id.tips);
		final TextView noticeText = (TextView) findViewById(R.id.study_notice);
		// Channel id 1000 keeps the layout's own texts. Any other id reads the string resource ids
		// under "csm_notice" and "csm_tip" from the channel config JSON, and falls back to the
		// nochuyun strings if either key is missing or is not an int.
		int id = ChannelConfig.getChannelId(context);
		switch (id) {
			case 1000 :
				break;
			default :
				JSONObject config = ChannelConfig.buildChannelConfig(ConfigStudyModeActivity.this);
				try {
					int noticeResId = config.getInt("csm_notice");
					int tipResId = config.getInt("csm_tip");
					noticeText.setText(getString(noticeResId));
					tipsText.setText(getString(tipResId));
				} catch (JSONException e) {
					e.printStackTrace();
					noticeText.setText(getString(R.string.nochuyun_study_notice));
					tipsText.setText(getString(R.string.nochuyun_mode_study_tips));
				}
				break;
		}
		setupToolbar();
		// Null when the starting intent carries no "terminal_mac" extra.
		terminalMac = getIntent().getStringExtra("terminal_mac");
		serviceListener = new ConfigStudyServiceListener(this);
	}

	final void initViews() {
		appsContainer = (RelativeLayout)findViewById(R.id.container_apps);
		websiteContainer = (RelativeLayout)findViewById(R.id.container_website);
		backButton = (ImageView)findViewById(R.id.back);

		appsContainer.setOnClickListener(new StudyNoopClickListener(this));
		websiteContainer.setOnClickListener(new StudyOpenWebsiteListener(this));
		backButton.setOnClickListener(new StudyCloseListener(this));
	}

	@Override
	protected void setupToolbar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		final View space = findViewById(R.id.space);
		final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// On API 21 and up the status and navigation bars get a fixed color and the toolbar and
		// spacer are hidden. On 19 and 20 the toolbar becomes the action bar over a translucent
		// status bar. Below 19 both views are hidden.
		if (currentapiVersion >= 19) {
			if (currentapiVersion >= 21){
				Window window = getWindow();
				window.setStatusBarColor(Color.rgb(0x2a, 0xc9, 0x6c));
				window.setNavigationBarColor(Color.rgb(0x2a, 0xc9, 0x6c));
				space.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			} else {
				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} else {
			space.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
}
