/*
 * Backs a list view with BlackUrl entries, one row each, showing a type name chosen by locale, the
 * URL, a month-day date and an icon fetched by Universal Image Loader. Rows are recycled through a
 * ViewHolder kept in each inflated view's tag. The checkbox column appears only while the checkbox
 * flag is set, and each row's checked state comes from the entry's select flag. setUrls and
 * setCheckboxVisible only store the value, so the list changes on screen only after
 * notifyDataSetChanged is called.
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
import com.belralio.app.android.entities.BlackUrl;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BlackUrlAdapter extends BaseAdapter
{
	/*		Class Attributes		*/
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, and getUrls hands back that same list, so edits made
	 * through it show on the next redraw.
	 */
	ArrayList<BlackUrl> urls;
	private DisplayImageOptions imageOptions;
	private boolean checkboxVisible;

	/*		Class Constructor		*/
	
	public BlackUrlAdapter(Context context,ArrayList<BlackUrl> urls)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.urls = urls;
		// Icons are cached both in memory and on disk, so scrolling back to a row does not
		// download its icon again.
		imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
	}

	public ArrayList<BlackUrl> getUrls()
	{
		return urls;
	}

	public void setUrls(ArrayList<BlackUrl> urls)
	{
		this.urls = urls;
	}
	
	public boolean isCheckboxVisible()
	{
		return checkboxVisible;
	}

	public void setCheckboxVisible(boolean cbVisible)
	{
		this.checkboxVisible = cbVisible;
	}

	/************************ BaseAdapter Start ************************/
	@Override
	public int getCount()
	{
		// A null list counts as zero rows.
		return urls == null ? 0:urls.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getUrlAt(position);
	}
	
	public BlackUrl getUrlAt(int index)
	{
		return urls.get(index);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids move when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null)
		{
			// Passing the parent with attach false applies the parent's layout params while
			// leaving the list to add the row itself.
			convertView = inflater.inflate(R.layout.lv_black_adapter, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_web_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_web_name);
			holder.url = (TextView) convertView.findViewById(R.id.tv_web_url);
			holder.date = (TextView) convertView.findViewById(R.id.tv_web_date);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox_bad);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// A new listener is set on every bind so that a recycled checkbox acts on the current
		// position and holder, not the row it last showed.
		holder.checkbox.setOnClickListener(new BlackUrlClickListener(this,position,holder));
		
		BlackUrl one = urls.get(position);
		if(AppUtils.isChineseLocale(context))
		{
			holder.name.setText(one.getType());
		}
		else
		{
			holder.name.setText(one.getType_en());
		}
		
		holder.url.setText(one.getUrl());
		
		// The icon URL is the image base from AppPreferences, then CryptoUtils.encrypt of the
		// untranslated type, then ".png", so both locales load the same icon.
		String url = AppPreferences.getInstance().getAppImgUrl(context)+CryptoUtils.encrypt(one.getType())+".png";
		ImageLoader.getInstance().displayImage(url, holder.icon, imageOptions);
		
		// A visible checkbox shows the row's own selection and a hidden one is unchecked, so a
		// check does not stay with a recycled view.
		if(checkboxVisible)
		{
			holder.checkbox.setVisibility(View.VISIBLE);
			holder.checkbox.setChecked(one.isSelect());
		}
		else
		{
			holder.checkbox.setVisibility(View.GONE);
			holder.checkbox.setChecked(false);
		}
		
		
		try
		{
			// The stored time is in seconds; multiplying by 1000L makes the product a long, so
			// values above about 2,147,483 seconds do not overflow int.
			SimpleDateFormat formator = new SimpleDateFormat("MM-dd");
			Date date = new Date(one.getTime()*1000L);
			holder.date.setText(formator.format(date));
		}
		catch(Exception e)
		{
		}
		
		// If formatting throws, the date view keeps whatever text it already had.
		return convertView;
	}
	
	/*		Class Helper Classes		*/
	
	protected static class ViewHolder
	{
		/**
		 * Views are looked up once per inflated row and reused from the row's tag afterwards.
		 */
		ImageView icon;
		TextView name;
		TextView url;
		TextView date;
		CheckBox checkbox;
	}
}
