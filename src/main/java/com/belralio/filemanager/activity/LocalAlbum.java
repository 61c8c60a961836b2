/*
 * Shows the device's photo albums as a list and can add a freshly taken camera photo to the shared
 * selection. onCreate sets up a portrait, title-less window, starts a spinning loading image and
 * runs ScanTask on a new thread. showAlbums wraps AlbumManager's album map in an AlbumAdapter,
 * which fills the activity's albumNames field and sorts it. onActivityResult handles a successful
 * capture: it builds an AlbumImage from the camera file, including its EXIF rotation, and appends
 * it to AlbumManager's image list. It then sets the manager's active flag and closes the screen.
 * The AlbumManager singleton is the state shared with LocalAlbumDetail.
 */
package com.belralio.filemanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.filemanager.util.AlbumManager;
import com.belralio.filemanager.util.AlbumManager.AlbumImage;
import com.belralio.filemanager.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 本地相册(相册列表)
 * */
public class LocalAlbum extends ManagedActivity {
	ListView albumList;
	ImageView progressBar;
	AlbumManager albumManager;
	View cameraView;
	List<String> albumNames;

	/**
	 * Request code 2 is reported to the calling activity's onActivityResult, not to this class,
	 * which only reacts to code 1.
	 */
	public static void startForResult(Activity activity) {
		Intent intent = new Intent(activity, LocalAlbum.class);
		activity.startActivityForResult(intent, 2);
	}
	View.OnClickListener cameraClickListener = new CaptureClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is set, so these window settings come
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_local_album);
		
		albumList = (ListView)findViewById(R.id.local_album_list);
		cameraView=findViewById(R.id.loacal_album_camera);
		cameraView.setOnClickListener(cameraClickListener);
		// The camera entry gets its click listener but starts hidden, so capture cannot be
		// triggered from this view until it is made visible.
		cameraView.setVisibility(View.GONE);
		progressBar = (ImageView)findViewById(R.id.progress_bar);
		albumManager = AlbumManager.getInstance();
		
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
		progressBar.startAnimation(animation);
		View closeButton = findViewById(R.id.album_back);
		closeButton.setOnClickListener(new AlbumCloseClickListener(this));
		
        
        // The album scan runs off the main thread, and the list stays empty until showAlbums
        // installs an adapter.
        new Thread(new ScanTask(this)).start();
        
        albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		
	}

	
	/**
	 * Each call builds a new adapter from the current album map, and that constructor also
	 * rebuilds albumNames. Because it calls setAdapter, it has to run on the UI thread.
	 */
	public void showAlbums() {
		albumList.setAdapter(new AlbumAdapter(this, albumManager.getAlbums()));
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK does anything. Other codes, cancelled results and the
		// Intent data are ignored.
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					// The photo's location comes from AlbumManager's stored camera path, not from
					// the result Intent. A blank path shows the same failure toast as a missing
					// file.
					String filePath = AlbumManager.getInstance().getCameraPath();
					if (CommonUtils.isBlank(filePath)) {
						Toast.makeText(LocalAlbum.this, R.string.upload_loadimage_fail, Toast.LENGTH_SHORT).show();
					} else {
						File temp = new File(filePath);
						if (temp.exists()) {
							Uri uri = Uri.fromFile(temp);
							AlbumImage image = new AlbumImage();
							image.setPath(uri.toString());
							image.setThumbnailUri(uri.toString());
							// For example, a photo tagged ORIENTATION_ROTATE_90 is stored with
							// rotation 90.
							image.setRotation(this.readExifRotation(filePath));
							AlbumManager.getInstance().getImages().add(image);
							// LocalAlbumDetail checks this flag in onCreate and finishes at once
							// when it is false.
							AlbumManager.getInstance().setActive(true);
							new Thread(new Runnable() {
								@Override
								public void run() {
								}
							});
							// The handler is created on the main thread, so finish runs on that
							// thread 1000 ms later.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, 1000);
						} else {
							Toast.makeText(LocalAlbum.this, R.string.upload_loadimage_fail,Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
		}
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees: 90, 180 or 270. Normal, flipped or
	 * transposed values and a missing tag (read as ORIENTATION_NORMAL) all give 0, and an
	 * IOException is printed and also gives 0.
	 */
	private int readExifRotation(String srcImagePath) {
		int rotation = 0;
		try {
			ExifInterface e = new ExifInterface(srcImagePath);
			
			int orientation = e.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90: {
				rotation = 90;
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_180: {
				rotation = 180;
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_270: {
				rotation = 270;
				break;
			}
			default:{
				break;
			}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return rotation;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * Inner class, so it writes the outer albumNames field. Row order comes from that sorted list,
	 * while getCount reads the map size; the two agree only while the map keeps the keys it had at
	 * construction.
	 */
	public class AlbumAdapter extends BaseAdapter {
		Context context;
		Map<String, List<AlbumImage>> albumMap;
		DisplayImageOptions displayOptions;

		AlbumAdapter(Context context, Map<String, List<AlbumImage>> albumMap) {
			this.albumMap = albumMap;
			this.context = context;
			albumNames = new ArrayList<String>();
			// Thumbnails are cached in memory only and decoded as RGB_565, which uses 2 bytes per
			// pixel instead of 4. The default file icon stands in while loading, on failure and
			// for an empty URI.
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
					.showImageForEmptyUri(R.drawable.file_icon_default).showImageOnFail(R.drawable.file_icon_default)
                    .showImageOnLoading(R.drawable.file_icon_default)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
			for (Map.Entry<String, List<AlbumImage>> entry : albumMap.entrySet()) {
				String key = entry.getKey();
				albumNames.add(key);
			}
			// The names are collected in map iteration order and then reordered by
			// FolderCountComparator, which gets both this adapter and the activity.
			Collections.sort(albumNames, new FolderCountComparator(this,LocalAlbum.this));
		}

		@Override
		public int getCount() {
			return albumMap.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AlbumViewHolder holder;
			// A recycled view without a holder tag is inflated again, so any view that is reused
			// always carries an AlbumViewHolder.
			if (convertView == null || convertView.getTag() == null) {
				holder=new AlbumViewHolder();
				convertView =  LayoutInflater.from(context)
						.inflate(R.layout.item_albumfoler, null);
				holder.thumbnail = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.title = (TextView) convertView.findViewById(R.id.textview);
				convertView.setTag(holder);
			}else {
				holder = (AlbumViewHolder) convertView.getTag();
			}
			
			String title = albumNames.get(position);
			List<AlbumImage> files = albumMap.get(title);
			// An album named "Camera" holding 12 images is shown as "Camera(12)".
			holder.title.setText( title+"("+files.size()+")");
			// Only the first image's thumbnail URI is loaded, and only when the album has at least
			// one image.
			if (files.size() > 0) {
				LogUtil.d("dev","files.get(0).getThumbnailUri() is"+files.get(0).getPath());
				ImageLoader.getInstance().displayImage(files.get(0).getThumbnailUri(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.thumbnail),
						displayOptions);
			}
			return convertView;
		}

		private class AlbumViewHolder {
			ImageView thumbnail;
			TextView title;
		}
	}

}
