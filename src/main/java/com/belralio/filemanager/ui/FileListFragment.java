/*
 * Shows the picture files under the service's root path in a grid or a list, and lets the user
 * pick files to copy, move, delete, download or rename. Loading runs as a loop: becoming visible
 * posts a delayed message, MessageHandler calls refreshFiles, and the service answers through
 * TaskResultCallback, which posts the outcome back to MessageHandler to rebuild fileList. Both
 * adapters wrap the same fileList instance, so one rebuild feeds both views. The service's view
 * mode drives the foot bar: Pick shows it, and View hides it and clears the selection on refresh.
 */
package com.belralio.filemanager.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.MainService.ViewMode;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.activity.FileActivity;
import com.belralio.filemanager.adapter.FileOperationAdapter;
import com.belralio.filemanager.adapter.PhotoAdapter;
import com.belralio.filemanager.callback.ServiceEventListener;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.protocol.FileRecord;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

public class FileListFragment extends BaseFileFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		ServiceEventListener {

	// ------------------------UI控件------------------------
	private Button footCopyButton;
	private Button footMoveButton;
	private Button footDownloadButton;
	private Button footDeleteButton;
	private View rootView;
	private View footView;
	private View noteView2;
	private View placeholderView;
	private View errorView;
	/**
	 * Grid and list live in one layout; setNoFileVisible shows the grid when AppPreferences
	 * reports isAdShown and the list otherwise.
	 */
	private AbsListView gridView;
	private TextView titleView;
	private TextView subtitleView;

	// ------------------------适配器------------------------
	PhotoAdapter gridAdapter;

	/**
	 * Row adapter for the list view; unlike the grid adapter it also receives itemActionListener,
	 * which handles the rename, move, copy, download and delete ids.
	 */
	FileOperationAdapter listAdapter;

	// ------------------------数据源------------------------

	private ArrayList<FileRecord> items;

	// Fragment参数
	private String param1Value;
	private String param2Value;
	// 服务器地址
	String serverUrl;
	// 当前路径
	private String currentPath;

	// 定义常量---------------------------------------------------------------

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	/**
	 * MessageHandler switches on the literal values 100, 102, 103, 104 and 110, so changing a
	 * constant here without changing it there breaks the dispatch.
	 */
	private static final int NONE = 0;
	private static final int MSG_REFRESH = 100;
	private static final int MSG_LIST_LOADED = 102;
	private static final int MSG_LIST_FAILED = 103;
	private static final int MSG_COPY_SELECT = 104;
	private static final int MSG_MOVE_SELECT = 105;
	private static final int MSG_DELAYED_LOAD = 110;

	private final String developerUrl = "http://developer.android.com";
	// ------------------------回调------------------------
	private ResultCallback serviceCallback = new TaskResultCallback(this);

	/**
	 * True while the fragment is shown; onCreateView shows the loading view only when this is set.
	 */
	private boolean listShown = false;
	// ------------------------------------------------------------------------
	Handler handler = new MessageHandler(this);

	private View.OnClickListener itemClickListener = new ItemSelectClickListener(
			this);
	private View.OnClickListener footBarClickListener = new FootBarClickListener(
			this);
	private View.OnClickListener itemActionListener = new ItemActionClickListener(
			this);

	// 构造函数---------------------------------------------------------------
	public static FileListFragment newInstance(String param1, String param2) {
		// Arguments go through a Bundle so they survive the system recreating the fragment;
		// onCreate reads them back.
		FileListFragment fragment = new FileListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public FileListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are absent when the fragment was built with the no-argument constructor
		// instead of newInstance.
		if (getArguments() != null) {
			param1Value = getArguments().getString(ARG_PARAM1);
			param2Value = getArguments().getString(ARG_PARAM2);
		}
		// 获得服务
		service = FileActivity.getService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_photo_gridshow,
				container, false);

		gridView = (AbsListView) rootView.findViewById(R.id.activtiy_photo_grid);
		listContainer = rootView.findViewById(R.id.file_list_all);
		listView = (ListView) rootView.findViewById(R.id.file_list);
		footView = rootView.findViewById(R.id.foot_view);
		noteView2 = rootView.findViewById(R.id.note_view);

		noFileNoteView = rootView.findViewById(R.id.note_nofile_view);
		errorView = rootView.findViewById(R.id.note_error_view);

		// 绑定事件
		errorView.setOnClickListener(new RetryClickListener(this));

		footCopyButton = (Button) rootView.findViewById(R.id.foot_operation_copy);
		footMoveButton = (Button) rootView.findViewById(R.id.foot_operation_move);
		footDeleteButton = (Button) rootView
				.findViewById(R.id.foot_operation_delete);
		footDownloadButton = (Button) rootView
				.findViewById(R.id.foot_operation_download);

		// 按钮点击事件监听
		footCopyButton.setOnClickListener(footBarClickListener);
		footMoveButton.setOnClickListener(footBarClickListener);
		footDeleteButton.setOnClickListener(footBarClickListener);
		footDownloadButton.setOnClickListener(footBarClickListener);

		// fileList is created here and handed to both adapters; MessageHandler clears and refills
		// this same object instead of replacing it, which keeps both adapters pointing at current
		// data.
		fileList = new ArrayList<FileInfo>();

		gridAdapter = new PhotoAdapter(getActivity(), fileList,
				itemClickListener);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemLongClickListener(this);

		listAdapter = new FileOperationAdapter(getActivity(), fileList,
				itemClickListener, itemActionListener);
		listView.setAdapter(listAdapter);
		listView.setOnItemLongClickListener(this);
		// With no service yet, listener registration and the root path wait until onResume or
		// refreshFiles finds one.
		if (service != null) {
			service.addViewModeListener(this);
			currentPath = service.getRootPath();
			serverUrl = "http://" + RouterProtocol.getInstance().getGatewayIp();

			if (listShown) {
				AppUtils.showLoadingView(getActivity());
			}
		}

		return rootView;
	}

	// Fragment 生命周期---------------------------------------------------------------

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The reload is scheduled when hidden is false. listShown becomes true here and false on
		// the other branch.
		if (!hidden) {
			// Selection is cleared every time the fragment is shown, so picks made before it was
			// hidden do not carry over.
			clearSelection();
			LogUtil.d("ender", "the music fragment is showList");
			listShown = true;
			MainService.loadingSuspended = false;
			// The reload runs 500 ms later through MSG_DELAYED_LOAD, which MessageHandler turns
			// into refreshFiles; onPause removes it if it is still pending.
			handler.sendEmptyMessageDelayed(MSG_DELAYED_LOAD, 500);
		} else if (hidden) {
			LogUtil.d("ender", "the music fragment is hid");
			listShown = false;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (service != null) {
			service.addViewModeListener(this);
		}
	}

	@Override
	public void onPause() {
		if (handler != null) {

			// Cancels a load scheduled by onHiddenChanged, so refreshFiles does not run after the
			// fragment has paused.
			if (handler.hasMessages(MSG_DELAYED_LOAD)) {
				handler.removeMessages(MSG_DELAYED_LOAD);
			}

		}

		// Pairs with the addViewModeListener call in onResume.
		if(service!=null){
			service.removeViewModeListener(this);
		}

		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (service != null) {

			// A long press on any item only switches the service to Pick mode; the foot bar
			// changes when onServiceEvent receives the new mode.
			service.setViewMode(MainService.ViewMode.Pick);
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * 事件改变回调
	 */
	@Override
	public void onServiceEvent(ViewMode mode) {
		// Pick shows the foot bar and View hides it; the MSG_REFRESH message then redraws both
		// adapters and, in View mode, clears the selection.
		if (mode.equals(ViewMode.Pick)) {
			footView.setVisibility(View.VISIBLE);
		}

		if (mode.equals(ViewMode.View)) {
			footView.setVisibility(View.GONE);
		}
		handler.obtainMessage(MSG_REFRESH).sendToTarget();

	}

	/**
	 * 更新footView显示状态
	 */
	private void updateFootVisibility(ViewMode mode) {
		// Applies the same visibility rule as onServiceEvent but sends no refresh message;
		// refreshFiles uses it after requesting a reload.
		if (mode.equals(ViewMode.Pick)) {
			footView.setVisibility(View.VISIBLE);
		}

		if (mode.equals(ViewMode.View)) {
			footView.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadFiles(){
		super.loadFiles();
	}


	/**
	 * 刷新列表
	 */
	@Override
	public void refreshFiles(){
		super.refreshFiles();
		// FileActivity may not have a service yet; the refresh is skipped until it does.
		service = FileActivity.getService();
		if (service == null) {
			return;
		}
		currentPath = service.getRootPath();
		// The loading view shown here is dismissed by MessageHandler on either the loaded or the
		// failed message.
		AppUtils.showLoadingView(getActivity());
		// Requests pictures from the converted root path, passing 1 and the service's "pic" size
		// value unchanged; the answer arrives later through serviceCallback, not as a return
		// value.
		service.loadPictureWith(FileUtils.toPlayablePath(service.getRootPath()), 1,
				service.getFileSizeInt("pic"), serviceCallback);
		// 获得服务模式
		ViewMode mode = service.getViewMode();
		// 更新底部按钮显示情况
		updateFootVisibility(mode);

	}

	/**
	 * 删除单个文件对话框
	 */
	void showDeleteDialog(final FileInfo entry) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		// The title is the delete prompt string followed directly by the file name, with no
		// separator added.
		dialog.setTitle(getString(R.string.dialog_delete) + entry.fileName);
		dialog.setPositiveButton(R.string.dialog_confirm,
				new DeleteConfirmListener(this, entry));
		dialog.setNegativeButton(R.string.dialog_cancle,
				new DialogDismissListener(this));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();

	}

	/**
	 * 展示删除对话框
	 */
	void showDeleteAllDialog(final ArrayList<String> paths) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

		// The dialog_deletes string is used as a format pattern whose only argument is the path
		// count, so three selected paths fill in 3.
		dialog.setTitle(String.format(getResources().getString(
				R.string.dialog_deletes), paths.size()));
		dialog.setPositiveButton(R.string.dialog_confirm,
				new DeleteAllConfirmListener(this, paths));
		dialog.setNegativeButton(R.string.dialog_cancle,
				new DialogCloseListener(this));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}



	/**
	 * 设置文件列表显示
	 */
	@Override
	public void setListVisible(boolean visible) {
		// noteView2 and the list container swap visibility, so exactly one of the two is visible
		// after either call.
		if (visible) {
			noteView2.setVisibility(View.GONE);
			listContainer.setVisibility(View.VISIBLE);
		} else {
			listContainer.setVisibility(View.GONE);
			noteView2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置是否显示无文件提示界面
	 */
	@Override
	public void setNoFileVisible(boolean noFileVisible) {
		// When there are files, isAdShown picks between grid and list; the same flag gates opening
		// and downloading in the click listeners.
		if (noFileVisible) {

			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			noFileNoteView.setVisibility(View.VISIBLE);

		} else {

			if (AppPreferences.getInstance().isAdShown()) {
				gridView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				gridView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			noFileNoteView.setVisibility(View.GONE);

		}

	}

	/**
	 * 重命名对话框
	 * 
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	void showRenameDialog(final FileInfo file) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		final EditText nameInput = new EditText(getActivity());
		// Input passes both character filters and is capped at 31 characters; only the part before
		// the extension is put in the field for editing.
		nameInput.setFilters(new InputFilter[] { reservedCharFilter,
				allowedCharFilter, new InputFilter.LengthFilter(31) });
		// The splitExtension result is passed on, so RenameConfirmListener2 can rebuild the full
		// name from nameParts[2] and nameParts[1].
		final String[] nameParts = FileUtils.splitExtension(file.fileName);
		final String oldName = nameParts[0];
		nameInput.setText(oldName);
		dialog.setTitle(getString(R.string.dialog_rename) + oldName);
		dialog.setView(nameInput);
		dialog.setPositiveButton(R.string.dialog_confirm,
				new RenameConfirmListener2(this, nameInput, file, nameParts));

		dialog.setNegativeButton(R.string.dialog_cancle,
				new RenameCancelListener(this, nameInput));
		// Back presses and outside touches do not close this dialog; only its two buttons do.
		dialog.setCancelable(false);
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();

	}

}
