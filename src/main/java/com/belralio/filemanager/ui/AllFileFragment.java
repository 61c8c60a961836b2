/*
 * Shows a directory listing from the service as a list page, with a path bar, a back row and a
 * footer of copy, move, delete and download buttons. The MainService from
 * FileActivity.getService() supplies the root and pending paths, the view mode and the listings.
 * Results come back through listCallback, and list redraws are queued on handler. A long press on
 * a row switches the service to Pick mode. onServiceEvent receives a view mode, sets the footer
 * from it and posts MSG_REFRESH_LIST. Rename, delete and new-folder dialogs hand their input to
 * separate listener classes that keep a reference to this fragment.
 */
package com.belralio.filemanager.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.activity.FileActivity;
import com.belralio.filemanager.adapter.FileOperationAdapter;
import com.belralio.filemanager.callback.ServiceEventListener;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;

public class AllFileFragment extends BaseFileFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ServiceEventListener {

    /**
     * Message codes for handler. In this class MSG_SHOW_LIST is posted from setUserVisibleHint and
     * MSG_REFRESH_LIST from onServiceEvent, and onDestroy drops any pending MSG_SHOW_LIST.
     */
    private static final int MSG_NONE = 0;
    private static final int MSG_REFRESH_LIST = 100;
    private static final int MSG_UPDATE_VIEW = 102;
    private static final int MSG_CLEAR = 103;
    private static final int MSG_RETRY = 104;
    private static final int MSG_CANCEL = 105;
    private static final int MSG_SHOW_LIST = 110;


    /**
     * Argument keys that newInstance writes and onCreate reads back into firstArg and secondArg.
     */
    private static final String ARG_PARAM1_KEY = "param1";
    private static final String ARG_PARAM2_KEY = "param2";
    private String firstArg;
    private String secondArg;

    /**
     * True while this page is the user-visible one, as last reported to setUserVisibleHint.
     */
    private boolean listShown = false;

    private View rootView;
    // 底部的操作栏
    private View footView;
    // 文件状态信息视图
    private View noteErrorView;
    private Button copyButton;
    private Button moveButton;
    private Button deleteButton;
    private Button downloadButton;

    /**
     * Directory being listed. It is the service root after onCreateView and refreshFiles, or the
     * parent of the service's pending path after loadFiles.
     */
    String currentPath;

    TextView pathText;
    View backView;
    View backCheckBox;

    private final String developerUrl = "http://developer.android.com";
    /**
     * Built in onCreateView over fileList, with itemClickListener and itemLongClickListener for
     * row-level clicks.
     */
    FileOperationAdapter fileAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllFileFragment.
     */
    public static AllFileFragment newInstance(String param1, String param2) {
        AllFileFragment fragment = new AllFileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1_KEY, param1);
        args.putString(ARG_PARAM2_KEY, param2);
        // Arguments stored in the Bundle survive fragment re-creation, which is why onCreate reads
        // them from getArguments() rather than from fields.
        fragment.setArguments(args);
        return fragment;
    }

    public AllFileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1_KEY);
            secondArg = getArguments().getString(ARG_PARAM2_KEY);
        }
        // May be null if FileActivity has no service yet. onCreateView and refreshFiles fetch it
        // again before use.
        service = FileActivity.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        rootView = inflater.inflate(R.layout.fragment_all_file, container, false);

        listContainer = rootView.findViewById(R.id.file_list_all);
        backView = rootView.findViewById(R.id.list_back_view);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new BackClickListener(this));
        backCheckBox = rootView.findViewById(R.id.list_back_checkbox);
        listView = (ListView) rootView.findViewById(R.id.file_list);
        noteView = rootView.findViewById(R.id.note_view);
        noFileNoteView = rootView.findViewById(R.id.note_nofile_view);
        noteErrorView = rootView.findViewById(R.id.note_error_view);
        noteErrorView.setOnClickListener(new RetryOnClickListener(this));

        footView = rootView.findViewById(R.id.foot_view);
        pathScrollView = (HorizontalScrollView) rootView.findViewById(R.id.path_content_view);
        pathScrollView.setVisibility(View.VISIBLE);
        pathText = (TextView) rootView.findViewById(R.id.path_content);
        // Lets a long path also scroll inside the text view, not only in the surrounding
        // HorizontalScrollView.
        pathText.setMovementMethod(ScrollingMovementMethod.getInstance());

        copyButton = (Button) rootView.findViewById(R.id.foot_operation_copy);
        moveButton = (Button) rootView.findViewById(R.id.foot_operation_move);
        deleteButton = (Button) rootView.findViewById(R.id.foot_operation_delete);
        downloadButton = (Button) rootView.findViewById(R.id.foot_operation_download);

        // All four footer buttons share footClickListener, which receives the clicked button as
        // its argument.
        copyButton.setOnClickListener(footClickListener);
        moveButton.setOnClickListener(footClickListener);
        deleteButton.setOnClickListener(footClickListener);
        downloadButton.setOnClickListener(footClickListener);

        // A new list is created each time the view is created and is passed to the adapter below.
        fileList = new ArrayList<FileInfo>();
        fileAdapter = new FileOperationAdapter(getActivity(), fileList,
                itemClickListener, itemLongClickListener);

        listView.setAdapter(fileAdapter);
        // Long presses on rows go to onItemLongClick, which switches the service to Pick mode. No
        // item-click listener is set on the ListView here.
        listView.setOnItemLongClickListener(this);

        service = FileActivity.getService();
        if (service != null) {
            // Registered here and unregistered in onDestroy.
            service.addViewModeListener(this);

            currentPath = service.getRootPath();

            // INVISIBLE keeps the checkbox's layout space in Pick mode, while GONE removes the
            // space in every other mode.
            if (service.getViewMode().equals(MainService.ViewMode.Pick)) {
                backCheckBox.setVisibility(View.INVISIBLE);
            } else {
                backCheckBox.setVisibility(View.GONE);
            }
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
        // On becoming visible, this clears the service selection, clears
        // MainService.refreshPending and posts MSG_SHOW_LIST after 500 ms. handler is a field
        // initializer, so it already exists even if this runs before onCreate. service may still
        // be null then, which is why it is checked.
        if (isVisibleToUser) {
            if(service != null){
                service.clearSelection();
            }
            LogUtil.d("ender", "all file fragment is showList");
            listShown = true;
            MainService.refreshPending = false;
            handler.sendEmptyMessageDelayed(MSG_SHOW_LIST, 500);
        } else if (!isVisibleToUser) {
            LogUtil.d("ender", "all file fragment is hid");
            listShown = false;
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
        // The delayed MSG_SHOW_LIST is dropped and the listener removed before super.onDestroy(), so
        // neither reaches this fragment afterwards.
        if (handler != null && handler.hasMessages(MSG_SHOW_LIST)) {
            handler.removeMessages(MSG_SHOW_LIST);
        }
        if (service != null) {
            service.removeViewModeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (service != null) {
            service.setViewMode(MainService.ViewMode.Pick);
        }
        // Returning false leaves the long click unconsumed by this listener.
        return false;
    }

    @Override
    public void onServiceEvent(MainService.ViewMode viewMode) {
        updateFootVisibility(viewMode);
        // The refresh is posted through handler rather than done inline, so it runs when the
        // handler processes the message.
        handler.obtainMessage(MSG_REFRESH_LIST).sendToTarget();
    }

    private void updateFootVisibility(MainService.ViewMode viewMode) {
        // Only Pick and View change the footer. Any other mode leaves its visibility as it was.
        if (viewMode.equals(MainService.ViewMode.Pick)) {
            footView.setVisibility(View.VISIBLE);
        }
        if (viewMode.equals(MainService.ViewMode.View)) {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFiles() {
        LogUtil.d("ender", "all file requested");
        // Requires service to be non-null, because unlike refreshFiles this method neither
        // re-fetches nor checks it.
        String rootPath = service.getRootPath();
        // The listed directory is the parent of the service's pending path, computed relative to
        // rootPath and converted with toPlayablePath. The same conversion is applied again when
        // the path is passed to listDirWith.
        currentPath = FileUtils.toPlayablePath(FileUtils.getParentPath(service.getPendingPath(), rootPath));
        // The loading view is shown before the request is issued. listCallback receives the
        // result.
        AppUtils.showLoadingView(getActivity());
        service.listDirWith(
                FileUtils.toPlayablePath(currentPath), "",
                1, 2147483646, listCallback);
    }

    @Override
    public void refreshFiles() {
        LogUtil.d("ender", "all fill request");
        // Re-fetched on each call so that a service created after this fragment is picked up. With
        // no service the call does nothing, and does not even show the loading view.
        service = FileActivity.getService();
        if (service == null) {
            return;
        }
        // Always restarts from the root path, overwriting any subfolder reached before.
        currentPath = service.getRootPath();
        AppUtils.showLoadingView(getActivity());
        service.listDirWith(
                FileUtils.toPlayablePath(currentPath), "",
                1, 2147483646, listCallback);
        // The footer is synced with the current mode right after the request is issued, without
        // waiting for the result.
        updateFootVisibility(service.getViewMode());
    }

    /**
     * Shared by loadFiles and refreshFiles to receive listing results.
     */
    ResultCallback listCallback = new ListResultCallback(this);

    /**
     * Created at construction. It receives MSG_SHOW_LIST and MSG_REFRESH_LIST from this class.
     */
    Handler handler = new FileListHandler3(this);

    private View.OnClickListener menuClickListener = new FileItemTagListener(this);

    private View.OnClickListener itemClickListener = new ItemSelectClickListener2(this);

    private View.OnClickListener footClickListener = new FooterOperationClickListener(this);

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    void showRenameDialog(final FileInfo file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final EditText input = new EditText(getActivity());
        // Filters run in array order on each edit: reserved characters first, then the
        // allowed-character check, then a 31-character cap.
        input.setFilters(new InputFilter[]{reservedCharFilter, allowedCharFilter, new InputFilter.LengthFilter(31)});

        // splits[0] is the name part used to prefill both the field and the title. The whole
        // splits array goes to RenameConfirmListener3 together with the input field.
        String[] splits = FileUtils.splitExtension(file.fileName);
        input.setText(splits[0]);
        builder.setTitle(getString(R.string.dialog_rename) + splits[0]);
        builder.setView(input);
        builder.setPositiveButton(R.string.dialog_confirm, new RenameConfirmListener3(this, input, file, splits));

        builder.setNegativeButton(R.string.dialog_cancle, new RenameCancelListener2(this, input));
        // Not cancelable, so back presses and outside taps don't close it; only the two buttons
        // do.
        builder.setCancelable(false);
        builder.create().show();
    }

    void showDeleteDialog(final FileInfo file) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The title uses the full file name with its extension, unlike the rename dialog, and this
        // dialog stays cancelable.
        builder.setTitle(getString(R.string.dialog_delete) + file.fileName);
        builder.setPositiveButton(R.string.dialog_confirm, new DeleteChildOnClickListener(this, file));

        builder.setNegativeButton(R.string.dialog_cancle, new DialogDismissListener2(this));
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    void showDeleteMultipleDialog(final ArrayList<String> selection) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // dialog_deletes is a format string. For example, three selected paths substitute 3
        // through String.format.
        builder.setTitle(String.format(getResources().getString(R.string.dialog_deletes), selection.size()));
        builder.setPositiveButton(R.string.dialog_confirm, new DeleteSelectedOnClickListener(this, selection));
        builder.setNegativeButton(R.string.dialog_cancle, new DismissListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    ResultCallback fileChangeCallback = new CreateResultCallback(this);

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showNewFolderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final EditText input = new EditText(getActivity());
        // Starts empty with a hint and uses the same filter chain as the rename dialog.
        input.setHint(getString(R.string.dialog_input_filename));
        input.setFilters(new InputFilter[]{reservedCharFilter, allowedCharFilter, new InputFilter.LengthFilter(31)});
        builder.setTitle(getString(R.string.dialog_new_folder));
        builder.setView(input);
        builder.setPositiveButton(getString(R.string.dialog_confirm), new CreateFolderConfirmListener(this, input));

        // Cancel reuses the rename dialog's cancel listener, given this input field.
        builder.setNegativeButton(getString(R.string.dialog_cancle), new RenameCancelListener2(this, input));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Instance field initializers run at construction, before onCreateView passes these listeners
     * to the adapter. Their position in the class therefore does not matter.
     */
    private View.OnClickListener itemLongClickListener = new ItemOperationClickListener(this);

}
