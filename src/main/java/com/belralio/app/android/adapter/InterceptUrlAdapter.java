/*
 * Shows intercepted web addresses, each with a site icon, a localized name with the terminal in
 * brackets, the URL, a hit count and a month-day date. In select mode every row shows a checkbox.
 * InterceptUrlClickListener writes each checkbox click back to the entry's select flag, so the
 * caller can later read the chosen entries through getUrls. getTotalCount adds up the per-entry
 * counts to give a summary figure.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.InterceptUrl;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.Date;

public class InterceptUrlAdapter extends BaseAdapter {

	private Context context;
	ArrayList<InterceptUrl> urls;
	private LayoutInflater inflater;
	/**
	 * Changing this only affects what the next getView shows, so rows already on screen change
	 * only after the list view redraws them.
	 */
	private boolean selectMode;
	private DisplayImageOptions displayOptions;

	public InterceptUrlAdapter(Context context, ArrayList<InterceptUrl> urls) {
		super();
		this.context = context;
		if (context != null) {
			this.inflater = LayoutInflater.from(context);
		}
		this.urls = urls;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	public ArrayList<InterceptUrl> getUrls() {
		return urls;
	}
	public int getTotalCount(){
		// Sums the count of every entry, e.g. counts 3, 0 and 5 give 8. Unlike getCount, this
		// needs a non-null list.
		int countSum = 0;
		for (int i = 0; i < urls.size(); i++){
			countSum +=urls.get(i).getCount();
		}
		return countSum;
	}

	public void setUrls(ArrayList<InterceptUrl> urls) {
		this.urls = urls;
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Object getItem(int position) {
		return getUrl(position);
	}

	public InterceptUrl getUrl(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lv_intercept_adapter, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_web_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_web_name);
			holder.url = (TextView) convertView.findViewById(R.id.tv_web_url);
			holder.date = (TextView) convertView.findViewById(R.id.tv_web_date);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox_bad);
			holder.count = (TextView) convertView.findViewById(R.id.tv_web_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled checkbox writes to the entry now
		// at this position.
		holder.checkbox.setOnClickListener(new InterceptUrlClickListener(this, position, holder));
		InterceptUrl app = urls.get(position);
		if (AppUtils.isChineseLocale(context)) {
			holder.name.setText(app.getName() + "(" + app.getTerminal() + ")");
		} else {
			holder.name.setText(app.getEn_name() + "(" + app.getTerminal() + ")");
		}
		holder.url.setText(app.getUrl());
		// The count is turned into a string and placed into a localized format resource.
		holder.count.setText(String.format(context.getString(R.string.black_counnt), app.getCount() + ""));
		// In select mode the checkbox shows the row's own selection; otherwise it is unchecked.
		if (selectMode) {
			holder.checkbox.setVisibility(View.VISIBLE);
			holder.checkbox.setChecked(app.isSelect());
		} else {
			holder.checkbox.setVisibility(View.GONE);
			holder.checkbox.setChecked(false);
		}
		// The icon URL is made from the base URL kept in preferences, the CryptoUtils.encrypt
		// result for the entry's name, and a .png suffix.
		String url = AppPreferences.getInstance().getAppImgUrl(context) + CryptoUtils.encrypt(app.getName()) + ".png";
		ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions);
		try {
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd");
			// The stored date is in seconds and is multiplied by 1000 for Date. For example, 86400
			// becomes 86,400,000 ms, shown as "01-02" when the default time zone is UTC. If
			// formatting throws, the date view keeps whatever text the recycled row had.
			holder.date.setText(sdf.format(new Date(app.getDate() * 1000l)));
		} catch (Exception e) {
		}
		return convertView;
	}

	protected static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView url;
		TextView date;
		TextView count;
		CheckBox checkbox;
	}

}
