/*
 * Shows the files the service lists under its root path and lets the user open, select, copy,
 * move, rename, delete or download them. refreshFiles asks the service for the listing with a
 * FileListServiceCallback. The callback posts a message to FileListHandler2, which fills fileList
 * and updates the adapter. A long press enters Pick mode, which shows a footer of batch actions
 * handled by FootActionListener; row buttons go to FileItemActionListener2 and row checkboxes to
 * FileItemCheckListener2. currentPath, fileAdapter, handler and the inherited service are read by
 * those helper classes.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.activity.FileActivity;
import com.belralio.filemanager.adapter.FileOperationAdapter;
import com.belralio.filemanager.callback.ServiceEventListener;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

public class FileListFragment2 extends BaseFileFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ServiceEventListener {

    private static final int MSG_ZERO = 0;
    /**
     * Message codes handled by FileListHandler2, which matches on the literal values 100, 102, 103
     * and 110. FileListServiceCallback also posts 102 and 103 by literal, so any change here must
     * be mirrored in both classes.
     */
    private static final int MSG_UPDATE_LIST = 100;
    private static final int MSG_REFRESH_VIEW = 110;
    private static final int MSG_LIST_LOADED = 102;
    private static final int MSG_LIST_FAILED = 103;
    /**
     * Keys for the two string arguments that newInstance stores and onCreate reads back.
     */
    private static final String PARAM_KEY_ONE = "param1";
    private static final String ARG_PARAM2 = "param2";

    @SuppressWarnings("unused")
    private final String developerUrl = "http://developer.android.com";

    private View rootView;
    FileOperationAdapter fileAdapter;
    private TextView pathText;
    private Button copyButton;
    private Button moveButton;
    private Button deleteButton;
    private Button downloadButton;
    private TextView infoText;
    private View footView;
    private View noteErrorView;
    private TextView titleText;

    private String firstArg;
    private String secondArg;

    private String rootPath;
    String currentPath;

    /**
     * Handed to the service on each load. It forwards the result to handler as message 102 on
     * success or 103 otherwise.
     */
    ResultCallback serviceCallback = new FileListServiceCallback(this);
    /**
     * Mirrors the latest setUserVisibleHint value. onCreateView shows the loading view only when
     * it is true.
     */
    private boolean isVisibleToUser = false;

    /**
     * Stores both parameters in the argument bundle, which Android keeps across fragment
     * re-creation; onCreate reads them back.
     */
    public static FileListFragment2 newInstance(String param1, String param2) {
        FileListFragment2 fragment = new FileListFragment2();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY_ONE, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FileListFragment2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(PARAM_KEY_ONE);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
        // The service may still be null here; refreshFiles fetches it again before loading.
        service = FileActivity.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_file, container, false);
        listContainer = rootView.findViewById(R.id.file_list_all);
        listView = (ListView) rootView.findViewById(R.id.file_list);
        footView = rootView.findViewById(R.id.foot_view);
        noteView = rootView.findViewById(R.id.note_view);
        noFileNoteView = rootView.findViewById(R.id.note_nofile_view);
        noteErrorView = rootView.findViewById(R.id.note_error_view);
        pathText = (TextView) rootView.findViewById(R.id.path_content);

        copyButton = (Button) rootView.findViewById(R.id.foot_operation_copy);
        moveButton = (Button) rootView.findViewById(R.id.foot_operation_move);
        deleteButton = (Button) rootView.findViewById(R.id.foot_operation_delete);
        downloadButton = (Button) rootView.findViewById(R.id.foot_operation_download);

        copyButton.setOnClickListener(footListener);
        moveButton.setOnClickListener(footListener);
        deleteButton.setOnClickListener(footListener);
        downloadButton.setOnClickListener(footListener);

        // fileList is created here and shared with the adapter. FileListHandler2 clears and
        // refills this same list instead of replacing it.
        fileList = new ArrayList<>();
        fileAdapter = new FileOperationAdapter(this.getActivity(), fileList, downloadListener, itemActionListener);
        listView.setAdapter(fileAdapter);

        //注册监听事件。
        listView.setOnItemLongClickListener(this);
        // Registering as a view-mode listener lets onServiceEvent react to mode changes. onDestroy
        // removes the registration.
        if (service != null) {
            service.addViewModeListener(this);
            rootPath = service.getRootPath();
            currentPath = "http://" + RouterProtocol.getInstance().getGatewayIp();
            if (isVisibleToUser)
                AppUtils.showLoadingView(getActivity());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the selection is cleared and MSG_REFRESH_VIEW is
        // posted 500 ms later; the handler then calls refreshFiles.
        if (isVisibleToUser) {
            clearSelection();
            LogUtil.d("ender", "the music fragment is showList");
            this.isVisibleToUser = true;
            MainService.skipRefresh = false;
            handler.sendEmptyMessageDelayed(MSG_REFRESH_VIEW, 500);
        } else if (!isVisibleToUser) {
            LogUtil.d("ender", "the music fragment is hid");
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Pending refresh messages are dropped so the handler does not call refreshFiles after
        // destruction.
        if (handler != null && handler.hasMessages(MSG_REFRESH_VIEW))
            handler.removeMessages(MSG_REFRESH_VIEW);
        if (service != null) {
            service.removeViewModeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Switches the service to Pick mode. Returning false leaves the long press unconsumed.
        if (service != null)
            service.setViewMode(MainService.ViewMode.Pick);
        return false;
    }

    Handler handler = new FileListHandler2(this);

    @Override
    public void onServiceEvent(MainService.ViewMode newMode) {
        // The footer is updated directly, but the list redraw goes through the handler as
        // MSG_UPDATE_LIST. In View mode that path also clears the selection.
        updateFootVisibility(newMode);

        handler.obtainMessage(MSG_UPDATE_LIST).sendToTarget();
    }

    //Pick模式和非Pick模式下尾部显示不同菜单
    void updateFootVisibility(MainService.ViewMode mode) {
        // Modes other than Pick and View leave the footer as it is.
        if (mode.equals(MainService.ViewMode.Pick))
            footView.setVisibility(View.VISIBLE);
        if (mode.equals(MainService.ViewMode.View)) {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFiles() {
        super.loadFiles();
    }

    @Override
    public void refreshFiles() {
        super.refreshFiles();
        service = FileActivity.getService();
        // FileActivity may not have a service yet; the refresh is skipped until it does.
        if (service == null)
            return;
        rootPath = service.getRootPath();
        // The loading view shown here is dismissed by FileListHandler2 on code 102 or 103. The
        // request lists the root path converted by toPlayablePath, passing 1 and the service's
        // value for "video".
        AppUtils.showLoadingView(getActivity());
        service.loadVideoWith(FileUtils.toPlayablePath(service.getRootPath()), 1, service.getFileSizeInt("video"), serviceCallback);
        // After each refresh, footer visibility is re-synced with the service's current mode.
        updateFootVisibility(service.getViewMode());
    }

    /**
     * 重命名按钮。
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    void renameFile(final FileInfo file) {
        // Builds a non-cancelable dialog whose text field starts with the name minus its
        // extension. Input goes through the reserved and allowed character filters and is capped
        // at 31 characters. The confirm listener receives the field, the file and the split name
        // parts.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        final EditText fileNameText = new EditText(this.getActivity());
        fileNameText.setFilters(new InputFilter[]{reservedCharFilter, allowedCharFilter, new InputFilter.LengthFilter(31)});
        // Index 0 of the split is the base name, used both as the initial text and as the title
        // suffix.
        String[] nameParts = FileUtils.splitExtension(file.fileName);
        fileNameText.setText(nameParts[0]);
        builder.setTitle(getString(R.string.dialog_rename) + nameParts[0]);
        builder.setView(fileNameText);
        builder.setPositiveButton(R.string.dialog_confirm,
                new RenameConfirmListener3(this, fileNameText, file, nameParts));
        builder.setNegativeButton(R.string.dialog_cancle,
                new RenameCancelListener2(this, fileNameText));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 删除按钮。
     */
    void deleteFile(FileInfo file) {
        // Single-file delete confirmation: confirm goes to DeleteFileOnClickListener with the
        // file, and cancel goes to DismissListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(getString(R.string.dialog_delete) + file.fileName);
        builder.setPositiveButton(R.string.dialog_confirm, new DeleteFileOnClickListener(this, file));
        builder.setNegativeButton(R.string.dialog_cancle, new DismissListener(this));
        builder.create().show();
    }

    void deleteFiles(final ArrayList<String> pathList) {
        // The title formats the selection count into the dialog_deletes string. Confirm sends all
        // paths in one request through ConfirmBatchDeleteListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(String.format(getResources().getString(R.string.dialog_deletes),
                pathList.size()));
        builder.setPositiveButton(R.string.dialog_confirm, new ConfirmBatchDeleteListener(this, pathList));
        builder.setNegativeButton(R.string.dialog_cancle, new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * These listener fields are created during construction, before onCreateView runs, so they
     * already exist when the adapter and footer buttons are wired.
     */
    private View.OnClickListener copyListener = new FileItemClickListener(this);

    /**
     * Passed to the adapter as its row listener. Its behavior depends on the view mode: it opens
     * the file in View mode and toggles selection otherwise.
     */
    private View.OnClickListener downloadListener = new FileItemCheckListener2(this);

    private View.OnClickListener footListener = new FootActionListener(this);

    private View.OnClickListener itemActionListener = new FileItemActionListener2(this);

}
