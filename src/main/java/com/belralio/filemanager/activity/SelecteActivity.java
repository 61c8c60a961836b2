/*
 * Picks a destination folder for moving or copying files. start packs the source paths, the
 * destination folder and an operation type into extras, and onCreate reads them and binds
 * MainService. Confirming the current folder sends a move request for "mv", or posts MSG_COPY to
 * the handler for "cp", then closes. processNext asks the service for the size of each source path
 * in turn and, once all are known, compares their total with free device space. Back navigation
 * lists the parent folder unless direction already equals the service's pending path.
 */
package com.belralio.filemanager.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.adapter.LocalFileAdapter;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class SelecteActivity extends BaseServiceActivity implements
View.OnClickListener {

	/**
	 * Message codes for handler. This class itself posts MSG_COPY, MSG_SPACE_OK and MSG_SPACE_LOW.
	 */
	private static final int MSG_CHECK_NEXT = 100;
	private static final int MSG_COPY = 101;
	private static final int MSG_DONE = 102;
	private static final int MSG_ERROR = 103;
	private static final int MSG_CANCEL = 104;
	private static final int MSG_REFRESH = 105;
	private static final int MSG_SPACE_OK = 106;
	private static final int MSG_SPACE_LOW = 107;

	MainService				service;
	/**
	 * Source paths from the "paths" extra; processNext walks them from the last index down.
	 */
	ArrayList<String>		paths;
	/**
	 * Destination folder from the extras; onBackPressed also treats it as the folder now shown.
	 */
	String					direction;
	/**
	 * "mv" or "cp"; confirmCurrentFolder acts only on these two values.
	 */
	private String opType;
	public HorizontalScrollView pathScroll;
	TextView pathView;
	private TextView					cancelView;
	private Button newFolderButton;
	Button currentFolderButton;
	private View noteView;
	private View noFileView;
	private View errorView;
	private View listAllView;
	private ListView listView;
	View listBackView;
	LocalFileAdapter fileAdapter;
	TextView repeatNoteView;
	InputMethodManager	inputMethod;
	ArrayList<FileInfo> fileList;
	ArrayList<FileInfo> selectedFiles;
	/**
	 * The source path whose size processNext last requested.
	 */
	String currentPath;
	String parentDir;

	/**
	 * Copies the array into an ArrayList because Bundle stores string lists, not arrays; otherwise
	 * it is the same as the overload below.
	 */
	public static void start(Context context, String[] paths, String direction,
							 String type) {
		Intent intent = new Intent(context, SelecteActivity.class);
		Bundle data = new Bundle();
		ArrayList<String> pathList = new ArrayList<String>();
		for (int i = 0; i < paths.length; i++) {
			pathList.add(paths[i]);
		}
		data.putStringArrayList("paths", pathList);
		data.putString("direction", direction);
		data.putString("type", type);
		intent.putExtras(data);
		context.startActivity(intent);
	}

	public static void start(Context context, ArrayList<String> paths,
							 String direction, String type) {
		Intent intent = new Intent(context, SelecteActivity.class);
		Bundle data = new Bundle();
		data.putStringArrayList("paths", paths);
		data.putString("direction", direction);
		data.putString("type", type);
		intent.putExtras(data);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		// Window features are set before super.onCreate so they are in place before any content
		// view.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		this.setContentView(R.layout.activity_opration);
		cancelView = (TextView) findViewById(R.id.title_cancle);
		pathView = (TextView) findViewById(R.id.path_textView);
		pathScroll = (HorizontalScrollView) findViewById(R.id.path_content_view);
		pathScroll.setVisibility(View.VISIBLE);
		newFolderButton = (Button) findViewById(R.id.foot_new_folder);
		noteView = findViewById(R.id.note_view);
		noFileView = findViewById(R.id.note_nofile_view);
		errorView = findViewById(R.id.note_error_view);
		errorView.setOnClickListener(new SelecteUploadListener(this));
		currentFolderButton = (Button) findViewById(R.id.foot_current_folder);
		listAllView = findViewById(R.id.file_list_all);
		listBackView = findViewById(R.id.list_back_view);
		repeatNoteView = (TextView) findViewById(R.id.foot_repeat_file_note);
		listBackView.setVisibility(View.VISIBLE);
		listBackView.setOnClickListener(new SelecteBackListener(this));
		listView = (ListView) findViewById(R.id.file_list);
		cancelView.setOnClickListener(this);
		newFolderButton.setOnClickListener(this);
		currentFolderButton.setOnClickListener(this);

		fileList = new ArrayList<FileInfo>();
		selectedFiles = new ArrayList<FileInfo>();
		// itemClickListener is a field initializer, so it is already built when onCreate runs.
		fileAdapter = new LocalFileAdapter(this, fileList, itemClickListener);
		listView.setAdapter(fileAdapter);
		Intent intent = getIntent();
		// Expects the extras that start puts; launching without them leaves data null.
		Bundle data = intent.getExtras();
		direction = data.getString("direction");
		paths = data.getStringArrayList("paths");
		opType = data.getString("type");
		Intent serviceIntent = new Intent(this, MainService.class);
		this.bindService(serviceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void setListShown(boolean shown) {
		if (shown) {
			noteView.setVisibility(View.GONE);
			listAllView.setVisibility(View.VISIBLE);
		} else {
			listAllView.setVisibility(View.GONE);
			noteView.setVisibility(View.VISIBLE);
		}
	}

	public void setNoFileShown(boolean shown) {
		if (shown) {
			listView.setVisibility(View.GONE);
			noFileView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			noFileView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		String path = direction;
		AppUtils.showLoadingView(this);
		// At the service's pending path there is no parent to show, so the normal back behaviour
		// closes the screen; otherwise the parent folder is listed through dirListCallback.
		if (path.equals(service.getPendingPath())) {
			super.onBackPressed();
		} else {
			parentDir = FileUtils.getParentPath(service.getPendingPath(), path);
			service.listDirWith(parentDir, "", 1, Integer.MAX_VALUE - 1,
					dirListCallback);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_cancle:
				finish();
				break;
			case R.id.foot_new_folder:
				showNewFolderDialog();
				break;
			case R.id.foot_current_folder:
				confirmCurrentFolder();
				break;
			default:
				break;
		}
	}

	private void confirmCurrentFolder() {
		// Parallel arrays: each source gets the same destination entry, so index i pairs source i
		// with the chosen folder.
		String[] sourcePaths = new String[paths.size()];
		String[] directPaths = new String[paths.size()];
		for (int i = 0; i < paths.size(); i++) {
			sourcePaths[i] = FileUtils.toPlayablePath(paths.get(i));
			directPaths[i] = new String(FileUtils.toPlayablePath(direction));
		}
		if (sourcePaths.length == 0) {
			LogUtil.d("ender", "source path is null");
		}
		if (directPaths.length == 0) {
			LogUtil.d("ender", "direct path is null");
		}
		// Any other opType falls through to finish without doing anything.
		if (opType.equals("mv")) {
			service.sendActRequest(sourcePaths, directPaths);
		}
		if (opType.equals("cp")) {
			handler.obtainMessage(MSG_COPY).sendToTarget();
		}
		finish();
	}

	private View.OnClickListener itemClickListener = new SelecteItemClickListener(this);
	Handler handler = new SelecteHandler(this);
	/**
	 * Maps a source path to its reported size; processNext counts its entries to know how many
	 * paths are done.
	 */
	HashMap<String, BigInteger> sizes = new HashMap<String, BigInteger>();

	/**
	 * Sums every stored size, starting from zero, so an empty map gives 0.
	 */
	public BigInteger totalSelectedSize() {
		BigInteger total = new BigInteger("0");
		Set<String> keys = sizes.keySet();
		for (String path : keys) {
			total = total.add(sizes.get(path));
		}
		return total;
	}

	// Checks the remaining paths from the last one down; once all are sized,
	// compares their total with the free space on the device.
	public void processNext() {
		// With 3 paths and no sizes, the index is 2; after one answer it is 1; after all three it
		// is -1, which triggers the space check. This relies on sizes growing by one entry per
		// answered path.
		int lastIndex = paths.size() - 1 - sizes.size();
		if (lastIndex == -1) {
			// Free space is totalSpace minus usedSpace, both set on the service by the main
			// screen.
			BigInteger remain = service.totalSpace.subtract(service.usedSpace);
			// The comparison uses long values, and the selection must be strictly smaller than the
			// free space to count as fitting.
			if (totalSelectedSize().longValue() < remain.longValue()) {
				handler.obtainMessage(MSG_SPACE_OK).sendToTarget();
			} else {
				// arg1 is set to -1 on the low-space message.
				handler.obtainMessage(MSG_SPACE_LOW, -1, 0).sendToTarget();
			}
		} else {
			currentPath = paths.get(lastIndex);
			Log.d("ender", currentPath + " index:" + lastIndex);
			service.requestFileSize(FileUtils.toPlayablePath(currentPath),
					requestCallback);
		}
	}

	InputFilter inputFilter = new FolderInputFilter(this);
	InputFilter folderNameFilter = new FolderNameFilter(this);

	private void showNewFolderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText editText = new EditText(this);
		editText.setHint(getString(R.string.dialog_input_filename));

		// Input passes both folder filters and is capped at 31 characters.
		editText.setFilters(new InputFilter[] { inputFilter, folderNameFilter,
			new InputFilter.LengthFilter(31) });
		builder.setTitle(getString(R.string.dialog_new_folder));
		builder.setView(editText);

		// The listener receives the EditText so it can read the entered name when confirmed.
		builder.setPositiveButton(getString(R.string.dialog_confirm),
				new NewFolderOkListener(this, editText));

		builder.setNegativeButton(getString(R.string.dialog_cancle),
				new NewFolderCancelListener(this, editText));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Built with the field so the same object is both bound in onCreate and unbound in onDestroy.
	 */
	private ServiceConnection	serviceConnection	= new SelecteServiceConnection(this);
	private ResultCallback			requestCallback		= new SelecteRequestCallback(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bindService call in onCreate.
		unbindService(serviceConnection);
	}

	/**
	 * Receives the parent-folder listing requested by onBackPressed.
	 */
	ResultCallback					dirListCallback		= new DirListCallback(this);
	ResultCallback					createFolderCallback	= new CreateFolderCallback(this);
}
