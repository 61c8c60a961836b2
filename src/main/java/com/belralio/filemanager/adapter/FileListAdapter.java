/*
 * Shows FileRecord entries, reusing recycled rows through a view holder cached in each row's tag.
 * Each row shows the record's name and size text. MainService's global view mode, read on every
 * bind, picks the controls: View mode hides the checkbox and shows the edit icon only for type
 * "D". Any other mode shows the checkbox and hides the edit icon. No click listeners are set here.
 */
package com.belralio.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.protocol.FileRecord;

import java.util.List;

public class FileListAdapter extends BaseAdapter
{
	private List<FileRecord> files;
	private Context context;
	private LayoutInflater inflater;

	public FileListAdapter(Context context, List<FileRecord> files)
	{
		this.context = context;
		this.files = files;
		this.inflater = LayoutInflater.from(this.context);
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
		FileListViewHolder holder = null;

		// The first use of a row inflates it and caches its view lookups in the holder. Recycled
		// rows take the holder from the tag, so every bound property is set again below.
		if (convertView == null)
		{
			holder = new FileListViewHolder();

			convertView = inflater.inflate(R.layout.usb_listview_itme, null);

			holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_imageView);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_item_textView1);
			holder.infoText = (TextView) convertView.findViewById(R.id.list_item_textView2);
			holder.editIcon = (CheckBox) convertView.findViewById(R.id.list_item_edit_imagview);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
			holder.contentView = convertView.findViewById(R.id.list_item_content);

			convertView.setTag(holder);
		}
		else
		{
			holder = (FileListViewHolder) convertView.getTag();
		}

		FileRecord record = (FileRecord) getItem(position);
		holder.nameText.setText(record.name);
		// The size value goes straight into setText with no formatting here.
		holder.infoText.setText(record.size);
		
		// Rows bound before a mode change keep their old visibility until they are bound again.
		if(com.belralio.app.android.services.MainService.getViewMode().equals(MainService.ViewMode.View))
		{
			holder.checkBox.setVisibility(View.GONE);
			
			// Only a type exactly equal to "D" shows the edit icon; every other value hides it.
			if(record.type.equals("D"))
			{
				holder.editIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.editIcon.setVisibility(View.GONE);
			}
		}
		else
		{
			// In other modes the checkbox is shown, and no row shows the edit icon.
			if(record.type.equals("D"))
			{
				holder.editIcon.setVisibility(View.GONE);
			}
			else
			{
				holder.editIcon.setVisibility(View.GONE);
			}
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	public final class FileListViewHolder
	{
		public ImageView iconView;
		public TextView nameText;
		public TextView infoText;
		public CheckBox editIcon;
		public CheckBox checkBox;
		public View contentView;
	}

}
