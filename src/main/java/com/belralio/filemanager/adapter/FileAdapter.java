/*
 * Backs a file list with FileInfo entries, binding name, icon and selection controls to a newly
 * inflated row for each position. Directory rows send taps to the caller's clickListener, tagged
 * with the FileInfo. File rows send taps to a shared FileItemClickListener, which finds the row
 * checkbox through the content view's tag. The checkbox ignores direct touches, and
 * FileCheckedListener copies its state into FileInfo.selected. Chosen paths are kept separately in
 * selectedPaths, filled by select or selectPath and emptied by setFiles or clearSelection.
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
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.thumb.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter
{
	// 当前界面的目录列表
	private List<FileInfo> files;

	// 选中的文件路径
	private ArrayList<String> selectedPaths = new ArrayList<String>();

	// 上下文
	private Context context;
	private LayoutInflater inflater;
	private IconLoader thumbLoader;

	/**
	 * Supplied by the caller; it receives taps on directory rows, with the view tag set to that
	 * row's FileInfo.
	 */
	private View.OnClickListener clickListener;
	/**
	 * A single instance serves every file row, because it reads all row state from the tapped
	 * view's tag.
	 */
	private View.OnClickListener itemClickListener = new FileItemClickListener(this);

	public FileAdapter(Context context, List<FileInfo> files, View.OnClickListener clickListener)
	{
		this.context = context;
		this.files = files;
		this.inflater = LayoutInflater.from(this.context);
		this.thumbLoader = new IconLoader(this.context);
		this.clickListener = clickListener;
	}

	public void setFiles(List<FileInfo> files)
	{
		// Clearing first keeps paths from the old list out of the new selection;
		// notifyDataSetInvalidated then makes the list rebuild.
		selectedPaths.clear();
		this.files = files;
		notifyDataSetInvalidated();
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
		FileInfo fileInfo = (FileInfo) getItem(position);
		
		// A row is inflated on every call and convertView is not reused, so the holder lives only
		// for this bind.
		FileViewHolder holder = new FileViewHolder();
		convertView = inflater.inflate(R.layout.usb_listview_itme, null);
		holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_imageView);
		holder.iconView2 = (ImageView) convertView.findViewById(R.id.list_item_imageView2);
		holder.nameText = (TextView) convertView.findViewById(R.id.list_item_textView1);
		holder.infoText = (TextView) convertView.findViewById(R.id.list_item_textView2);
		holder.editCheckBox = (CheckBox) convertView.findViewById(R.id.list_item_edit_imagview);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
		holder.contentView = convertView.findViewById(R.id.list_item_content);
		holder.operationView = convertView.findViewById(R.id.onefile_opreation);

		holder.nameText.setText(fileInfo.fileName);

		if (fileInfo.isDir)
		{
			holder.iconView2.setImageResource(R.drawable.file_icon_direction);
			holder.iconView.setVisibility(View.GONE);
			holder.infoText.setVisibility(View.GONE);
		}
		else
		{
			// IconLoader receives both image views and decides what each shows for this file.
			this.thumbLoader.load(fileInfo, holder.iconView2, holder.iconView);
		}

		// File rows tag the checkbox with the FileInfo for FileCheckedListener, and tag the
		// content view with the checkbox for FileItemClickListener.
		if (!fileInfo.isDir)
		{
			holder.checkBox.setTag(fileInfo);
			// The checkbox is not clickable and FileTouchListener consumes its touches, so it
			// changes only through the row tap.
			holder.checkBox.setClickable(false);
			holder.checkBox.setOnTouchListener(new FileTouchListener(this));
			holder.checkBox.setOnCheckedChangeListener(new FileCheckedListener(this));

			holder.contentView.setTag(holder.checkBox);
			holder.contentView.setOnClickListener(itemClickListener);
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.contentView.setTag(fileInfo);
			holder.contentView.setOnClickListener(clickListener);
			holder.checkBox.setVisibility(View.GONE);
		}

		holder.editCheckBox.setVisibility(View.GONE);
		holder.operationView.setVisibility(View.GONE);

		// The change listener is already attached, so restoring the state writes the same value
		// back into FileInfo.selected.
		holder.checkBox.setChecked(fileInfo.selected);
		
		// Files over Integer.MAX_VALUE bytes, for example 3 GB (3221225472 bytes), keep the
		// checkbox's space but hide it; FileItemClickListener also refuses to select them.
		if(fileInfo.fileSize > Integer.MAX_VALUE)
		{
			holder.checkBox.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller alter this adapter's
	 * selection.
	 */
	public ArrayList<String> getSelectedPaths()
	{
		return selectedPaths;
	}

	public void clearSelection()
	{
		selectedPaths.clear();
	}

	public void select(FileInfo fileInfo)
	{
		selectPath(fileInfo.filePath);
	}

	/**
	 * Duplicates are ignored, so each path appears at most once and deselectPath removes that
	 * single entry.
	 */
	public void selectPath(String filepath)
	{
		if (!selectedPaths.contains(filepath))
			selectedPaths.add(filepath);
	}

	public void deselectPath(String filepath)
	{
		if (selectedPaths.contains(filepath))
			selectedPaths.remove(filepath);
	}

	public void deselect(FileInfo fileInfo)
	{
		deselectPath(fileInfo.filePath);
	}

	public final class FileViewHolder
	{
		public ImageView iconView;
		public ImageView iconView2;
		public TextView nameText;
		public TextView infoText;
		public CheckBox editCheckBox;
		public CheckBox checkBox;

		public View contentView;
		public View operationView;
	}
}
