/*
 * Shows the images of one album as a grid of check boxes, and keeps the user's picks in the list
 * that AlbumManager.getImages returns. onCreate only proceeds when AlbumManager's active flag is
 * set, and it clears the flag after reading it. It then reads the folder name from the launching
 * Intent and starts a DetailLoadTask thread. DetailAdapter binds each AlbumImage to a cell and
 * sets the image as the check box tag. onCheckedChanged uses that tag to add or remove the image
 * from selectedFiles and refreshes the finish label. The finish button closes LocalAlbum through
 * ActivityStack and sets the active flag again.
 */
package com.belralio.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.filemanager.util.ActivityStack;
import com.belralio.filemanager.util.AlbumManager;
import com.belralio.filemanager.util.AlbumManager.AlbumImage;

import java.util.List;

public class LocalAlbumDetail extends ManagedActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	TextView titleView;
	TextView finishButton;
	GridView gridView;
	View titleBar;
	String folderName;
	List<AlbumImage> selectedFiles;
	List<AlbumImage> pendingFiles = null;
	AlbumManager albumManager = AlbumManager.getInstance();
    /**
     * A single listener instance is passed to every thumbnail load in the grid.
     */
    com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener imageLoadListener = new ImageTintListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_local_album_detail);
		// The active flag works as a one-shot gate. Without it set, the screen closes right after
		// inflating, and the return skips every lookup below.
		if(!AlbumManager.getInstance().isActive()) {
			finish();
			return;
		}
		
		titleView = (TextView) findViewById(R.id.album_title);
		finishButton = (TextView) findViewById(R.id.album_finish);
		gridView = (GridView) findViewById(R.id.gridview);
		titleBar = findViewById(R.id.album_title_bar);
		finishButton.setOnClickListener(this);
		findViewById(R.id.album_back).setOnClickListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras must not be null, so this screen has to be started with a local_folder_name
		// extra.
		folderName = bundle.getString("local_folder_name");
		
		new Thread(new DetailLoadTask(this)).start();

		selectedFiles = albumManager.getImages();
		// The flag is cleared only after the image list is read, so opening the screen again needs
		// something to set it first.
		AlbumManager.getInstance().setActive(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_back:
			finish();
			break;
		case R.id.album_finish:
			// Closes the album list screen too, then sets the active flag so the next check of the
			// flag passes.
			ActivityStack.getInstance().finishActivity(LocalAlbum.class);
			AlbumManager.getInstance().setActive(true);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The check box tag is the AlbumImage bound in getView. The contains checks stop an image from
	 * being added twice, and they make a remove of an absent image do nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		if (!isChecked) {
			if (selectedFiles.contains(buttonView.getTag())) {
				selectedFiles.remove(buttonView.getTag());
			}
		} else {
			if (!selectedFiles.contains(buttonView.getTag())) {
				selectedFiles.add((AlbumImage) buttonView.getTag());
			}
		}
		String title;
		// The label counts this screen's picks plus AlbumManager's selected count. For example, 3
		// here and 2 there format 5 into upload_loadimage_finish. A total of 0 formats the string
		// "0" and disables the button.
		if (selectedFiles.size() + AlbumManager.getInstance().getSelectedCount() > 0) {
			title = String.format(
					getResources().getString(R.string.upload_loadimage_finish),
					selectedFiles.size() + AlbumManager.getInstance().getSelectedCount());
			finishButton.setEnabled(true);
		} else {
			title = String.format(
					getResources().getString(R.string.upload_loadimage_finish),
					"0");
			finishButton.setEnabled(false);
		}
		finishButton.setText(title);
	}

	/**
	 * One cell per AlbumImage in files. getItem returns the image at that position through
	 * getFile.
	 */
	public class DetailAdapter extends BaseAdapter {
		private Context context;
		List<AlbumImage> files;
		private LayoutInflater inflater;
		DisplayImageOptions displayOptions;

		@Override
		public Object getItem(int position) {

			return getFile(position);
		}

		public DetailAdapter(Context context, List<AlbumImage> files) {
			this.context = context;
			this.files = files;
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
					.showImageForEmptyUri(R.drawable.file_icon_default).showImageOnFail(R.drawable.file_icon_default)
                    .showImageOnLoading(R.drawable.file_icon_default)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		}

		@Override
		public int getCount() {
			return files.size();
		}

		public AlbumImage getFile(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			DetailViewHolder holder = new DetailViewHolder();
			if (convertView == null || convertView.getTag() == null) {
				holder = new DetailViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.detail_list_item, null);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkbox);
				// The activity itself receives every check box change, and each cell identifies
				// its image by its tag.
				holder.checkBox.setOnCheckedChangeListener(LocalAlbumDetail.this);
				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}
			ImageView thumbnail = holder.thumbnail;
			AlbumImage localFile = files.get(position);
			LogUtil.d("dev","localFile.getThumbnailUri() is"+localFile.getThumbnailUri());
			ImageLoader.getInstance().displayImage(localFile.getThumbnailUri(),
                    new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.thumbnail),
					displayOptions,
                    imageLoadListener,
                    null);
			// The tag is set before setChecked, so a change fired while a recycled cell is rebound
			// finds the list already matching the new state. It then only refreshes the label.
			holder.checkBox.setTag(localFile);
			holder.checkBox.setChecked(selectedFiles
					.contains(localFile));
			// A new click listener is attached at every bind, built with this adapter.
			holder.thumbnail.setOnClickListener(new AlbumItemClickListener2(this));
			return convertView;
		}

		private class DetailViewHolder {
			ImageView thumbnail;
			CheckBox checkBox;
		}
	}
}
