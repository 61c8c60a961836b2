/*
 * Fills a photo grid from FileInfo entries, loading each image over HTTP with Universal Image
 * Loader from the gateway address plus the file path. Cells are recycled through a holder cached
 * in the tag. MainService's global view mode picks the behaviour: View mode hides the checkbox,
 * clears the item's selection and tags the cell with its FileInfo. Other modes show a checkbox
 * tagged with the FileInfo, tag the cell with that checkbox, and let PhotoCheckedListener keep
 * FileInfo.selected in step. Both modes route cell taps to one clickListener, which therefore
 * receives either tag type.
 */
package com.belralio.filemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.thumb.IconLoader;

import java.util.List;

public class PhotoAdapter extends BaseAdapter
{
	private Context context;
	private List<FileInfo> photos;
	private LayoutInflater inflater;
	private IconLoader thumbLoader;

	private View.OnClickListener clickListener;
	private DisplayImageOptions imageOptions;
	
	public PhotoAdapter(Context context, List<FileInfo> photos, View.OnClickListener clickListener)
	{
		this.context = context;
		this.photos = photos;
		this.inflater = LayoutInflater.from(this.context);
		this.thumbLoader = new IconLoader(this.context);
		this.clickListener = clickListener;
		
		// Images are cached in memory only, not on disk, and the picture icon stands in while
		// loading, on failure or for an empty URI. RGB_565 uses 2 bytes per pixel instead of 4 for
		// ARGB_8888, which halves bitmap memory.
		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.showImageForEmptyUri(R.drawable.file_icon_picture)
		.showImageOnFail(R.drawable.file_icon_picture)
		.showImageOnLoading(R.drawable.file_icon_picture)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
		.build();
	}
	
	public void setPhotos(List<FileInfo> photos)
	{
		this.photos = photos;
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
	public int getCount()
	{
		return photos.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group)
	{
		PhotoViewHolder holder = null;
		
		if (convertView == null)
		{
			holder = new PhotoViewHolder();
			
			convertView = inflater.inflate(R.layout.activity_photo_griditem, null);
			
			holder.contentView = convertView.findViewById(R.id.content_view);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);		
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (PhotoViewHolder) convertView.getTag();
		}

		FileInfo fileInfo = (FileInfo) getItem(position);
		// filePath is appended right after the gateway IP with no separator, so it has to carry
		// its own leading slash.
		ImageLoader.getInstance().displayImage("http://"+RouterProtocol.getInstance().getGatewayIp()+fileInfo.filePath, holder.imageView, imageOptions, null, null);
		
		if(com.belralio.app.android.services.MainService.getViewMode().equals(MainService.ViewMode.View))
		{
			// View mode clears the selection of each item it binds, so choices from the other mode
			// are dropped.
			fileInfo.selected = false;
			holder.contentView.setTag(getItem(position));
			holder.checkBox.setVisibility(View.GONE);
			holder.contentView.setOnClickListener(clickListener);
		}
		else
		{
			holder.checkBox.setVisibility(View.VISIBLE);		
			holder.checkBox.setTag(fileInfo);
			holder.contentView.setTag(holder.checkBox);
			holder.contentView.setOnClickListener(clickListener);
			
			// The checkbox consumes its own touches and changes only when code calls setChecked.
			holder.checkBox.setOnTouchListener(new PhotoTouchListener(this));
			holder.checkBox.setOnCheckedChangeListener(new PhotoCheckedListener(this));
			
			// The change listener is already attached, so restoring the state writes the same
			// value back into FileInfo.selected.
			holder.checkBox.setChecked(fileInfo.selected);
		}
				
		return convertView;
	}
	
	public static class PhotoViewHolder 
	{
		public ImageView imageView;
		public CheckBox checkBox;
		public View contentView;
	}

}
