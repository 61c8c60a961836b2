/*
 * Shows a list of intercepted (blacklisted) URLs passed in by the launching screen, with an edit
 * mode for deleting several at once and a detail dialog per entry. initViews binds the widgets.
 * initListeners parses the "web_data" extra into urls and wraps it in BlackUrlAdapter, so it needs
 * the ListView from initViews. loadData registers click listeners. Deletions go to the router
 * through RouterProtocol.uploadBlackUrls, with a callback object that holds this activity.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.BlackUrlAdapter;
import com.belralio.app.android.entities.BlackUrl;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InterceptBlackActivity extends BaseNetActivity implements View.OnClickListener {

	/**
	 * Holds the list parsed from the launching intent; it is null when parsing throws, and it is
	 * handed to the adapter as is.
	 */
	ArrayList<BlackUrl> urls;
	BlackUrlAdapter adapter;
	ListView listView;
	/**
	 * Starts false. toggleEditMode reads it before flipping it, so it tells whether the checkboxes
	 * are currently shown.
	 */
	boolean editMode;
	/**
	 * Rebuilt on every delete request, replacing the previous list; it holds the entries passed to
	 * the most recent uploadBlackUrls call.
	 */
	ArrayList<BlackUrl> selectedUrls;

	// 控件
	private RelativeLayout headerLayout;
	private ImageView backButton;
	private TextView countView;
	private TextView editButton;
	RelativeLayout editLayout;
	private TextView deleteButton;
	private TextView addBlackButton;
	private TextView emptyView;
	private int urlCount; // 拦截网址个数
	
	public ArrayList<BlackUrl> getUrls() {
		return urls;
	}

	public void setUrls(ArrayList<BlackUrl> urls) {
		this.urls = urls;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interceptblack_web);
		serviceListener = new InterceptBlackServiceCallback(this);
	}
	
	/** 初始化控件 */
	@Override
	protected void initViews() {
		
		// titlebar
		headerLayout = (RelativeLayout) findViewById(R.id.header);
		backButton = (ImageView) findViewById(R.id.back);

		countView = (TextView) findViewById(R.id.tv_intercept_num);

		listView = (ListView) findViewById(R.id.lv_intercept_web);
		editButton = (TextView) findViewById(R.id.tv_edit);

		editLayout = (RelativeLayout) findViewById(R.id.rl_edit);
		deleteButton = (TextView) findViewById(R.id.tv_del);
		addBlackButton = (TextView) findViewById(R.id.add_black);
		
		emptyView = (TextView) findViewById(R.id.empty_view);
		listView.setEmptyView(emptyView);

	}

	@Override
	protected void initListeners() {
		// A missing "num" extra gives 0.
		Intent intent = getIntent();
		urlCount = intent.getIntExtra("num", 0);
		String webDatas = intent.getStringExtra("web_data");
		
		try {
			// Any exception from fastjson, such as malformed JSON, leaves urls null instead of
			// ending the screen.
			urls = (ArrayList<BlackUrl>) JSON.parseArray(webDatas, BlackUrl.class);
		} catch (Exception e) {
			urls = null;
		}
		
		// 适配器 ListView
		adapter = new BlackUrlAdapter(context,urls);
		// The adapter is the source of truth from here on; deleteSelected and updateCountView read
		// the adapter, not urls.
		listView.setAdapter(adapter);
		
		// The visible count comes from the adapter's row count, not from the "num" extra read
		// above.
		updateCountView();
	}
	
	@Override
	protected void loadData() {
		// These listeners depend on the views bound in initViews.
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		addBlackButton.setOnClickListener(this);
		
		// 设置黑名单监听器
		listView.setOnItemClickListener(new InterceptBlackItemClickListener(this));
		
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			// Returns result code 3 with no data intent before closing.
			setResult(3);
			finish();
			break;
		case R.id.tv_edit:// 编辑
			toggleEditMode();

			break;
		case R.id.tv_del:// 删除
			deleteSelected();
			break;
		
		default:
			break;
		}
	}

	/** 删除按钮，“删除黑名单” */
	private void deleteSelected() {
		// 获取黑名单列表并筛选选中项
		selectedUrls = new ArrayList<BlackUrl>();
		// A null list from the adapter skips the scan and falls into the empty-selection toast
		// below.
		if (adapter.getUrls() != null) {
			for (int i = 0; i < adapter.getUrls().size(); i++) {
				BlackUrl data = adapter.getUrls().get(i);
				if (data.isSelect()) {
					selectedUrls.add(data);
				}
			}
		}
		
		// There are three outcomes. None selected shows the no_delete toast. More than 8, for
		// example 9 checked rows, shows the limit toast and sends nothing. From 1 to 8 entries are
		// sent in one request.
		if (selectedUrls.size() == 0) {
			AppUtils.showToastMessage(InterceptBlackActivity.this, false, getString(R.string.no_delete));
		} else if (selectedUrls.size() > 8) {
			AppUtils.showToastMessage(context, false, getString(R.string.del_isup_8));
		} else {
			RouterProtocol.getInstance().uploadBlackUrls(service, new InterceptBlackAddCallback(this), selectedUrls);
		}

	}

	/** 删除单个黑名单网址 */
	void deleteUrl(BlackUrl url) {
		// Wraps a single entry in the shared selectedUrls list so it goes through the same upload
		// call as a batch delete, this time with InterceptBlackRemoveCallback.
		selectedUrls = new ArrayList<BlackUrl>();
		selectedUrls.add(url);
		if (selectedUrls.size() > 8) {
			AppUtils.showToastMessage(context, false, getString(R.string.del_isup_8));
		} else {
			RouterProtocol.getInstance().uploadBlackUrls(service, new InterceptBlackRemoveCallback(this), selectedUrls);
		}

	}

	/** 编辑模式切换 */
	private void toggleEditMode() {
		// The adapter gets the negation of the current mode before the flag flips. Starting from
		// false, the checkboxes show, the button reads cancel and the delete bar appears; the next
		// call reverses all three.
		adapter.setCheckboxVisible(!editMode);
		adapter.notifyDataSetChanged();
		if (editMode) {
			editButton.setText(getString(R.string.edit));
			editLayout.setVisibility(View.GONE);
		} else {
			editButton.setText(getString(R.string.cancel));
			editLayout.setVisibility(View.VISIBLE);
		}

		editMode = !editMode;

	}

	/** 点击黑名单条目，弹出详细信息 */
	final void showUrlInfo(BlackUrl url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(InterceptBlackActivity.this);
		// headerLayout is passed only to supply layout parameters. attachToRoot false keeps the
		// view out of the header, so it goes only into the dialog.
		View dialogView = getLayoutInflater().inflate(R.layout.url_info_dialog, headerLayout, false);
		builder.setView(dialogView);
		// show() both builds and displays the dialog. The returned AlertDialog is handed to both
		// button listeners so they can close it.
		AlertDialog alert = builder.show();
		// 控件
		TextView urlValue = (TextView) dialogView.findViewById(R.id.url_value);
		TextView ipValue = (TextView) dialogView.findViewById(R.id.ip_value);
		TextView portValue = (TextView) dialogView.findViewById(R.id.port_value);
		TextView timeValue = (TextView) dialogView.findViewById(R.id.time_value);
		// 设置值
		urlValue.setText(url.getUrl());
		ipValue.setText(url.getDaddr());
		// Concatenation turns the port into a String; TextView.setText with a bare int would be
		// read as a string resource id.
		portValue.setText("" + url.getDport());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The stored time is multiplied by 1000L to get milliseconds, and the long literal keeps
		// the product in long arithmetic; for example, 60 becomes 60000 ms. SimpleDateFormat
		// formats it in the device's default time zone.
		timeValue.setText(df.format(new Date(url.getTime() * 1000L)));

		// 监听取消或者确定
		Button cancel = (Button) dialogView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new DialogDismissListener(this,alert));
		
		Button confirm = (Button) dialogView.findViewById(R.id.confirm);
		confirm.setOnClickListener(new DeleteBlackUrlClickListener(this,alert,url));

	}

	/** 加载黑名单列表 */
	final void loadBlackUrls() {
		// Fetches the list from the router through the service, and BlackUrlListCallback receives
		// the reply.
		RouterProtocol.getInstance().getInterceptUrls(service, new BlackUrlListCallback(this));

	}

	/** 更新个数显示 */
	final void updateCountView() {
		// With zero rows, the count label and the edit button are both hidden. Otherwise the
		// count, for example "3", fills the badurl_count format and the edit button is shown.
		if (adapter.getCount() == 0) {
			countView.setVisibility(View.GONE);
		} else {
			countView.setText(String.format(getString(R.string.badurl_count), "" + adapter.getCount()));
			countView.setVisibility(View.VISIBLE);
		}

		if (adapter.getCount() > 0) {
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}
	}


}
