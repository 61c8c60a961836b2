/*
 * Shows the limit modes for one terminal, which is identified by the MAC and current mode ids
 * passed in the launching intent. bindViews clears the selection flag on the application-wide mode
 * list and sums up the terminal's current limits in a tips line. It then hands the list to an
 * adapter along with selection and open listeners.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.LimitModelAdapter;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class ConfigFreeModeActivity extends BaseServiceActivity {

	private ImageView backIcon;
	private ListView modeList;
	String terminalMac;
	int limitModes[];
	TextView tipsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_free);
		setupToolbar();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		limitModes = getIntent().getIntArrayExtra("limit_modes");
		serviceListener = new FreeModeServiceListener(ConfigFreeModeActivity.this);
	}

	final void bindViews() {
		modeList = (ListView) findViewById(R.id.mode_list);
		backIcon = (ImageView) findViewById(R.id.back);
		tipsText = (TextView) findViewById(R.id.tips);
		List<LimitModel> modeNames = app.getLimitModels();
		// The mode list belongs to the application object, so flags from an earlier visit would
		// otherwise still show. A null list skips the reset and is passed on as it is.
		if (modeNames != null) {
			for (LimitModel model : modeNames) {
				model.setSelected(false);
			}
		}
		tipsText.setText(AppUtils.getLimitText(ConfigFreeModeActivity.this, modeNames, limitModes));
		modeList.setAdapter(new LimitModelAdapter(ConfigFreeModeActivity.this, modeNames, new FreeModeSelectionListener(ConfigFreeModeActivity.this, modeNames),
				new OpenLimitModeListener(ConfigFreeModeActivity.this)));
		backIcon.setOnClickListener(new CloseFreeModeClick(ConfigFreeModeActivity.this));
	}

}
