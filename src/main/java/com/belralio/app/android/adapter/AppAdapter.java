/*
 * Lists apps with an icon, a name and a checkbox that shows whether the app is in the whitelist.
 * Whitelisted rows show their icon in color. Other rows show it in grayscale, either from the
 * loaded web icon through AppImageLoadListener or from a gray copy of the bundled study-site icon.
 * When an app has no icon URL, its id is matched against the application's study-site list to
 * choose the icon and replace the name. Checkbox taps are passed through AppClickListener to the
 * OnAppSelectListener with the app id.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class AppAdapter extends BaseAdapter {

	/**
	 * Receives the id of the app whose checkbox was tapped but not the checked state, so the
	 * receiver decides what a tap means.
	 */
	public interface OnAppSelectListener {
		public void onAppSelected(long id);
	}

	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	private List<App> apps;
	private List<StudySite> studySites;
	private Bitmap defaultIcon;
	OnAppSelectListener listener;

	public AppAdapter(Context context, List<App> apps, OnAppSelectListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.apps = apps;
		this.listener = listener;
		// Read once here, so every row bind searches the same study-site list.
		this.studySites = ((BelraLioApplication) context.getApplicationContext()).getStudySites();
		// Decoded once so each non-whitelisted study-site row can get a gray copy without decoding
		// the resource again.
		defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_study_site);
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}
	
	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return getApp(position);
	}

	public App getApp(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mode_app_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			holder.selected = (CheckBox) convertView.findViewById(R.id.selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		App app = getApp(position);
		if (app != null) {
			holder.name.setText(app.getName());
			String iconUrl = app.getIcon();
			// With no URL, any pending load for this recycled ImageView is cancelled, so a late
			// download for an earlier row cannot overwrite the icon set below.
			if (iconUrl == null) {
				ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			}
			if (app.isInWhitelist()) {
				if (iconUrl != null) {
					ImageLoader.getInstance().displayImage(iconUrl, holder.icon, displayOptions);
				} else {
					// Study sites are matched by id. On a match, the name shown becomes the
					// URL-decoded site name, e.g. "My%20Site" becomes "My Site"; without a match,
					// a generic unknown icon is used.
					boolean found = false;
					if (studySites != null) {
						for (StudySite studySite : studySites) {
							if (studySite.getId() == app.getId()) {
								holder.icon.setImageResource(R.drawable.ic_study_site);
								holder.name.setText(Uri.decode(studySite.getName()));
								found = true;
								break;
							}
						}
					}
					if (!found) {
						holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
					}
				}
				holder.selected.setChecked(true);
			} else {
				if (iconUrl != null) {
					// The listener swaps in a grayscale copy once the color image has loaded.
					ImageLoader.getInstance().displayImage(iconUrl, holder.icon, displayOptions, new AppImageLoadListener(this, holder));
				} else {
					boolean found = false;
					if (studySites != null) {
						for (StudySite studySite : studySites) {
							if (studySite.getId() == app.getId()) {
								holder.icon.setImageBitmap(AppUtils.toGrayscale(defaultIcon));
								holder.name.setText(Uri.decode(studySite.getName()));
								found = true;
								break;
							}
						}
					}
					if (!found) {
						holder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
					}
				}
				holder.selected.setChecked(false);
			}
			// A new listener is set on every bind, so a recycled checkbox reports the app now in
			// the row and not the one it was first made for.
			holder.selected.setOnClickListener(new AppClickListener(this, app));
		}
		return convertView;
	}

	protected static class ViewHolder {
		ImageView icon;
		ImageView placeholder;
		TextView name;
		CheckBox selected;
	}
}
