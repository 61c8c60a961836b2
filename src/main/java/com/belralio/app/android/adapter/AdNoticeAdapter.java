/*
 * Feeds a list view with one image row per ad notice, each row showing only the notice's picture,
 * loaded through the shared Universal Image Loader instance. The list is held by reference and can
 * be swapped with setNotices, and a null list shows as empty. Rows are recycled through a
 * ViewHolder stored in the view tag, so each bind must reset the image that an earlier notice left
 * in the row.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.AdNotice;

import java.util.List;

public class AdNoticeAdapter extends BaseAdapter {

	private Context context;
	private List<AdNotice> notices;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	
	public AdNoticeAdapter(Context context, List<AdNotice> notices) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.notices = notices;
		// Images are kept in both the memory and the disk cache, so scrolling back to a row reuses
		// the earlier download.
		displayOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true).cacheOnDisk(true)
        .build();
	}
		
	public void setNotices(List<AdNotice> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view does not call getView before data has
		// been set.
		return notices == null ? 0 : notices.size();
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	public AdNotice getNotice(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflation and the findViewById lookup happen once per new row; recycled rows get
			// their holder back from the tag.
			convertView = inflater.inflate(R.layout.main_ad_list_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AdNotice notice = notices.get(position);
		String url = notice.getImg();
		// A notice with no image URL starts no load for its row and clears the row's image.
		if (url != null) {
			ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageDrawable(null);
		}
		return convertView;
	}
	
	protected static class ViewHolder {
		ImageView icon;
	}
}
