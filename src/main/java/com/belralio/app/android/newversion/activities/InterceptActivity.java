/*
 * Lists intercepted web requests passed in as JSON in the "web_data" extra and lets the user act
 * on them. In edit mode records are marked as selected in InterceptUrlAdapter;
 * addSelectedToBlacklist uploads up to eight of them with uploadInterceptUrls, while
 * deleteSelected and sendUrlList turn records into one text payload for deleteTerminalIntercept.
 * showUrlInfo opens a dialog for a single record, and updateCount keeps the count label and edit
 * button in step with the adapter. Leaving by the back view sets result code 2.
 */
package com.belralio.app.android.newversion.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.InterceptUrlAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.InterceptUrl;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InterceptActivity extends AbstractSetupActivity implements View.OnClickListener {
	InterceptUrlAdapter interceptAdapter;
    RelativeLayout editLayout;
	ListView urlList;
    private ImageView backButton;
	private TextView editButton;
	private RelativeLayout header;
    private TextView countText;
    private TextView deleteButton;
    private TextView addBlackButton;
    private TextView emptyView;

    int num;
    /**
     * Records parsed from the intent; null when parsing throws.
     */
    ArrayList<InterceptUrl> urlData;
    ArrayList<InterceptUrl> selectedUrls;
    /**
     * True while the selection bar is shown; toggleEditMode keeps it in step with the adapter's
     * select mode.
     */
    boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.intercept_web);
        serviceListener = new InterceptServiceCallback(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        countText = (TextView) findViewById(R.id.tv_intercept_num);
        urlList = (ListView) findViewById(R.id.lv_intercept_web);
        editButton = (TextView) findViewById(R.id.tv_edit);
        editLayout = (RelativeLayout) findViewById(R.id.rl_edit);
        deleteButton = (TextView) findViewById(R.id.tv_del);
        addBlackButton = (TextView) findViewById(R.id.add_black);
        header = (RelativeLayout) findViewById(R.id.header);
        emptyView = (TextView) findViewById(R.id.empty_view);
        urlList.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        num = getIntent().getIntExtra("num", 0);
        try {
            // Any parse exception leaves urlData null, and the adapter is built with whatever
            // results.
            urlData = (ArrayList<InterceptUrl>) JSON.parseArray(getIntent().getStringExtra("web_data"), InterceptUrl.class);
        } catch (Exception e) {
            urlData = null;
        }
        interceptAdapter = new InterceptUrlAdapter(context, urlData);
        urlList.setAdapter(interceptAdapter);
        // Runs after the adapter is set, since updateCount reads its count.
        updateCount();
    }




	public ArrayList<InterceptUrl> getUrlData() {
		return urlData;
	}

	public void setUrlData(ArrayList<InterceptUrl> urlData) {
		this.urlData = urlData;
	}

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        addBlackButton.setOnClickListener(this);
        urlList.setOnItemClickListener(new InterceptItemClickListener(this));
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
            // The caller receives result code 2 when this screen is left by the back view.
            setResult(2);
			finish();
			break;
		case R.id.tv_edit:
			toggleEditMode();
			break;
		case R.id.add_black:
			addSelectedToBlacklist();
			break;
		case R.id.tv_del:
			deleteSelected();
			break;
		}
	}

    /**
     * Collects selected records from the adapter; more than eight shows a toast and sends nothing,
     * so nine selections are rejected while an empty selection is still uploaded.
     */
    private void addSelectedToBlacklist() {
        selectedUrls = new ArrayList<InterceptUrl>();
        if (interceptAdapter.getUrls() != null) {
            for (int i = 0; i < interceptAdapter.getUrls().size(); i++) {
                InterceptUrl url = interceptAdapter.getUrls().get(i);
                if (url.isSelect()) {
                    selectedUrls.add(url);
                }
            }
        }
        if (selectedUrls.size() > 8) {
            AppUtils.showToastMessage(context, false, getString(R.string.add_isup_8));
        } else {
            RouterProtocol.getInstance().uploadInterceptUrls(service, new InterceptUpdateCallback(this), selectedUrls);
        }
    }

    /**
     * Uploads a single record, with InterceptSaveCallback handling the reply instead of
     * InterceptUpdateCallback.
     */
    void addToBlacklist(InterceptUrl url) {
        selectedUrls = new ArrayList<InterceptUrl>();
        selectedUrls.add(url);
        if (selectedUrls.size() > 8) {
            AppUtils.showToastMessage(context, false, getString(R.string.add_isup_8));
        } else {
            RouterProtocol.getInstance().uploadInterceptUrls(service, new InterceptSaveCallback(this), selectedUrls);
        }
    }

    /**
     * The adapter gets the new mode before editMode flips, so the branch below reads the old
     * value: leaving edit mode restores the edit label and hides the bar, entering shows a cancel
     * label and the bar.
     */
    private void toggleEditMode() {
        interceptAdapter.setSelectMode(!editMode);
        interceptAdapter.notifyDataSetChanged();
        if (editMode) {
            editButton.setText(getString(R.string.edit));
            editLayout.setVisibility(View.GONE);
        } else {
            editButton.setText(R.string.cancel);
            editLayout.setVisibility(View.VISIBLE);
        }
        editMode = !editMode;
    }

    /**
     * Deletes the selected records after two guards: a failing getUserId or an id of -1 shows a
     * network error, and device id 0 shows that no router is bound.
     */
    private void deleteSelected() {
        int terminal = 0;
        try {
            terminal = service.getUserId();
        } catch (Exception e) {
            AppUtils.showNetError(context);
            return;
        }
        if (terminal == -1) {
            AppUtils.showNetError(context);
            return;
        }

        int router = AppPreferences.getInstance().getDeviceId(this);
        if (router == 0) {
            AppUtils.showToastMessage(context, false, getString(R.string.no_bind_router));
            return;
        }
        ArrayList<InterceptUrl> delUrls = new ArrayList<InterceptUrl>();
        if (interceptAdapter.getUrls() != null) {
            for (int i = 0; i < interceptAdapter.getUrls().size(); i++) {
                InterceptUrl url = interceptAdapter.getUrls().get(i);
                if (url.isSelect()) {
                    delUrls.add(url);
                }
            }
        }

        StringBuffer delUrlsBuffer = new StringBuffer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        // The first record is prefixed with the terminal and router ids and later ones with "#@#",
        // e.g. terminal 5, router 7 and two records give "5,7,macA;dayA;urlA#@#macB;dayB;urlB".
        // getDate holds seconds, multiplied by 1000 into milliseconds and formatted as
        // year-month-day in the device time zone. An empty selection sends an empty string.
        for (int i = 0; i < delUrls.size(); i++) {
            InterceptUrl url = delUrls.get(i);
            if (i == 0) {
                delUrlsBuffer.append(terminal + "," + router + "," + url.getMac() + ";"
                        + format.format(url.getDate() * 1000L) + ";" + url.getUrl());
            } else {
                delUrlsBuffer.append("#@#" + url.getMac() + ";"
                        + format.format(url.getDate() * 1000L) + ";" + url.getUrl());
            }
        }

        AppUtils.showLoadingView(context);
        RouterProtocol.getInstance().deleteTerminalIntercept(delUrlsBuffer.toString(), new InterceptRemoveCallback(this));

    }

    /**
     * Same guards and payload format as deleteSelected, but for the given list and without a
     * loading view; the payload is logged and InterceptToggleCallback receives isBlock.
     */
    final void sendUrlList(ArrayList<InterceptUrl> urls, boolean isBlock) {
        int terminal = 0;
        try {
            terminal = service.getUserId();
        } catch (Exception e) {
            AppUtils.showNetError(context);
            return;
        }
        if (terminal == -1) {
            AppUtils.showNetError(context);
            return;
        }

        int router = AppPreferences.getInstance().getDeviceId(this);
        if (router == 0) {
            AppUtils.showToastMessage(context, false, getString(R.string.no_bind_router));
            return;
        }

        StringBuffer delUrlsBuffer = new StringBuffer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < urls.size(); i++) {
            InterceptUrl url = urls.get(i);
            if (i == 0) {
                delUrlsBuffer.append(terminal + "," + router + "," + url.getMac() + ";"
                        + format.format(url.getDate() * 1000L) + ";" + url.getUrl());
            } else {
                delUrlsBuffer.append("#@#" + url.getMac() + ";"
                        + format.format(url.getDate() * 1000L) + ";" + url.getUrl());
            }
        }

        LogUtil.d("intercept_urls", delUrlsBuffer.toString());
        RouterProtocol.getInstance().deleteTerminalIntercept(delUrlsBuffer.toString(), new InterceptToggleCallback(this, isBlock));
    }

    /**
     * Shows one record's URL, destination IP and port and its time to the minute; the cancel
     * button gets a one-element list holding the record and the confirm button the record itself,
     * each together with the dialog.
     */
    final void showUrlInfo(InterceptUrl url) {
        final ArrayList<InterceptUrl> delUrls = new ArrayList<InterceptUrl>();
        delUrls.add(url);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.url_info_dialog2, header, false);
        dialog.setView(view);
        AlertDialog dialogShow = dialog.show();

        TextView urlValue = (TextView) view.findViewById(R.id.url_value);
        TextView ipValue = (TextView) view.findViewById(R.id.ip_value);
        TextView portValue = (TextView) view.findViewById(R.id.port_value);
        TextView timeValue = (TextView) view.findViewById(R.id.time_value);
        urlValue.setText(url.getUrl());
        ipValue.setText(url.getDest_ip());
        portValue.setText(url.getDest_port() + "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeValue.setText(sdf.format(new Date(url.getDate() * 1000L)));

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new InterceptConfirmListener(this, dialogShow, delUrls));

        Button confirm = (Button) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new InterceptUrlDeleteListener(this, dialogShow, url));
    }


    /**
     * Fetches router statistics for the current user and stored device behind the loading view;
     * without a positive user id it does nothing and shows no message.
     */
    final void syncBlacklist() {
        int terminalId = 0;
        try {
            terminalId = service.getUserId();
        } catch (Exception e) {
        }
        // If getUserId throws, terminalId stays 0, so only a positive id triggers the fetch.
        if (terminalId > 0) {
            AppUtils.showLoadingView(context);
            RouterProtocol.getInstance().reportRouterStat(service.getUserId(), AppPreferences.getInstance().getDeviceId(this), new InterceptLoadCallback(this));
        }
    }

    /**
     * Hides the count and the edit button when the adapter is empty, and otherwise fills the count
     * into the badurl_count format string and shows both.
     */
    final void updateCount() {
        if (interceptAdapter.getCount() == 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setText(String.format(getString(R.string.badurl_count), interceptAdapter.getCount() + ""));
            countText.setVisibility(View.VISIBLE);
        }
        if (interceptAdapter.getCount() > 0) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }
}
