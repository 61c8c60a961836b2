/*
 * Shows one router terminal and lets the user act on it. The screen lists its MAC, IP, current
 * speeds and connected time. The user can block the terminal or switch its guest authorisation,
 * toggle connection notices and set download and upload limits. The terminal can also be renamed,
 * given an icon and used to open related screens. The Terminal arrives as JSON in the
 * "rule_object" extra, and loadTerminal reads it together with the total bandwidth from app's main
 * response. The terminal's MAC then keys every request and every screen opened. Listener and
 * callback classes are built with this activity and call its package-level methods. clampSpeed and
 * speedToProgress convert seek-bar positions and limits against the totals.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.activities.ShowHistoryAppsActivity;
import com.belralio.app.android.activities.WebNetTrackActivitty;
import com.belralio.app.android.adapter.UserIconAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShowTerminalActivity extends BaseServiceActivity implements View.OnClickListener{
	
	private TextView macInfoText, ipInfoText, upSpeedText, downSpeedText,webNetText,historyText,choseModeText,anlyText,connectStateText;
	TextView deviceNameText,spendTimeText,downLimitText,upLimitText;
	private RelativeLayout anlyLayout,historyLayout,netTrackLayout,modeLayout;
	private LinearLayout connectLayout;
	private ToggleButton connectToggle;
	ToggleButton noticeToggle;
	SeekBar downSeekBar,upSeekBar;
	Terminal terminal;
	String terminalMac;
	private ImageView backButton;
	private ImageView deviceEditIcon;
	int userId;
	/**
	 * Total download and upload bandwidth from the main response; both bound the seek-bar
	 * conversions, and an upload total of 0 triggers a QoS request.
	 */
	int totalDownSpeed,totalUpSpeed;
	/**
	 * Passed unchanged to ChoseModeActivity as the "mode" extra.
	 */
	int mode;
	/**
	 * Icon type of the terminal; 0 means the default device icon is drawn instead of an avatar.
	 */
	int picType;
	Dialog  iconDialog;
	RelativeLayout deviceNameLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_terminal_new);
		initViews();
		serviceListener = new TerminalServiceListener(this);
	}
	
	final void initViews(){
		backButton = (ImageView) findViewById(R.id.back);
		deviceNameText = (TextView) findViewById(R.id.device_name);
		macInfoText = (TextView) findViewById(R.id.mac_info);
		ipInfoText = (TextView) findViewById(R.id.ip_info);
		upSpeedText = (TextView)findViewById(R.id.tv_up);
		downSpeedText = (TextView)findViewById(R.id.tv_down);
		connectToggle = (ToggleButton)findViewById(R.id.toggle_connect);
		noticeToggle = (ToggleButton)findViewById(R.id.toggle_notice);
		spendTimeText = (TextView)findViewById(R.id.spend_time);
		downLimitText = (TextView)findViewById(R.id.tv_ls);
		upLimitText = (TextView)findViewById(R.id.tv_ls_up);
		
		downSeekBar = (SeekBar)findViewById(R.id.progress_down);
		upSeekBar = (SeekBar)findViewById(R.id.progress_up);
		deviceEditIcon = (ImageView) findViewById(R.id.device_edit);
		deviceNameLayout = (RelativeLayout) findViewById(R.id.ll_device_name);
		
		webNetText = (TextView)findViewById(R.id.tv_webnet);
		historyText = (TextView)findViewById(R.id.tv_history);
		choseModeText = (TextView)findViewById(R.id.tv_chose_mode);
		anlyText = (TextView)findViewById(R.id.tv_anly);
		netTrackLayout = (RelativeLayout) findViewById(R.id.net_track);
		connectLayout = (LinearLayout) findViewById(R.id.ll_con);
		anlyLayout = (RelativeLayout) findViewById(R.id.rl_anly);
		historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
		modeLayout = (RelativeLayout) findViewById(R.id.rl_mode);
		connectStateText = (TextView) findViewById(R.id.tv_connect_state);
		// When the UMENG_CHANNEL meta-data equals this value, the connection row is hidden and the
		// single history entry opens the history apps. Otherwise the connection row is shown and
		// the separate history block is hidden.
		if("RUIYINEN".equals(AppUtils.getMetaData(context, "UMENG_CHANNEL"))){
			connectLayout.setVisibility(View.GONE);
			TextView oneHistoryText =  (TextView) findViewById(R.id.tv_one_history);
			oneHistoryText.setOnClickListener(new OpenHistoryAppsClickListener(this));
		}else{
			connectLayout.setVisibility(View.VISIBLE);
			LinearLayout twoHistoryText = (LinearLayout) findViewById(R.id.ll_history);
			twoHistoryText.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//refresh terminal
		if (bound){
	    	refreshTerminal();
		}
	}
	
	final void loadTerminal(){
		userId = AppPreferences.getInstance().getDeviceId(this);
		// Without a main response nothing is loaded, so terminal, terminalMac and the totals keep
		// their previous values.
		if(app.getMainResponse() != null){
			// QosResultCallback handles the QoS reply requested below when the upload total is 0.
			totalDownSpeed = app.getMainResponse().getTotal_speed();
			totalUpSpeed  = app.getMainResponse().getTotal_upspeed();
			//上行总带宽为0时加载QOS流量限制
			if(0 == totalUpSpeed)
				RouterProtocol.getInstance().getQos(AppPreferences.getInstance().getDeviceId(this), service, new QosResultCallback(this));
			
			terminal = JSON.parseObject(getIntent().getStringExtra("rule_object"), Terminal.class);
			if(terminal != null){
				if(!terminal.isConnected()){
					spendTimeText.setVisibility(View.GONE);
				}else{
					spendTimeText.setVisibility(View.VISIBLE);
				}
				// The terminalMac set here is what every later request and opened screen uses.
				picType = terminal.getPic();
				terminalMac = terminal.getMac();
				deviceNameText.setText(AppUtils.getTerminalDisplayName(this, terminal));
				macInfoText.setText(terminal.getMac());
				ipInfoText.setText(terminal.getIp());
				upSpeedText.setText(getString(R.string.up_speed)+formatSpeed(terminal.getUp_speed()));
				downSpeedText.setText(getString(R.string.down_speedno)+formatSpeed(terminal.getSpeed()));
				// A guest terminal's toggle shows its guest authorisation and gets its own label;
				// any other terminal's toggle shows its blacklist state.
				if(terminal.isInGuest()){
					connectToggle.setChecked(terminal.isGuestAuth());
					connectStateText.setText("访客授权");
				}else{
					connectToggle.setChecked(terminal.isInblacklist());
				}
				noticeToggle.setChecked(terminal.isConectPush());
				// pic 0 draws the default device icon; any other value draws the avatar icon.
				if(terminal.getPic() == 0){
					deviceNameText.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDeviceIcon(this,this.terminal),
							0, 0, 0);
				}else{
					deviceNameText.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDeviceAvatarIcon(this,this.terminal),
							0, 0, 0);
				}
			}else{
				//没有终端信息时隐藏spendTimeText
				spendTimeText.setVisibility(View.GONE);
			}
			
		}
	}
	
	
	
	final void bindListeners(){
		webNetText.setOnClickListener(this);
		historyText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		choseModeText.setOnClickListener(this);
		anlyText.setOnClickListener(this);
		// The name edit icon, the name text and both toggles use listener classes bound to this
		// activity; the other views go through onClick.
		deviceEditIcon.setOnClickListener(new NameChangeClickListener(this));
		deviceNameText.setOnClickListener(new UserIconClickListener(this));
		connectToggle.setOnClickListener(new ModeClickListener(this));
		noticeToggle.setOnClickListener(new PowerSwitchClickListener(this));
	}
	
	/**
	 * Sends the toggle state after the click flipped it: checked (blacklisted) adds the terminal
	 * to the blacklist. terminal must be non-null, since its MAC is read directly.
	 */
	final void toggleAccess(){
		// TimedResultCallback handles the router's reply.
		RouterProtocol.getInstance().setHostBlack(userId,
				service, terminal.getMac(), !connectToggle.isChecked(),
				new TimedResultCallback(this));
	}
	
	/**
	 * Checked grants guest authorisation and unchecked revokes it. Nothing is sent while terminal
	 * is null.
	 */
	final void toggleGuestAuth(){
		// A grant is answered through TerminalAccessCallback and a revoke through
		// ShowTerminalLogCallback; both send terminalMac.
		if(connectToggle.isChecked()){
			if(null != terminal)
				RouterProtocol.getInstance().setVapHost(AppPreferences.getInstance().getDeviceId(this), 
							service, true, terminalMac,
							new TerminalAccessCallback(this));
		}else{
			if(null != terminal)
				RouterProtocol.getInstance().setVapHost(AppPreferences.getInstance().getDeviceId(this), 
						service, false, terminalMac,
						new ShowTerminalLogCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		// Each opened screen gets the terminal MAC as "terminal_mac", and the mode screen also
		// gets mode; other ids do nothing.
		Intent intent ;
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.tv_webnet:
			intent = new Intent(this,WebNetTrackActivitty.class);
			intent.putExtra("terminal_mac", terminalMac);
			this.startActivity(intent);
			break;
		case R.id.tv_anly:
			intent = new Intent(this,AnlyLlActivity.class);
			intent.putExtra("terminal_mac", terminalMac);
			this.startActivity(intent);
			break;
		case R.id.tv_history: //历史记录
			intent = new Intent(this,ShowHistoryAppsActivity.class);
			intent.putExtra("terminal_mac", terminalMac);
			this.startActivity(intent);
			break;
		case R.id.tv_chose_mode: //设备模式
			intent = new Intent(this,ChoseModeActivity.class);
			intent.putExtra("terminal_mac", terminalMac);
			intent.putExtra("mode", mode);
			this.startActivity(intent);
			break;
		}
	}
	
	/**
	 * Above 1024 the value is divided by 1024 and rounded half up to two decimals, so 3072 gives
	 * "3.0MB/s"; 1024 and below stay in KB/s.
	 */
	public String formatSpeed(int speed){
		if(speed > 1024){
			float floatSpeed = (float)speed /1024;
			return (new BigDecimal(floatSpeed)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"MB/s";
		}else{
			return speed + "KB/s";
		}
	}
	
	final void refreshTerminal(){
		// The loading view is shown before the host-rule request; HostRuleCallback handles the
		// reply.
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().applyHostRule(AppPreferences.getInstance().getDeviceId(this), service, terminalMac, new HostRuleCallback(this));
	}
	
	final void bindSeekBars(){
		downSeekBar.setOnSeekBarChangeListener(new DownSpeedSeekListener(this));
		upSeekBar.setOnSeekBarChangeListener(new UpSpeedSeekListener(this));
	}
	
	/**
	 * Input passes NameInputFilter and a 31-character limit. The cursor is placed after the
	 * remark, or at 0 if the text is null. The confirm button hands the field to
	 * RenameDialogClickListener.
	 */
	void showRemarkDialog(ViewGroup viewGroup,String remark){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.edit_remark_name,viewGroup, false);
		final EditText ctv = (EditText) view.findViewById(R.id.name);
		ctv.setFilters(new InputFilter[] {
				new NameInputFilter(this), new InputFilter.LengthFilter(31) });
		ctv.setText(remark);
		ctv.setSelection((ctv.getText() != null)?ctv.getText().length():0);
		dialog.setView(view);
		dialog.setTitle(getResources().getString(R.string.edit_remark_name));
		dialog.setPositiveButton(getResources().getString(R.string.confirm), new RenameDialogClickListener(this, ctv));
		dialog.show();
	}
	
	final void showIconDialog(final Terminal terminal,int index,String remark){

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		LayoutInflater flater = LayoutInflater.from(this);
		View view = flater.inflate(R.layout.pop_usericon, null);
		alertDialog.setView(view);
		GridView cvi = (GridView) view.findViewById(R.id.chose_usericon);
		// Six empty strings give the grid six cells. index is 1-based, so index 1 selects cell 0.
		List<String> picList = new ArrayList<String>();
		for(int i=0;i<6;i++){
			picList.add("");
		}
		final UserIconAdapter adapter = new UserIconAdapter(this, picList);
		// A transparent selector removes the grid's own press highlight.
		cvi.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter.setSelectedIndex(index-1);
		cvi.setAdapter(adapter);
		cvi.setOnItemClickListener(new TerminalTypeItemClickListener(this, adapter, remark));
		// The shown dialog is kept in the package-visible iconDialog field.
		iconDialog = alertDialog.show();
	}
	
	void setDeviceIcon(int picType,Terminal terminal){
		// Draws the avatar for the given picType rather than for terminal.getPic().
		deviceNameText.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDeviceAvatarIconByPic(this,picType,terminal),
				0, 0, 0);
	}
	
	private void setDefaultIcon(Terminal terminal){
		deviceNameText.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getDeviceIcon(this,this.terminal),
				0, 0, 0);
	}
	
	private void onNoticeChanged(final boolean isNotice){
	}
	
	final void setConnectAllowed(final boolean enabled){
		// Sends the push flag for this terminal's MAC; DismissLoadingCallback handles the reply.
		RouterProtocol.getInstance().setHostPush(service, 
				new DismissLoadingCallback(this),
				enabled,
				terminalMac);
	}
	
	// 将进度值换算为限速值后发送给路由器
	void applySpeedLimit(int downLs, int upLs) {

		// Positions become limits before sending: with totals of 100, positions 20 and 95 become
		// 25 and 0, meaning no limit.
		downLs = clampSpeed(downLs, true);
		upLs = clampSpeed(upLs, false);

		LogUtil.d("tracer", "limit checkValue speed upload:" + upLs + "\tdown"
				+ downLs);

		// The loading view stays up while setHostSpeedLimit runs; ShowSetOkCallback gets the
		// reply.
		AppUtils.showLoadingView(this);
		RouterProtocol.getInstance().setHostSpeedLimit(
				AppPreferences.getInstance().getDeviceId(this), service,
				terminalMac, downLs, upLs,
				new ShowSetOkCallback(this));
	}

	/**
	 * Turns a seek-bar position into a limit by adding 5, and 0 means no limit. Download is checked
	 * against totalDownSpeed and upload against totalUpSpeed, as speedToProgress does. With a
	 * total of 100, position 20 gives 25, 94 gives 99, and 95 or more gives 0.
	 */
	private int clampSpeed(int sp, boolean isDownload) {
		if (isDownload) {
			if (sp > totalDownSpeed - 6)
				sp = 0;
			else
				sp += 5;
		} else {
			if (sp > totalUpSpeed - 6)
				sp = 0;
			else
				sp += 5;
		}
		return sp;
	}

	/**
	 * Inverse of clampSpeed, used to place a seek bar from a limit. With a total of 100, a limit
	 * of 25 gives 20, and 0 (no limit) gives 95, which clampSpeed maps back to 0. Anything over
	 * 100 gives 94, which maps to 99. Limits below 5 are raised to 5 and give 0, which maps back
	 * to 5.
	 */
	final int speedToProgress(int sp, boolean isDownload) {
		if (isDownload) {
			if (sp > totalDownSpeed) {
				sp = totalDownSpeed - 6;
			} else if(0 == sp){
				sp = totalDownSpeed - 5;
			}else {
				if (sp < 5)
					sp = 5;
				sp -= 5;
			}
		} else {
			if (sp > totalUpSpeed) {
				sp = totalUpSpeed - 6;
			} else if(0 == sp){
				sp = totalUpSpeed - 5;
			}else {
				if (sp < 5)
					sp = 5;
				sp -= 5;
			}
		}
		return sp;
	}

}
