/*
 * Shows the app rules of one selected terminal, taken from the router response cached on the
 * application, in a list under a header with that terminal's name and icon. Once the activity
 * exists, it registers two local broadcast receivers: "refresh_router_data" rebuilds the views
 * from the latest cached data, and "connection_lost" hides the terminal header and container. The
 * selected index mCheckedItem is shared by setupViews, the terminal switch dialog and the list
 * click handler. Tapping a rule opens ShowTerminalActivity with the terminal's MAC and the rule as
 * JSON. Both receivers are unregistered in onDestroyView.
 */
package com.belralio.app.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.ShowTerminalActivity;
import com.belralio.app.android.adapter.RestrictListAdapter;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class RestrictPageFragment extends Fragment {

	/**
	 * Position of the shown terminal in the current terminals list; it is kept across refreshes,
	 * so the same position stays selected, and setupViews resets it to 0 when it falls out of
	 * range.
	 */
	private int mCheckedItem = 0;

	private ListView mAppList;
	private ImageButton mToggleTerminal;
	private TextView mTerminalName;
	private ImageView mTerminalIcon;
	private RelativeLayout mTerminalContainer;
	private RelativeLayout mTerminalHeader;

	private MainActivity mActivity;
	private BelraLioApplication mApplication;
	private LocalBroadcastManager mLBM;
	private RestrictListAdapter mApplistAdapter;

	/**
	 * Only hides the views; a later refresh that finds terminals makes them visible again.
	 */
	private BroadcastReceiver mConnectionLostBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mTerminalContainer.setVisibility(View.GONE);
			mTerminalHeader.setVisibility(View.GONE);
		}

	};

	public static RestrictPageFragment newInstance() {
		RestrictPageFragment f = new RestrictPageFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.restrict_page, container, false);
		mAppList = (ListView) view.findViewById(R.id.app_list);
		mTerminalContainer = (RelativeLayout) view.findViewById(R.id.terminal_container);
		mTerminalHeader = (RelativeLayout) view.findViewById(R.id.list_header);
		mTerminalName = (TextView) view.findViewById(R.id.terminal_name);
		mTerminalIcon = (ImageView) view.findViewById(R.id.terminal_icon);
		mToggleTerminal = (ImageButton) view.findViewById(R.id.switch_terminal);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The host must be MainActivity and the application context a BelraLioApplication, or
		// these casts throw ClassCastException.
		mActivity = (MainActivity) getActivity();
		mApplication = (BelraLioApplication) mActivity.getApplicationContext();

		// The footer adds blank space of list_height at the end of the list and is attached before
		// setupViews first sets an adapter, which older ListView versions require.
		RelativeLayout footer = new RelativeLayout(mActivity);
		footer.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				(int) mActivity.getResources().getDimension(R.dimen.list_height)));
		//prevent click in blank area
		footer.setOnClickListener(null);
		mAppList.addFooterView(footer);

		// Registration comes after the views are found because both receivers touch view fields;
		// they stay registered until onDestroyView.
		mLBM = LocalBroadcastManager.getInstance(mActivity);
		mLBM.registerReceiver(mBroadcastReceiver,
				new IntentFilter("refresh_router_data"));
		mLBM.registerReceiver(mConnectionLostBroadcastReceiver,
				new IntentFilter("connection_lost"));
		setupViews();
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Skips the refresh while the fragment is not attached to its activity.
			if (isAdded()) {
				setupViews();
			}
		}

	};

	/**
	 * Reads the cached response; if it is null or has no terminals, the header and container are
	 * hidden. Otherwise it picks the terminal at mCheckedItem, reuses or creates the adapter,
	 * updates the name and icon, and rebinds both listeners to this call's terminal list.
	 */
	private void setupViews() {
		MainResponse mRouterData = mApplication.getMainResponse();
		if (mRouterData != null) {
			final List<Terminal> terminals = mRouterData.getTerminals();
			if (terminals != null && terminals.size() > 0) {
				mTerminalContainer.setVisibility(View.VISIBLE);
				mTerminalHeader.setVisibility(View.VISIBLE);
				// Example: mCheckedItem is 3 but a refresh brings 2 terminals, so 3 >= 2 and the
				// first terminal is shown.
				if (mCheckedItem >= terminals.size()) {
					mCheckedItem = 0;
				}
				final Terminal terminal = terminals.get(mCheckedItem);

				mTerminalIcon.setImageResource(
						AppUtils.getTerminalMainIcon(mActivity, terminal));
				// The adapter is null on the first call and after onDestroyView, so a fresh
				// ListView gets a new adapter.
				if (mApplistAdapter == null) {
					mApplistAdapter = new RestrictListAdapter(mActivity, terminal.getApps());
					mAppList.setAdapter(mApplistAdapter);
				} else {
					mApplistAdapter.setApps(terminal.getApps());
					mApplistAdapter.notifyDataSetChanged();
				}

				mTerminalIcon.setImageResource(
						AppUtils.getTerminalMainIcon(mActivity, terminal));
				mTerminalName.setText(AppUtils.getTerminalDisplayName(mActivity, terminal));
				// Names are built in the same order as terminals, so the dialog's chosen position
				// is also the index into terminals.
				final int size = terminals.size();
				final String[] names = new String[size];
				for (int i = 0; i < size; i++) {
					names[i] = AppUtils.getTerminalDisplayName(mActivity, terminals.get(i));
				}

				// Each refresh replaces these listeners, so they always hold the newest terminals
				// list and names.
				mToggleTerminal.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showTerminalListDialog(terminals, names);
					}
				});
				mAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The terminal is read at click time through mCheckedItem, so a switch
						// made in the dialog is used even without a refresh.
						Intent show_app = new Intent(mActivity, ShowTerminalActivity.class);
						show_app.putExtra(
								"terminal_mac",
								terminals.get(mCheckedItem).getMac());
						show_app.putExtra(
								"rule_object",
								JSON.toJSONString(mAppList.getItemAtPosition(position)));
						show_app.putExtra(
								"is_app_rule",
								true);
						startActivity(show_app);
					}
				});
			} else {
				mTerminalContainer.setVisibility(View.GONE);
				mTerminalHeader.setVisibility(View.GONE);
			}
		} else {
			mTerminalContainer.setVisibility(View.GONE);
			mTerminalHeader.setVisibility(View.GONE);
			Log.e("appdebug", "Restrict routerdata is null!");
		}
	}

	/**
	 * The single-choice dialog opens with the current terminal checked; picking one stores its
	 * position, shows its apps, name and icon, then closes.
	 */
	private void showTerminalListDialog(final List<Terminal> terminals, String[] names) {
		if (terminals != null) {
			Dialog dialog = new AlertDialog.Builder(mActivity)
					.setTitle(getResources().getString(R.string.select_terminal))
					.setSingleChoiceItems(names, mCheckedItem,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									mCheckedItem = which;
									Terminal terminal = terminals.get(which);
									// The new adapter replaces the old one, and later refreshes
									// update it through setApps.
									mApplistAdapter = new RestrictListAdapter(mActivity,
											terminal.getApps());
									mAppList.setAdapter(mApplistAdapter);
									mTerminalName.setText(
											AppUtils.getTerminalDisplayName(mActivity, terminal));
									mTerminalIcon.setImageResource(
											AppUtils.getTerminalMainIcon(mActivity, terminal));
									dialog.dismiss();
								}
							}).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			Log.e("appdebug", "terminals is null!");
		}
	}

	@Override
	public void onDestroyView() {
		mLBM.unregisterReceiver(mConnectionLostBroadcastReceiver);
		mLBM.unregisterReceiver(mBroadcastReceiver);
		// Cleared so the next setupViews builds an adapter for the new ListView instead of
		// updating one bound to the destroyed view.
		mApplistAdapter = null;
		super.onDestroyView();
	}

}
