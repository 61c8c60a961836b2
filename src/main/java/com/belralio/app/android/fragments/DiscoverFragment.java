/*
 * Shows four tool entries on the discover page and enables them only while a device ID above 0 is
 * stored through ApplicationUtil. setupListeners applies either the enabled or the disabled look
 * and click handling. It runs once the activity is created, again whenever MainActivity reports
 * its service bound, and again on each local "refresh_binded_device" broadcast. The receiver and
 * service listener registered in onActivityCreated are removed in onDestroyView.
 */
package com.belralio.app.android.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.AdjustWifiActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.NetworkOptActivity;
import com.belralio.app.android.activities.SelfishActivity;
import com.belralio.app.android.activities.TestSpeedActivity;
import com.belralio.app.android.application.ApplicationUtil;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.interfaces.ServiceBindedListener;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

public class DiscoverFragment extends Fragment {

	private LocalBroadcastManager mLBM;
	private MainActivity mActivity;
	private BelraLioApplication mApplication;
	private TextView mNetwork,mSelfish,mTestSpeed,mAdjustWifi;

	public static DiscoverFragment newInstance() {
		DiscoverFragment f = new DiscoverFragment();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Only looks up the four TextViews here; listeners and icons wait for onActivityCreated,
		// which needs the host activity.
		View view = inflater.inflate(R.layout.discover_page,container,false);
		mNetwork = (TextView) view.findViewById(R.id.network_improved);
		mSelfish = (TextView) view.findViewById(R.id.selfish);
		mTestSpeed = (TextView) view.findViewById(R.id.test_speed);
		mAdjustWifi = (TextView) view.findViewById(R.id.adjust_wifi);

		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast means this fragment must be hosted by MainActivity, which launches the intents
		// and reports the service binding.
		mActivity = (MainActivity) getActivity();
		mApplication = (BelraLioApplication) mActivity.getApplicationContext();
		
		mLBM = LocalBroadcastManager.getInstance(mActivity);
		// Registered here and unregistered in onDestroyView, so the two calls stay paired on the
		// view lifecycle.
		mLBM.registerReceiver(mBroadcastReceiver,
				new IntentFilter("refresh_binded_device"));
		
		if(mActivity != null) {
			mActivity.registerServiceBindedListeners(mServiceBindedListener);
		}
		setupListeners();
	}
	
	/**
	 * Re-runs setupListeners once MainActivity's service is bound, so the enabled state follows a
	 * device ID stored after the page first appeared.
	 */
	private ServiceBindedListener mServiceBindedListener = new ServiceBindedListener() {
		
		@Override
		public void onServiceBinded(MainService mService) {
			setupListeners();
		}
	};
	
	private void setupListeners() {
		// A null activity makes getDeviceId skip ACache and use the field's last value. A value of
		// -1 or 0 selects the disabled branch.
		if(ApplicationUtil.getInstance().getDeviceId(getActivity()) > 0) {
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Connectivity is checked on every click rather than once at setup, so going
					// offline later still blocks the launch with a toast.
					if(!AppUtils.isOnline(mActivity)) {
						AppUtils.showToast(mActivity, false, getString(R.string.net_work_failed));
						return;
					}
					
					switch (v.getId()) {
					case R.id.network_improved:
						startActivity(new Intent(mActivity,NetworkOptActivity.class));
						break;
					case R.id.selfish:
						startActivity(new Intent(mActivity,SelfishActivity.class));
						break;
					case R.id.test_speed:
						// Request code 11 must match the check in onActivityResult, which hides
						// the loading view when the speed test returns.
						startActivityForResult(new Intent(mActivity,TestSpeedActivity.class), 11);
						break;
					case R.id.adjust_wifi:
						startActivity(new Intent(mActivity,AdjustWifiActivity.class));
						break;
					default:
						break;
					}
				}
			};
			mNetwork.setOnClickListener(onClickListener);
			mSelfish.setOnClickListener(onClickListener);
			mTestSpeed.setOnClickListener(onClickListener);
			mAdjustWifi.setOnClickListener(onClickListener);
			
			
			mNetwork.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_network_improved, 0, R.drawable.ic_enter_selector, 0);
			mSelfish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selfish, 0, R.drawable.ic_enter_selector, 0);
			mTestSpeed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_test_speed, 0, R.drawable.ic_enter_selector, 0);
			mAdjustWifi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_adjust_wifi, 0, R.drawable.ic_enter_selector, 0);
		} else {
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppUtils.showToast(mActivity, false, getString(R.string.operation_not_allowed));
				}
			};
			mNetwork.setOnClickListener(onClickListener);
			mSelfish.setOnClickListener(onClickListener);
			mTestSpeed.setOnClickListener(onClickListener);
			mAdjustWifi.setOnClickListener(onClickListener);
			// For the disabled look, each icon is decoded and passed through AppUtils.toGrayscale,
			// and passing null removes the right-hand enter arrow.
			mNetwork.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_network_improved))), null, null, null);
			mSelfish.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_selfish))), null, null, null);
			mTestSpeed.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_test_speed))), null, null, null);
			mAdjustWifi.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.ic_adjust_wifi))), null, null, null);
		}
	}
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast can arrive while the fragment is detached, and getString and
			// getResources inside setupListeners need an attached fragment.
			if (isAdded()) {
				setupListeners();
			}
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11) {
			AppUtils.hideLoadingView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onDestroyView() {
		// Mirrors the registrations in onActivityCreated, so neither the service callback nor the
		// broadcast reaches a fragment whose views are gone.
		if(mActivity != null) {
			mActivity.unRegisterServiceBindedListeners(mServiceBindedListener);
		}
		mLBM.unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}
}
