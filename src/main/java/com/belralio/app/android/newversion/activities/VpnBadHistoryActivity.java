/*
 * Shows a list of bad-history records passed in by the launching intent, a count message chosen by
 * how many there are, a back button and a link that opens a web page in WebViewWithBackActivity.
 * loadHistory reads the data from the initListeners hook, and loadData then attaches the adapter
 * and the click listeners, so loadData depends on loadHistory having run first.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.WebViewWithBackActivity;
import com.belralio.app.android.adapter.BadHistoryAdapter;
import com.belralio.app.android.entities.Response.VpnResponse.VpnBadHistoryResponse;

public class VpnBadHistoryActivity extends BaseNetActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private ListView historyList;
	private TextView countView, agreeView;
	private VpnBadHistoryResponse response;
	private BadHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vpn_bad_history);
		initialize();
		serviceListener = new VpnBadHistoryServiceListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_vpn_get_server_agree:
			openWebPage();
			break;
		}
	}

	/**
	 * The address travels as the "url" extra.
	 */
	private void openWebPage() {
		Intent intent = new Intent(this, WebViewWithBackActivity.class);
		intent.putExtra("url", "http://vpn.service.example:8090/vpn/d/sa");
		startActivity(intent);
	}

	@Override
	protected void initViews() {
		historyList = (ListView) findViewById(R.id.lv_vpn_bad_history);
		countView = (TextView) findViewById(R.id.tv_vpn_badhistory_count);
		agreeView = (TextView) findViewById(R.id.tv_vpn_get_server_agree);
		backButton = (ImageView) findViewById(R.id.back);
	}

	@Override
	protected void initListeners() {
		loadHistory();
	}

	/**
	 * Reads the VpnBadHistoryResponse stored under "vbhr". A count of 0 selects vpn_bad_history_0,
	 * 1 or 2 selects vpn_bad_history_1 and 3 or more selects vpn_bad_history_2, and the last two
	 * are formatted with the count. Any exception, such as missing extras, is swallowed and leaves
	 * the adapter and the count text unset.
	 */
	private void loadHistory() {
		try {
			response = (VpnBadHistoryResponse) getIntent().getExtras()
					.getSerializable("vbhr");
			adapter = new BadHistoryAdapter(this, response.getHistory());
			if (adapter.getCount() > 0) {
				if (adapter.getCount() >= 3) {
					countView.setText(String.format(
							getString(R.string.vpn_bad_history_2),
							adapter.getCount()));
				} else {
					countView.setText(String.format(
							getString(R.string.vpn_bad_history_1),
							adapter.getCount()));
				}
			} else {
				countView.setText(getString(R.string.vpn_bad_history_0));
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void loadData() {
		historyList.setAdapter(adapter);
		historyList.setOnItemClickListener(new VpnBadHistoryItemClickListener(this));
		agreeView.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
}
