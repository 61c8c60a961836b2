/*
 * Lists apps with a name, the time since their uptime as relative text, an icon, and two badges
 * for time restriction and blacklisting. An app that is connected and not blacklisted gets a blue
 * name and a full-color icon. Any other app gets a gray name and a grayscale icon, and for URL
 * icons IconLoadListener2 does the conversion after loading. An icon value equal to the literal
 * "wendjiaicon" selects a bundled drawable instead of loading a URL.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.utils.AppUtils;

import java.util.Date;
import java.util.List;

public class RestrictListAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	private List<App> apps;

	private DisplayImageOptions displayOptions;

	public RestrictListAdapter(Context context, List<App> apps) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.apps = apps;
		this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public Object getItem(int position) {
		return getApp(position);
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	public App getApp(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Suppresses the deprecation warnings raised by Resources.getColor(int).
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		RestrictViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.restrict_list_item, parent, false);

			holder = new RestrictViewHolder();
			holder.iconView = (ImageView) view.findViewById(R.id.app_icon);
			holder.nameView = (TextView) view.findViewById(R.id.app_name);
			holder.timeView = (TextView) view.findViewById(R.id.time);
			holder.restrictTimeView = (ImageView) view.findViewById(R.id.restrict_time);
			holder.accessView = (ImageView) view.findViewById(R.id.access);
			view.setTag(holder);
		} else {
			holder = (RestrictViewHolder) view.getTag();
		}

		App app = getApp(position);
		// For a null entry nothing is rebound, so the views keep whatever they last showed.
		if (app != null) {
			holder.nameView.setText(app.getName());
			// Uptime in seconds is multiplied by 1000L to get milliseconds for Date. The long
			// literal keeps the product from overflowing int, which a plain 1000 would do above
			// about 2,147,483 seconds.
			holder.timeView.setText(AppUtils.formatRelativeDate(context, new Date(app.getUptime() * 1000L)));
			String icon = app.getIcon();
			// The color style requires both conditions; a connected but blacklisted app is shown
			// gray.
			if (app.isConnected() && !app.isInblacklist()) {
				//app图标设为彩色
				holder.nameView.setTextColor(context.getResources().getColor(R.color.btn_blue));
				
				if (icon != null) {
					// The bundled drawable is decoded again on each bind that hits this literal
					// value.
					if (icon.equals("wendjiaicon")) {
						Bitmap studyIcon = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.ic_study_site);
						holder.iconView.setImageBitmap(studyIcon);
					} else {
						ImageLoader.getInstance().displayImage(icon, holder.iconView, displayOptions);

					}
				} else {
					holder.iconView.setImageResource(R.drawable.ic_app_unknown_online);
				}
			} else {
				//app图标设为灰度
				holder.nameView.setTextColor(context.getResources().getColor(R.color.font_gray));
				if (icon != null) {
					if (icon.equals("wendjiaicon")) {
						Bitmap studyIcon = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.ic_study_site);
						holder.iconView.setImageBitmap(AppUtils.toGrayscale(studyIcon));

					} else {
						// No ready bitmap exists yet, so the grayscale conversion is deferred to
						// the listener until loading completes.
						ImageLoader.getInstance().displayImage(icon, holder.iconView, displayOptions,
								new IconLoadListener2(this, holder));
					}
				} else {
					// Inactive apps with no icon get the offline variant of the unknown-app
					// drawable, not the online one used above.
					holder.iconView.setImageResource(R.drawable.ic_app_unknown_offline);
				}
			}

			// Both badges are explicitly shown or hidden on every bind so a recycled row never
			// keeps a stale badge.
			if (app.isRestrict_time()) {
				holder.restrictTimeView.setVisibility(View.VISIBLE);
			} else {
				holder.restrictTimeView.setVisibility(View.GONE);

			}

			if (app.isInblacklist()) {
				holder.accessView.setVisibility(View.VISIBLE);
			} else {
				holder.accessView.setVisibility(View.GONE);
			}
		}
		return view;
	}

	protected static class RestrictViewHolder {
		ImageView iconView;

		ImageView restrictTimeView;

		ImageView accessView;

		TextView nameView;

		TextView timeView;
	}

}
