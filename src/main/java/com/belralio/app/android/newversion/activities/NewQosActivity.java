/*
 * Runs the QoS screen: it shows the router's download and upload bandwidth in K or M, switches QoS
 * on or off, and chooses between adjusting the whole network and a per-terminal list. Each router
 * request goes through RouterProtocol with a callback object that receives this activity. The
 * package-visible fields such as mainResponse, selectedTerminalIndex and viewMode, and final
 * methods such as refreshTerminals, showSpeed and updateAdjustViews, are reachable from those
 * callback and listener classes. A local broadcast receiver is registered when views are bound and
 * unregistered in onDestroy. Bandwidth set by the speed test comes back through onActivityResult
 * and is sent to the router with the current switch state.
 */
package com.belralio.app.android.newversion.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.TestSpeedLoWActivity;
import com.belralio.app.android.adapter.QosAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.util.SpeedFormatter;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.MyEditTextView;

import java.util.List;

@SuppressLint("NewApi")
public class NewQosActivity extends BaseNetActivity implements View.OnClickListener{

	private RelativeLayout headerLayout;
	private ImageView backIcon;
	private RelativeLayout wanContainer;
	
	private LinearLayout speedLayout;
	private TextView testSpeedText;
	private TextView customSpeedText;
	
	private RelativeLayout qosSwitchContainer;
	private TextView qosTitle;
	ToggleButton qosSwitch;
	
	 RelativeLayout titleContainer;
	private RelativeLayout titleLayout;
	ListView terminalList;
	
	 /**
	  * Bandwidth values are kept in K; the display code divides by 1024 to show M.
	  */
	 int downloadLimit;
	 int uploadLimit;
	 int viewMode;
	
	private TextView uploadValueText;
	 TextView downloadValueText;
	 TextView downloadUnitText;
	private TextView uploadUnitText;
	/**
	 * A value of -1 makes refreshTerminals choose whole-network mode; any other value selects
	 * per-terminal mode.
	 */
	int selectedTerminalIndex;
	 MainResponse mainResponse;
	
	private CheckBox adjustAllCheck;
	private TextView checkAllText;
	
	private CheckBox adjustOneCheck;
	private TextView checkOneText;
	
	private ImageView moreIcon;
	
	 /**
	  * Created once by showCustomPopup and reused on later calls.
	  */
	 PopupWindow popupWindow;
	private QosAdapter terminalAdapter;
	
	RelativeLayout adjustAllLayout;
	RelativeLayout adjustOneLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qos);
		setupToolbar();
		setupSteps();
		AppUtils.showLoadingView(this);
		// The loading view shown here stays visible until something dismisses it; this class does
		// not.
		serviceListener= new QosServiceConnectionCallback(this);
	}
	
	@Override
	protected void initViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		backIcon = (ImageView) findViewById(R.id.back);
		wanContainer = (RelativeLayout) findViewById(R.id.wan_container);
		speedLayout = (LinearLayout) findViewById(R.id.ll_speed);
		testSpeedText = (TextView) findViewById(R.id.test_speed);
		customSpeedText = (TextView) findViewById(R.id.custom_speed);
		qosSwitchContainer = (RelativeLayout) findViewById(R.id.qos_switch_container);
		qosTitle = (TextView) findViewById(R.id.qos_title);
		qosSwitch = (ToggleButton) findViewById(R.id.qos_switch);
		titleLayout = (RelativeLayout) findViewById(R.id.title_container);
		terminalList = (ListView) findViewById(R.id.terminal_list);
		uploadValueText = (TextView) findViewById(R.id.tv_up_speed);
		uploadUnitText = (TextView) findViewById(R.id.tv_up_unit);
		downloadValueText = (TextView) findViewById(R.id.tv_down_speed);
		downloadUnitText = (TextView) findViewById(R.id.tv_down_unit);
		adjustAllCheck = (CheckBox) findViewById(R.id.checkbox_adjust_1);
		adjustOneCheck = (CheckBox) findViewById(R.id.checkbox_adjust_2);
		checkAllText = (TextView) findViewById(R.id.tv_check_all);
		checkOneText = (TextView) findViewById(R.id.tv_check_one);
		//添加下划线
		customSpeedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		//抗锯齿
		customSpeedText.getPaint().setAntiAlias(true);
		adjustAllLayout = (RelativeLayout) findViewById(R.id.rl_adjust_all);
		adjustOneLayout = (RelativeLayout) findViewById(R.id.rl_adjust_one);
		titleContainer = (RelativeLayout) findViewById(R.id.title_container);
		moreIcon = (ImageView) findViewById(R.id.iv_more);
		// refreshReceiver is a field initializer, so it already exists when it is registered here;
		// the matching unregister is in onDestroy.
		localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh_router_data"));
	}
	
	@Override
	protected void loadData() {
		backIcon.setOnClickListener(this);
		adjustOneCheck.setOnClickListener(this);
		adjustAllCheck.setOnClickListener(this);
		terminalList.setOnItemClickListener(new QosListItemClickListener(this));
		qosSwitch.setOnClickListener(this);
		customSpeedText.setOnClickListener(this);
		testSpeedText.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
		
		adjustAllLayout.setOnClickListener(this);
		adjustOneLayout.setOnClickListener(this);
	}
	
	@Override
	protected void initListeners() {}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
            finish();
            break;
		case R.id.test_speed:
            //测速                            
            if (Build.VERSION.SDK_INT < 11) {
                startActivityForResult(new Intent(context, TestSpeedLoWActivity.class), REQUEST_SPEED);
                
            } else {
            	 startActivityForResult(new Intent(context, NewTestSpeedActivity.class), REQUEST_SPEED);
            }
            break;
		case R.id.custom_speed:
			showCustomDialog(downloadLimit, uploadLimit);
			break;
		case R.id.qos_switch:
			toggleQos(qosSwitch.isChecked());
			break;
		case R.id.rl_adjust_all:
			// The row click inverts the current whole-network state, and only the whole-network
			// paths reload data from the router.
			setAdjustMode(adjustAllCheck.isChecked()? false : true);
			requestAdjustInfo();
			break;
		case R.id.checkbox_adjust_1:
			// A CheckBox has already toggled itself when its click listener runs, so its new state
			// is used directly.
			setAdjustMode(adjustAllCheck.isChecked());
			requestAdjustInfo();
			break;
		case R.id.iv_more:
			Intent intent = new Intent(context, AppAdjustActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_adjust_one:
			// Both per-terminal controls also derive the new mode from the whole-network box;
			// because setAdjustMode keeps the two boxes opposite, a click while whole-network is
			// checked switches to per-terminal mode.
			setAdjustMode(adjustAllCheck.isChecked()? false : true);
			break;
		case R.id.checkbox_adjust_2:
			setAdjustMode(adjustAllCheck.isChecked() ? false : true);
			break;
		}
	}
	
	private void requestAdjustInfo(){
		
		AppUtils.showLoadingView(this);
		
		RouterProtocol.getInstance().getMainInfo(AppPreferences.getInstance().getDeviceId(this), service, new RouterDataCallback2(this));
	}
	
	/**
	 * Keeps the two boxes opposite and disables the chosen option's controls so it cannot be
	 * re-selected. The terminal list appears only in per-terminal mode while the QoS switch is on.
	 */
	private void setAdjustMode(boolean all){
		adjustAllCheck.setChecked(all);
		adjustOneCheck.setChecked(!all);
		if(all){
			adjustAllCheck.setEnabled(false);
			adjustAllLayout.setEnabled(false);
			
			adjustOneCheck.setEnabled(true);
			adjustOneLayout.setEnabled(true);
			
			checkAllText.setTextColor(Color.parseColor("#000000"));
			checkOneText.setTextColor(Color.parseColor("#b1b0bd"));
			
			checkAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qos_adjust_all, 0, 0, 0);
			checkOneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qos_adjust_one_false, 0, 0, 0);
			terminalList.setVisibility(View.GONE);
			titleContainer.setVisibility(View.GONE);
		}else{
			adjustAllCheck.setEnabled(true);
			adjustAllLayout.setEnabled(true);
			
			adjustOneCheck.setEnabled(false);
			adjustOneLayout.setEnabled(false);
			
			checkAllText.setTextColor(Color.parseColor("#b1b0bd"));
			checkOneText.setTextColor(Color.parseColor("#000000"));
			
			checkAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qos_adjust_all_false, 0, 0, 0);
			checkOneText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qos_adjust_one, 0, 0, 0);
			if(qosSwitch.isChecked()){
				terminalList.setVisibility(View.VISIBLE);
				titleContainer.setVisibility(View.VISIBLE);
			}else{
				terminalList.setVisibility(View.GONE);
				titleContainer.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * Acts only in per-terminal mode and with a device id of 0 or more; if the adapter cannot
	 * supply a terminal at that position, the method returns without a request.
	 */
	void applyTerminalLimit(int position){
		if(!adjustAllCheck.isChecked()){
			int deviceId = AppPreferences.getInstance().getDeviceId(this);
			if(deviceId >= 0){
				String mac = "";
				try {
					mac = terminalAdapter.getTerminal(position).getMac();
				} catch (Exception e) {
					return;
				}
				RouterProtocol.getInstance().applyHostRule(deviceId, service, mac, new SelfishRefreshCallback(this));
			}
		}
	}
	
    private void showCustomDialog(int down, int wan) {
        AlertDialog.Builder customBuilder = new AlertDialog.Builder(this);
        View customPopupView = getLayoutInflater().inflate(R.layout.popup_window_custom_qos, headerLayout, false);
        customBuilder.setView(customPopupView);
        final Dialog customDialog = customBuilder.show();
        customDialog.setCanceledOnTouchOutside(true);
        
        final MyEditTextView wanValueText = (MyEditTextView) customPopupView.findViewById(R.id.edit_up);
        final MyEditTextView downValueText = (MyEditTextView) customPopupView.findViewById(R.id.edit_down);
        
        TextView upUnit = (TextView) customPopupView.findViewById(R.id.tv_up_unit);
        
        wanValueText.addTextChangedListener(new QosTextLengthWatcher(this, wanValueText));
        
        // Checks for an exact multiple of 1024: 2048 shows "2", while 1536 shows 1.5 through
        // SpeedFormatter's one-decimal format.
        if (wan/1024.0 == wan/1024) {
        	wanValueText.setText("" + wan/1024);
        } else {        	
        	wanValueText.setText("" + SpeedFormatter.toFloatOneDecimal(wan/1024.0));
        }
        
        // Both strings are read before the download field is filled below, so downValue holds the
        // field's text as inflated, while wanValue already holds the converted upload value.
        String wanValue = wanValueText.getText().toString();
        String downValue = downValueText.getText().toString();
        
        TextView cancelText = (TextView) customPopupView.findViewById(R.id.btn_cancel);
        TextView confirmText = (TextView) customPopupView.findViewById(R.id.btn_ok);
        cancelText.setOnClickListener(new DismissDialogClickListener(this, customDialog));
        confirmText.setOnClickListener(new QosSubmitClickListener(this, customDialog, downValueText, downValue, wanValueText, wanValue));
                
        // Download uses integer division only, so 1536 K appears as "1".
        downValueText.setText("" + down/1024);
        
    }
	
	 /**
	  * The popup and its listeners are built only on the first call. Later calls just show the
	  * cached popup again, so new down and wan values are not applied then.
	  */
	 private void showCustomPopup(View anchor, int down, int wan) {
		 if (popupWindow == null) {
			 final View customPopupView = getLayoutInflater().inflate(R.layout.popup_window_custom_qos, null);
			 popupWindow = new PopupWindow(customPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			 popupWindow.setFocusable(true);
			 popupWindow.setOutsideTouchable(true);
			 popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			 popupWindow.getContentView().setOnFocusChangeListener(new PopupFocusChangeListener2(this));
			 popupWindow.setOnDismissListener(new PopupDismissNoopListener(this));
			 popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			 
			 final EditText wanValueText = (EditText) customPopupView.findViewById(R.id.edit_up);
			 final EditText downValueText = (EditText) customPopupView.findViewById(R.id.edit_down);
			                                                                                             
			 TextView upUnit = (TextView) customPopupView.findViewById(R.id.tv_up_unit);
			                                                                                             
			 wanValueText.addTextChangedListener(new EditTextDecimalWatcher(this, wanValueText));
			                                                                                             
			 if (wan/1024.0 == wan/1024) {
				 wanValueText.setText("" + wan/1024);
			 } else {               
				 wanValueText.setText("" + SpeedFormatter.toFloatOneDecimal(wan/1024.0));
			 }
			 
			 String wanValue = wanValueText.getText().toString();
			 String downValue = downValueText.getText().toString();
			 
			 TextView cancelText = (TextView) customPopupView.findViewById(R.id.btn_cancel);
			 TextView confirmText = (TextView) customPopupView.findViewById(R.id.btn_ok);
			 cancelText.setOnClickListener(new DismissPopupClickListener(this));
			 confirmText.setOnClickListener(new EditTextQosSubmitClickListener(this, downValueText, downValue, wanValueText, wanValue));
			                                                                                                 
			 downValueText.setText("" + down/1024);
			 
			 // Dims the activity window while the popup is open. This happens only when the popup
			 // is first built.
			 WindowManager.LayoutParams params = getWindow().getAttributes();
			 params.alpha = 0.5F;
			 getWindow().setAttributes(params);
			                                                                                        
			 // Replaces the dismiss listener set above, so this restore listener is the one that
			 // runs on dismiss.
			 popupWindow.setOnDismissListener(new PopupDismissRestoreListener(this));
		 }
		 popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	 }
	 
	 final void requestQosInfo(){
		 AppUtils.showLoadingView(this);
		 RouterProtocol.getInstance().getMainInfo(AppPreferences.getInstance().getDeviceId(this), this.service, new RouterDataCallback(this));
	 }
	 
	 private void setQosEnabledView(boolean qosEnabled) {
	 }
	 
	 private void hideAdjustPanel(){
		 
	 }
	 
	 final void showTerminalPanel(){
		 
	 }
	 
	 final void hideTerminalPanel(){
		 
	 }
	 
	 /**
	  * Sends mode 1 to enable or 0 to disable, along with the current upload and download limits;
	  * each state has its own response callback.
	  */
	 private void toggleQos(boolean qosEnabled) {
		 
		 AppUtils.showLoadingView(this.context);
		 if (qosEnabled) {
			 LogUtil.d("ender", "enable qos");
			 RouterProtocol.getInstance().setQos(AppPreferences.getInstance().getDeviceId(context), 1, uploadLimit, downloadLimit, service, new ShowQosFieldsCallback(this));
		 } else {
			 LogUtil.d("ender", "disable qos");
			 RouterProtocol.getInstance().setQos(AppPreferences.getInstance().getDeviceId(context), 0, uploadLimit, downloadLimit, service, new HideQosFieldsCallback(this));
		 }
	 }
	 
	 /**
	  * When QoS is on, this only shows the terminal list in per-terminal mode and never hides it;
	  * hiding happens only in the off branch.
	  */
	 final void updateAdjustViews(){
		 if(qosSwitch.isChecked()){
			 adjustOneLayout.setVisibility(View.VISIBLE);
			 adjustAllLayout.setVisibility(View.VISIBLE);
				if(adjustOneCheck.isChecked()){
					 terminalList.setVisibility(View.VISIBLE);
					 titleContainer.setVisibility(View.VISIBLE);
				 }
		 }else{
			 terminalList.setVisibility(View.GONE);
			 adjustOneLayout.setVisibility(View.GONE);
			 adjustAllLayout.setVisibility(View.GONE);
			 titleContainer.setVisibility(View.GONE);
		 }
	 }
	 
	 /**
	  * The adapter is created again when either the field or the list's adapter is missing;
	  * otherwise the new terminal list is swapped in. The adjust mode follows
	  * selectedTerminalIndex, and a null response empties any existing adapter.
	  */
	 final void refreshTerminals(){
		 if(mainResponse != null){
			 List<Terminal> list = mainResponse.getTerminals();
			 if(terminalAdapter == null || terminalList.getAdapter() == null){
				 terminalAdapter = new QosAdapter(this, list,new ImageSelectCallback(this));
				 terminalList.setAdapter(terminalAdapter);
			 }else{
				 terminalAdapter.setTerminals(list);
				 terminalAdapter.notifyDataSetChanged();
			 }
			 terminalAdapter.setSelectedPosition(selectedTerminalIndex);
			 if(selectedTerminalIndex != -1){
				 setAdjustMode(false);
			 }else{
				 setAdjustMode(true);
			 }
			 // A viewMode of 0 disables terminal selection in the adapter.
			 if(viewMode == 0){
				 clearTerminalSelection();
			 }else{
				 showTerminalPanel();
			 }
		 }else{
			 if(terminalAdapter != null){
				 terminalAdapter.clearTerminals();
				 terminalAdapter.notifyDataSetChanged();
			 }
		 }
	 }
	 
	 private void showEmptyTerminals(){
		 
	 }
	 
	 final void clearTerminalSelection(){
		 if(terminalAdapter != null){
			 terminalAdapter.disable();
		 }
	 }
	 
	 final void requestHostInfo(){
		 AppUtils.showLoadingView(this);
		 RouterProtocol.getInstance().getQos(AppPreferences.getInstance().getDeviceId(this), service, new QosInfoCallback(this));
	 }
	 
	 /**
	  * Inputs are in K. Download at or above 1024 is shown in whole M, so 1536 becomes "1". Upload
	  * keeps one decimal, so 1536 becomes "1.5" and 2048 becomes "2".
	  */
	 final void showSpeed(int download, int upload){
			
			if(download >= 1024){
				downloadValueText.setText(download/1024 +"");
				downloadUnitText.setText(getString(R.string.download_daikuan) + "M");
			}else{
				downloadValueText.setText(download + "");
				downloadUnitText.setText(getString(R.string.download_daikuan) + "K");
			}
			
			if(upload >= 1024){
				if ((upload/1024.0) == (upload/1024)) {
					uploadValueText.setText(upload/1024 +"");
					uploadUnitText.setText(getString(R.string.upload_daikuan) + " M");
				} else {					
					uploadValueText.setText((SpeedFormatter.toFloatOneDecimal(upload/1024.0)) +"");
					uploadUnitText.setText(getString(R.string.upload_daikuan) + " M");
				}
			}else{
				uploadValueText.setText(upload + "");
				uploadUnitText.setText(getString(R.string.upload_daikuan) + "K");
			}
		}
	 
	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, pairing with the registration in initViews.
		localBroadcastManager.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	 private BroadcastReceiver refreshReceiver = new QosRefreshReceiver(this);
	 
	 /**
	  * Request code shared by both speed-test activities and matched in onActivityResult.
	  */
	 private  final static  int  REQUEST_SPEED  =  12 ;

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPEED) {
            if (resultCode == RESULT_OK) {
                // Falls back to the current download limit if the result has no "wan_speed". The
                // new value is stored before the router confirms it.
                int speed = data.getIntExtra("wan_speed", downloadLimit);
                LogUtil.d("ender", "wan speed = " + speed);
                downloadLimit = speed;
                
                AppUtils.showLoadingView(this);
                
                // Keeps QoS in its current on or off state while sending the new download
                // bandwidth.
                int qosMode = qosSwitch.isChecked() ? 1 : 0;
                
                RouterProtocol.getInstance().setQos(AppPreferences.getInstance().getDeviceId(this), 
                		qosMode, 
                		uploadLimit, 
                		speed, 
                		service, 
                		new QosBandwidthCallback(this, speed));
            } else {
            	// A cancelled or failed speed test only dismisses the loading view and changes no
            	// limit.
            	AppUtils.dismissLoading();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
