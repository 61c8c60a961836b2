/*
 * Lists FileInfo entries showing only name and icon, reusing recycled rows through a holder cached
 * in the row tag. Each row's content view is tagged with its FileInfo and sends taps to the
 * caller's clickListener; there is no selection state. setFiles swaps the list and calls
 * notifyDataSetChanged, so the existing list refreshes rather than being rebuilt.
 */
package com.belralio.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.thumb.IconLoader;

import java.util.List;

public class LocalFileAdapter extends BaseAdapter
{
	// 当前界面的目录列表
	private List<FileInfo> files;

	// 上下文
	private Context context;
	private LayoutInflater inflater;
	private IconLoader thumbLoader;

	private View.OnClickListener clickListener;
	
	public LocalFileAdapter(Context context, List<FileInfo> files, View.OnClickListener clickListener)
	{
		this.context = context;
		this.files = files;
		this.inflater = LayoutInflater.from(this.context);
		this.thumbLoader = new IconLoader(this.context);
		this.clickListener = clickListener;
	}

	public void setFiles(List<FileInfo> files)
	{	
		this.files = files;
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		return files.get(position);
	}

	@Override
	public int getCount()
	{
		return files.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group)
	{
		LocalFileViewHolder holder = null;
		
		if (convertView == null)
		{		
			holder = new LocalFileViewHolder();
			
			// This adapter uses the local row layout, unlike the other file adapters' shared
			// layout.
			convertView = inflater.inflate(R.layout.usb_listview_local_itme, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_imageView);
			holder.iconView2 = (ImageView) convertView.findViewById(R.id.list_item_imageView2);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_textView1);
			holder.infoText = (TextView) convertView.findViewById(R.id.list_item_textView2);			
			holder.contentView = convertView.findViewById(R.id.list_item_content);		
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (LocalFileViewHolder) convertView.getTag();
		}

		FileInfo fileInfo = (FileInfo) getItem(position);

		holder.nameText.setText(fileInfo.fileName);
		// Info text is hidden on every row, so no size is ever shown.
		holder.infoText.setVisibility(View.GONE);
		
		// Directories get a fixed folder image in iconView2 and hide iconView; files hand both
		// views to IconLoader.
		if (fileInfo.isDir)
		{
			holder.iconView2.setImageResource(R.drawable.file_icon_direction);
			holder.iconView.setVisibility(View.GONE);
		}
		else
		{
			this.thumbLoader.load(fileInfo, holder.iconView2, holder.iconView);
		}		
		
		// Listener and tag are set again on every bind because a recycled row would otherwise
		// still point at its previous FileInfo.
		holder.contentView.setOnClickListener(clickListener);		
		holder.contentView.setTag(fileInfo);
		
		return convertView;
	}

	public final class LocalFileViewHolder
	{
		public ImageView iconView;
		public ImageView iconView2;
		public TextView nameText;
		public TextView infoText;

		public View contentView;
	}
}
