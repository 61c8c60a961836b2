/*
 * Lets the user pick local files and queues them for upload to the router's gateway. launch packs
 * a path, a category id and a size limit into extras, and readArguments turns the id back into a
 * FileCategory and submits a scan to a cached thread pool. The All category uses LocalFileScanner
 * starting at the external storage root, and the other categories use DatabaseFileLoader. Results
 * reach the list through fileItems and FileAdapter, and LocalFileHandler receives the handler
 * messages. On confirm, the sizes of the selected files are summed against maxSize, and each file
 * gets its own upload URL passed to service.startUploads. onDestroy stops the pool.
 */
package com.belralio.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.filemanager.adapter.FileAdapter;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileCategoryHelper.FileCategory;
import com.belralio.filemanager.util.FileSorter;
import com.belralio.filemanager.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalFileActivity extends BaseServiceActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	// ui
	private ListView fileListView;
	private TextView cancelButton;
	private TextView confirmButton;
	private View noteView;
	private View emptyView;
	private View errorView;
	private View loadingView;

	// path
	private String uploadPath;
	
	// param
	private Long maxSize;

	// media
	FileCategory category;

	// handler message
	private final static int MSG_LIST_READY = 100;
	private static final int MSG_SCAN_FINISHED = 102;
	private static final int MSG_NO_STORAGE = 103;

	private View.OnClickListener clickListener = new FileItemClickListener(this);
	
	// file sdcard
	String storageRoot;
	ArrayList<FileInfo> fileItems;
	FileAdapter fileAdapter;
	FileSorter scanner;
	/**
	 * Message codes sent here are handled by LocalFileHandler, which is built with this activity.
	 */
	Handler handler = new LocalFileHandler(this);

	private ArrayList<FileInfo> cachedItems = new ArrayList<FileInfo>();
	private ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 启动activity
	 * */
	public static void launch(Context context, FileCategory category,
			String path,long maxSize) {
		// Ids are Video 1, Music 2, Doc 3 and All 4. Any other category, including null, keeps the
		// default 4, and readArguments decodes that as All.
		int categoryId = 4;
		Intent intent = new Intent(context, LocalFileActivity.class);
		Bundle bundle = new Bundle();
		if (category == FileCategory.All) {
			categoryId = 4;
		}else if (category == FileCategory.Video) {
			categoryId = 1;
		} else if (category == FileCategory.Music) {
			categoryId = 2;
		} else if (category == FileCategory.Doc) {
			categoryId = 3;
		}
		bundle.putString("path", path);
		bundle.putInt("FileCategory", categoryId);
		bundle.putLong("maxsize",maxSize);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_locafile);
		bindViews();
		// bindViews runs first so the list, adapter and note views exist before a scan is
		// submitted or a message is sent.
		readArguments();
	}
	
	private void readArguments() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		int categoryId = 4;
		String path = "";
		categoryId = bundle.getInt("FileCategory", 4);
		path = bundle.getString("path");
		// Bundle.getLong returns 0 when maxsize is missing, and then exceedsMemory rejects any
		// selection whose total size is above zero.
		maxSize = bundle.getLong("maxsize");
		
		this.uploadPath = path;
		storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
		scanner = new FileSorter();
		// An id outside 1 to 4 matches no case, so category stays null and no scan starts.
		switch (categoryId) {
			case 1: {
				category = FileCategory.Video;
				// The directory argument is only used for All, so the category cases pass null.
				startScan((File)null);
				break;
			}
			case 2: {
				category = FileCategory.Music;
				startScan((File)null);
				break;
			}
			case 3: {
				category = FileCategory.Doc;
				startScan((File)null);
				break;
			}
			case 4: {
				File root = new File(storageRoot);
				if (root != null && root.exists()) {
					category = FileCategory.All;
					startScan(root);
				} else {
					// 103 is MSG_NO_STORAGE, sent when the external storage root directory does
					// not exist.
					handler.obtainMessage(103).sendToTarget();
				}
				break;
			}
		}
	}

	private void bindViews() {
		cancelButton = (TextView) findViewById(R.id.title_cancle);
		confirmButton = (TextView) findViewById(R.id.title_confirm);
		fileListView = (ListView) findViewById(R.id.file_list);
		noteView = findViewById(R.id.note_view);
		emptyView = findViewById(R.id.note_nofile_view);
		errorView = findViewById(R.id.note_error_view);
		fileItems = new ArrayList<FileInfo>();
		fileAdapter = new FileAdapter(LocalFileActivity.this, fileItems,clickListener);
		fileListView.setAdapter(fileAdapter);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Only long clicks are registered. Returning false leaves the event unconsumed.
		fileListView.setOnItemLongClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// shutdownNow interrupts running scans and drops queued ones, so scan tasks do not keep
		// working for a destroyed activity.
		executor.shutdownNow();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(this, "you click is" + position + " item",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		Toast.makeText(this, "you long click is" + position + " item",
				Toast.LENGTH_SHORT).show();
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 显示文件列表或提示界面
	 * 
	 * @param show
	 */
	public void showList(boolean show) {
		if (show) {
			noteView.setVisibility(View.GONE);
			fileListView.setVisibility(View.VISIBLE);
		} else {
			fileListView.setVisibility(View.GONE);
			noteView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示空列表界面
	 */
	public void showEmpty() {
		errorView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示出错界面
	 */
	public void showError() {
		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}
	
	private void startScan(File directory) {
		// category must already be set, because equals is called on it. All walks the given
		// directory, and every other category is loaded without one.
		if (category.equals(FileCategory.All)) {
			scanDirectory(directory);
		} else {
			scanCategory();
		}
	}

	final void scanDirectory(File directory) {
		executor.submit(new LocalFileScanner(this, directory));
	}

	private void scanCategory() {
		executor.submit(new DatabaseFileLoader(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_confirm:
				// The selected paths come from FileAdapter, and the size check runs before any
				// upload is queued.
				ArrayList<String> paths = fileAdapter.getSelectedPaths();
				LogUtil.d("dev ", "paths size:" +paths.size());
				if (exceedsMemory(paths)) {
					Toast.makeText(LocalFileActivity.this,getString(R.string.upload_file_outof_memery),Toast.LENGTH_SHORT).show();
				} else {
					int random;
					for (String path : paths) {
						// Each file gets its own random t value from 0 to 9999, appended after
						// uploadpath.
						random = (int) (Math.random() * 10000);
						// Uri.encode keeps "/" as is and escapes everything else, so an upload
						// path "/data/my files" becomes "/data/my%20files".
						String url = "http://"
								+ RouterProtocol.getInstance().getGatewayIp()
								+ "/upload.csp?uploadpath=" + Uri.encode(uploadPath, "/") + "&t="
								+ random;
						service.startUploads(LocalFileActivity.this, url, path,
                                "file");
					}
					// The toast shows the number of queued files followed by upload_file_note, and
					// the selection is cleared before the screen closes.
					Toast.makeText(LocalFileActivity.this,paths.size()+getString(R.string.upload_file_note), Toast.LENGTH_SHORT).show();
					fileAdapter.clearSelection();
					finish();
				}
				break;
			case R.id.title_cancle:
				finish();
				break;
		}
	}
	/**
	 * 是否会超出内存
	 * */
	public boolean exceedsMemory(ArrayList<String> paths) {
		Long total = 0l;
		for (String path : paths) {
			total += FileUtils.getFileSize(path);
		}
		return total > maxSize;
	}

}
