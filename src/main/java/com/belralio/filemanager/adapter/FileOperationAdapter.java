/*
 * Lists FileInfo entries with name, icon and size, plus per-row operation controls whose wiring
 * depends on MainService's global view mode at bind time. In View mode the row tap goes to
 * itemClickListener tagged with the FileInfo. The edit checkbox shows or hides the row's operation
 * panel through OperationVisibilityListener. The panel's download, rename, move, copy and delete
 * buttons share operationClickListener and are all tagged with the same FileInfo. In other modes
 * the row tap is tagged with the checkbox, and OperationCheckedListener writes the checkbox state
 * into FileInfo.selected.
 */
package com.belralio.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.thumb.IconLoader;

import java.util.List;

public class FileOperationAdapter extends BaseAdapter
{
	// 当前界面的目录列表
	private List<FileInfo> files;

	// 上下文
	private Context context;
	private LayoutInflater inflater;
	private IconLoader thumbLoader;

	// 监听器
	private View.OnClickListener itemClickListener;
	/**
	 * All five operation buttons share this listener and carry the same tag, so the clicked view
	 * itself is what tells them apart.
	 */
	private View.OnClickListener operationClickListener;

	public FileOperationAdapter(Context context, List<FileInfo> files, View.OnClickListener itemClickListener,
			View.OnClickListener operationClickListener)
	{
		this.context = context;
		this.files = files;
		this.inflater = LayoutInflater.from(this.context);
		this.thumbLoader = new IconLoader(this.context);

		this.operationClickListener = operationClickListener;
		this.itemClickListener = itemClickListener;
	}

	/**
	 * No selection is cleared here; selection is held only in each FileInfo.selected.
	 */
	public void setFiles(List<FileInfo> files)
	{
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

		// 客户端文件布局
		FileOperationViewHolder holder = new FileOperationViewHolder();
		// A row is inflated on every call, so every listener and tag is bound afresh and nothing
		// carries over from a recycled row.
		convertView = inflater.inflate(R.layout.usb_listview_itme, null);

		// 初始化子布局元素
		holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_imageView);
		holder.iconView2 = (ImageView) convertView.findViewById(R.id.list_item_imageView2);
		holder.nameText = (TextView) convertView.findViewById(R.id.list_item_textView1);
		holder.infoText = (TextView) convertView.findViewById(R.id.list_item_textView2);
		holder.editCheckBox = (CheckBox) convertView.findViewById(R.id.list_item_edit_imagview);
		holder.checkBox = (CheckBox) convertView.findViewById(R.id.list_item_checkbox);
		holder.contentView = convertView.findViewById(R.id.list_item_content);
		holder.operationView = convertView.findViewById(R.id.onefile_opreation);

		// 操作按钮
		holder.downloadButton = (Button) convertView.findViewById(R.id.operation_download);
		holder.renameButton = (Button) convertView.findViewById(R.id.operation_rename);
		holder.moveButton = (Button) convertView.findViewById(R.id.operation_move);
		holder.copyButton = (Button) convertView.findViewById(R.id.operation_copy);
		holder.deleteButton = (Button) convertView.findViewById(R.id.operation_delete);

		holder.downloadButton.setOnClickListener(operationClickListener);
		holder.renameButton.setOnClickListener(operationClickListener);
		holder.moveButton.setOnClickListener(operationClickListener);
		holder.copyButton.setOnClickListener(operationClickListener);
		holder.deleteButton.setOnClickListener(operationClickListener);

		holder.downloadButton.setTag(fileInfo);
		holder.renameButton.setTag(fileInfo);
		holder.moveButton.setTag(fileInfo);
		holder.copyButton.setTag(fileInfo);
		holder.deleteButton.setTag(fileInfo);

		convertView.setTag(holder);

		// 设置各个元素信息内容
		holder.nameText.setText(fileInfo.fileName);

		if (fileInfo.isDir)
		{
			holder.iconView2.setImageResource(R.drawable.file_icon_direction);
			holder.iconView.setVisibility(View.GONE);
			// Directories show empty info text; files show their formatted size instead.
			holder.infoText.setText("");
		}
		else
		{
			this.thumbLoader.load(fileInfo, holder.iconView2, holder.iconView);
			// 文件大小
			String[] sizes = AppUtils.formatFileSize(fileInfo.fileSize);
			// formatFileSize returns at least two parts, which are joined with no separator.
			holder.infoText.setText(sizes[0] + sizes[1]);
		}

		// 显示编辑模式
		if (com.belralio.app.android.services.MainService.getViewMode().equals(MainService.ViewMode.View))
		{
			holder.contentView.setOnClickListener(itemClickListener);
			holder.contentView.setTag(fileInfo);
			// The edit checkbox carries the row's operation panel as its tag, which
			// OperationVisibilityListener shows when the box is checked.
			holder.editCheckBox.setTag(holder.operationView);
			holder.editCheckBox.setOnCheckedChangeListener(new OperationVisibilityListener(this));

			// In View mode every bound item's selection is cleared, so choices made in the other
			// mode are dropped as rows are shown.
			fileInfo.selected = false;
			holder.checkBox.setVisibility(View.GONE);
			holder.editCheckBox.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.checkBox.setTag(fileInfo);
			holder.contentView.setTag(holder.checkBox);
			holder.contentView.setOnClickListener(itemClickListener);
			holder.editCheckBox.setOnClickListener(null);

			// The checkbox consumes its own touches, so it changes only when code calls
			// setChecked.
			holder.checkBox.setOnTouchListener(new OperationTouchListener(this));
			holder.checkBox.setOnCheckedChangeListener(new OperationCheckedListener(this));

			holder.editCheckBox.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);

			// The change listener is already attached, so this writes the current selected value
			// back unchanged.
			holder.checkBox.setChecked(fileInfo.selected);
		}

		return convertView;
	}

	public final class FileOperationViewHolder
	{
		public ImageView iconView;
		public ImageView iconView2;
		public TextView nameText;
		public TextView infoText;
		public CheckBox editCheckBox;
		public CheckBox checkBox;

		public View contentView;
		public View operationView;

		public Button downloadButton;
		public Button renameButton;
		public Button moveButton;
		public Button copyButton;
		public Button deleteButton;
	}
}
