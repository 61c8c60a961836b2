/*
 * Home screen for an attached USB device. On the first launch it extracts bundled assets, then
 * picks a log directory for VidonPlayer's environment setup, binds MainService and wires the views
 * and list adapter. Once service is set, onResume registers the error listener and requests the
 * file list. showUsbInfo takes a UsbInfoResultResponse: it stores the root path and space figures
 * on the service, sizes seven colour bars and rebuilds fileTypes for FileTypeAdapter. An empty or
 * null result switches to the no-device note instead.
 */
package com.belralio.filemanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.UsbInfoResult;
import com.belralio.app.android.entities.UsbInfoResultResponse;
import com.belralio.app.android.entities.UsbInfoResultResponse.FileType;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.callback.Action;
import com.belralio.filemanager.util.AssetUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.selvevel.player.VidonPlayer;

public class RootDirActivity extends Activity {

	private static final int REQUEST_FIRST = 102;

	private static final int REQUEST_SECOND = 103;

	private View usbInfoView;
	private View infoNoteView;
	private ImageView backButton;
	private ImageView downUploadButton;
	private View colorSettingView;
	/**
	 * Bar slots as showUsbInfo fills them: 0 video, 1 pic, 2 txt, 3 music, 4 pack, 5 other, 6
	 * whatever percentage remains.
	 */
	private TextView[] percentViews = new TextView[7];
	private View headerView;
	private TextView totalUsedView;
	private View noteErrorView;
	private View noDeviceView;
	private View notSupportView;
	private TextView noteContent;
	private ListView listView;

	/**
	 * Backs FileTypeAdapter and is rebuilt by showUsbInfo in the order file, music, video, pic,
	 * txt, pack, other.
	 */
	private ArrayList<UsbInfoResultResponse.FileType> fileTypes;

	private FileTypeAdapter adapter;
	MainService service;

	/**
	 * Keyed by the type strings used in showUsbInfo. getView unboxes the looked-up value, so each
	 * key shown in the list needs an entry before it is drawn.
	 */
	HashMap<String, Integer> typeIcons;
	HashMap<String, Integer> typeNames;
	private int[] levels;
	private String logTag = "ender";

	/**
	 * Created with the field so it exists before onCreate binds and onDestroy unbinds with the
	 * same object.
	 */
	private ServiceConnection	serviceConnection = new RootDirServiceConnection(
																this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// remove title

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The "count" value in "appstatus" works as a first-run flag: assets are extracted only
		// while it is 0, then it is set to 1 so later launches skip the copies.
		SharedPreferences sp = getSharedPreferences("appstatus", MODE_PRIVATE);
		int count = sp.getInt("count", 0);
		if (count==0) {
			Log.d("ender", "count is 0");
			AssetUtils.copyFontIfMissing(this);
			AssetUtils.extractSettingsIfMissing(this);
			AssetUtils.extractShadersIfMissing(this);
			AssetUtils.extractLibIfMissing(this);
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt("count", 1);
			// commit writes synchronously, so the flag is on disk before the activity goes on.
			ed.commit();
		}

		// Log directory choice: Android/data/<package>/Log/ on external storage when it is
		// mounted, otherwise Log/ under the app's internal cache directory.
		File cacheDir = null;
		String sdCard = "";
		try {
			sdCard = Environment.getExternalStorageState();
		} catch (java.lang.NullPointerException e) {
		}

		if (Environment.MEDIA_MOUNTED.equals(sdCard)) {
			File dataDir = new File(
				new File(Environment.getExternalStorageDirectory(), "Android"),
				"data");
			cacheDir = new File(
				new File(dataDir, getApplicationContext().getPackageName()),
				"Log/");
			// Only a directory created here gets the .nomedia marker; an existing one is used as
			// it is.
			if (!cacheDir.exists()) {
				if (cacheDir.mkdirs()) {
					try {
						new File(cacheDir, ".nomedia").createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					Log.e(" getExternalCacheDir ", "create log error form sdcard");
					// Clearing cacheDir makes the internal-cache fallback below take over.
					cacheDir = null;
				}
			}
		}
		if (cacheDir == null) {
			cacheDir = getApplicationContext().getCacheDir();
			if (cacheDir != null) {
				cacheDir = new File(cacheDir, "Log/");

				if (!cacheDir.exists()) {
					if (!cacheDir.mkdirs()) {
						Log.e(" getExternalCacheDir ",
								"create log error form data");
					}
				}
			}
		}
		Log.d("ender",""+cacheDir.toString());

		//First init environment
		if (VidonPlayer.ntInitEnvironment(getApplicationContext(),
				cacheDir.toString())) {
			// Test extraction of a 320x240 thumbnail from a fixed sample video to a fixed output
			// file; only the outcome is logged.
			String videoPathUrl = "/sdcard/AVRVideo/skyrim.360.mp4";
			boolean bRet = VidonPlayer.ntExtractThumb(videoPathUrl,
					320,
					240,
					"/sdcard/1.jpg");
			if (!bRet) {
				Log.d(logTag,"VidonPlayer.ntExtractThumb failed");
				Log.d(logTag,"VidonPlayer.ntExtractThumb failed");
				Log.d(logTag,"VidonPlayer.ntExtractThumb failed");
			}else {
				Log.d(logTag,"VidonPlayer.ntExtractThumb successful");
			}
		}else {
			Log.d(logTag,"VidonPlayer.ntInitEnvironment failed");
		}

		// The layout must be set before findViews, which looks up views in it.
		this.setContentView(R.layout.activity_usbindex);

		Intent serviceIntent = new Intent(this, MainService.class);
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		findViews();
		// Runs after findViews because it attaches the adapter to listView.
		setupAdapter();
	}

	private void setupAdapter() {
		fileTypes = new ArrayList<UsbInfoResultResponse.FileType>();
		adapter = new FileTypeAdapter(this);
		listView.setAdapter(adapter);
	}

	private void findViews() {
		headerView = findViewById(R.id.header);
		usbInfoView = findViewById(R.id.usb_index_info);
		noDeviceView = findViewById(R.id.no_device_view);
		notSupportView = findViewById(R.id.not_support_view);
		noteErrorView = findViewById(R.id.note_error_view);
		noteErrorView.setOnClickListener(new RootDirRefreshListener(this));
		infoNoteView = findViewById(R.id.info_note_view);
		backButton = (ImageView) findViewById(R.id.usb_index_back);
		downUploadButton = (ImageView) findViewById(R.id.usb_index_downupload);
		colorSettingView = findViewById(R.id.color_setting);
		noteContent = (TextView) findViewById(R.id.note_content);
		totalUsedView = (TextView) findViewById(R.id.usb_total_used);
		percentViews[0] = (TextView) findViewById(R.id.usb_1_percent);
		percentViews[1] = (TextView) findViewById(R.id.usb_2_percent);
		percentViews[2] = (TextView) findViewById(R.id.usb_3_percent);
		percentViews[3] = (TextView) findViewById(R.id.usb_4_percent);
		percentViews[4] = (TextView) findViewById(R.id.usb_5_percent);
		percentViews[5] = (TextView) findViewById(R.id.usb_6_percent);
		percentViews[6] = (TextView) findViewById(R.id.usb_7_percent);
		listView = (ListView) findViewById(R.id.usb_listview);

		downUploadButton.setOnClickListener(new RootDirUploadListener(this));
		backButton.setOnClickListener(new RootDirFinishListener(this));
		listView.setOnItemClickListener(new RootDirItemClickListener(this));
	}

	/**
	 * Uses only the first result from the response and fills service state, the summary text, the
	 * bar widths and the type list in one pass.
	 */
	public void showUsbInfo(UsbInfoResultResponse response) {
		List<UsbInfoResult> infoResults = response.getInfo();
		if (infoResults != null && infoResults.size() > 0) {
			Log.d("ender", "infoResults is "+infoResults+" infoResults.size() is "+infoResults.size());
			setInfoVisible(true);
			UsbInfoResult result = infoResults.get(0);
			// The device path becomes both the pending path and the root path, so navigation
			// starts at the device root.
			service.setPendingPath(result.getPath());
			service.setRootPath(result.getPath());

			service.totalSpace = result.getTotal();
			service.usedSpace = result.getUsed();
			String[] usedSizes = AppUtils.formatFileSize(result.getUsed()
				.longValue());
			String[] allSizes = AppUtils.formatFileSize(result.getTotal()
				.longValue());
			// Joins the two parts of each formatted size into a "used/total" text.
			String usedText = usedSizes[0] + usedSizes[1] + "/" + allSizes[0]
				+ allSizes[1];
			long total = result.getTotal().longValue();
			totalUsedView.setText(usedText);
			// Cleared first so repeated responses replace the list instead of appending to it.
			fileTypes.clear();

			FileType fileType = new FileType();
			fileType.data = result.getFile();
			fileType.type = "file";
			// data[0] is what the service stores and the list row shows; data[1] is what feeds the
			// bar percentage.
			service.putFileSize("file",
					Long.valueOf(fileType.data[0].longValue()));
			// The "file" entry gets no bar of its own and adds 0 to the sum used for slot 6.
			final int percent = 0;
			// Pixels per percent point, using integer division: a 1080 px wide view gives 10, so a
			// full 100 % bar is 1000 px. Before layout the width is 0, which makes every bar 0 px
			// wide.
			int percentWidth = colorSettingView.getWidth() / 100;
			LogUtil.d("ender", "percent:" + percent + "\tpercentWidth:"
					+ percentWidth);
			fileTypes.add(fileType);

			FileType musicType = new FileType();
			musicType.data = result.getMusic();
			musicType.type = "music";
			int musicPercent = percentOf(total, musicType.data[1].longValue());
			service.putFileSize("music",
					Long.valueOf(musicType.data[0].longValue()));
			// Music goes to slot 3, not in list order; see percentViews for the full mapping.
			setPercentWidth(percentViews[3], musicPercent, percentWidth);
			fileTypes.add(musicType);

			FileType videoType = new FileType();
			videoType.data = result.getVideo();
			videoType.type = "video";
			int videoPercent = percentOf(total, videoType.data[1].longValue());
			service.putFileSize("video",
					Long.valueOf(videoType.data[0].longValue()));
			setPercentWidth(percentViews[0], videoPercent, percentWidth);
			fileTypes.add(videoType);

			FileType picType = new FileType();
			picType.data = result.getPic();
			picType.type = "pic";
			int picPercent = percentOf(total, picType.data[1].longValue());
			service.putFileSize("pic",
					Long.valueOf(picType.data[0].longValue()));
			setPercentWidth(percentViews[1], picPercent, percentWidth);
			fileTypes.add(picType);

			FileType txtType = new FileType();
			txtType.data = result.getTxt();
			txtType.type = "txt";
			service.putFileSize("txt",
					Long.valueOf(txtType.data[0].longValue()));
			int txtPercent = percentOf(total, txtType.data[1].longValue());
			setPercentWidth(percentViews[2], txtPercent, percentWidth);
			fileTypes.add(txtType);

			FileType packType = new FileType();
			packType.data = result.getPack();
			packType.type = "pack";
			service.putFileSize("pack",
					Long.valueOf(packType.data[0].longValue()));
			int packPercent = percentOf(total, packType.data[1].longValue());
			setPercentWidth(percentViews[4], packPercent, percentWidth);
			fileTypes.add(packType);

			FileType otherType = new FileType();
			otherType.data = result.getOther();
			otherType.type = "other";
			service.putFileSize("other",
					Long.valueOf(otherType.data[0].longValue()));
			int otherPercent = percentOf(total, otherType.data[1].longValue());
			setPercentWidth(percentViews[5], otherPercent, percentWidth);
			// Segment 6 gets 100 minus the music, video, pic, txt, pack and other percents. If
			// those add up to 40, it gets 60 × percentWidth.
			int last = percent + musicPercent + videoPercent + picPercent
				+ txtPercent + packPercent + otherPercent;
			setPercentWidth(percentViews[6], (100 - last), percentWidth);

			// Needed so the ListView redraws from the rebuilt fileTypes.
			adapter.notifyDataSetChanged();
		} else {
			// Both a null and an empty result end up on the no-device note.
			if(infoResults==null){
				Log.d("ender", "infoResults is "+infoResults);
			}else{
				Log.d("ender", "infoResults size is  "+infoResults.size());
			}

			this.showNoDevice();
			setInfoVisible(false);
		}
	}

	/**
	 * Sets the width in pixels as percent times pixels-per-percent, e.g. 25 × 10 = 250 px.
	 */
	private void setPercentWidth(TextView textView, int percent, int width) {
		ViewGroup.LayoutParams params = textView.getLayoutParams();
		params.width = percent * width;
		textView.setLayoutParams(params);
	}

	/**
	 * Rules: a part larger than total gives 100; a zero total or a zero part gives 1; otherwise
	 * the result is floor(part / total × 100), raised to 1 if needed. For example, 3 of 1000 is
	 * 0.3 and becomes 1, while 250 of 1000 gives 25.
	 */
	private int percentOf(long total, long part) {
		final int MIN_PERCENT = 1;
		int percent = MIN_PERCENT;
		if (part > total) {
			percent = 100;
		} else {
			if (total != 0 && part != 0) {

				percent = Double
					.valueOf(part / (total * 1.0D) * 100.0D).intValue();
				if (percent < 1)
					percent = MIN_PERCENT;
			}
		}
		return percent;

	}

	/**
	 * Switches between the device info panel and the note panel, so only one of them is visible at
	 * a time.
	 */
	public void setInfoVisible(Boolean visible) {
		if (visible) {
			usbInfoView.setVisibility(View.VISIBLE);
			infoNoteView.setVisibility(View.GONE);
		} else {
			usbInfoView.setVisibility(View.GONE);
			infoNoteView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Until service has been set, nothing is requested here.
		if (service != null) {
			service.setUploadCallback(errorListener);
			service.requestFileListWith(resultCallback);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate.
		unbindService(serviceConnection);
	}

	/**
	 * Reads the outer fileTypes list directly, so changes there show up after
	 * notifyDataSetChanged.
	 */
	public class FileTypeAdapter extends BaseAdapter {

		private Context context;

		public FileTypeAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return fileTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return fileTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			// A recycled row already carries its ItemHolder in its tag, so the lookups below are
			// done only when a row is first inflated.
			if (convertView != null) {
				holder = (ItemHolder) convertView.getTag();
			} else {
				holder = new ItemHolder();
				convertView = LayoutInflater.from(context).inflate(
					R.layout.item_file_type, null);
				holder.icon = (ImageView) convertView
					.findViewById(R.id.type_item_image);
				holder.name = (TextView) convertView
					.findViewById(R.id.type_name);
				holder.size = (TextView) convertView
					.findViewById(R.id.type_size);

				convertView.setTag(holder);
			}
			FileType type = fileTypes.get(position);

			// Unboxed to int, so a type with no icon entry fails here.
			int typeImage = typeIcons.get(type.type);
			holder.icon.setImageResource(typeImage);
			holder.name.setText(typeNames.get(type.type).intValue());
			// Shows the raw data[0] number, without the size formatting used for the summary text.
			holder.size.setText("" + type.data[0].longValue());
			return convertView;
		}
	}

	public void showNoDevice() {
		noDeviceView.setVisibility(View.VISIBLE);
		noteErrorView.setVisibility(View.GONE);
		notSupportView.setVisibility(View.GONE);
	}

	/**
	 * Has the same effect as showNoDevice.
	 */
	public void resetNoDevice(){
		noDeviceView.setVisibility(View.VISIBLE);
		noteErrorView.setVisibility(View.GONE);
		notSupportView.setVisibility(View.GONE);
	}

	public void showNotSupport() {
		notSupportView.setVisibility(View.VISIBLE);
		noDeviceView.setVisibility(View.GONE);
		noteErrorView.setVisibility(View.GONE);
	}

	/**
	 * Holds one row's child views so getView does not look them up again on reuse.
	 */
	public final class ItemHolder {
		public ImageView icon;
		public TextView name;
		public TextView size;
	}

	/**
	 * These helpers are built with the activity before onCreate runs; onResume hands the first two
	 * to the service.
	 */
	Action	errorListener	= new RootDirErrorListener(this);
	ResultCallback resultCallback = new RootDirRequestCallback(this);
	Handler handler = new RootDirHandler(this);
}
