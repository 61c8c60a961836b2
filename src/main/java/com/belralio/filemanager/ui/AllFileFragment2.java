/*
 * Shows files from MainService and lets the user open, select, copy, move, rename, delete and
 * download them. refreshFiles asks the service for its "txt" list with mServiceCallback;
 * FileServiceCallback posts the result to mHandler, and FileListHandler rebuilds fileList and the
 * adapter. View-mode changes reach onServiceEvent, which toggles the foot bar and posts a redraw.
 * Becoming visible schedules an automatic refresh after 500 ms. The row, foot-button and dialog
 * listeners are separate package classes that hold this fragment and read its service, mBaseUrl
 * and selection.
 */
package com.belralio.filemanager.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ServiceConnection;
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

public class AllFileFragment2 extends BaseFileFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,ServiceEventListener{

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View mErrorView;

    private View mRootView;

    /**
     * Built over fileList, so FileListHandler can clear and refill that same list and then hand it
     * back through setFiles.
     */
    FileOperationAdapter mFileAdapter;

    /**
     * Set to the service root path in onCreateView, in refreshFiles and when the service connects.
     */
    String mCurrentPath;

    String mBaseUrl;


    /**
     * FileListHandler switches on these same values as literals (100, 102, 103, 110), so a change
     * here must be matched there.
     */
    private static final int MSG_NONE = 0;

    private static final int MSG_REFRESH_DONE = 100;

    private static final int MSG_LIST_RESULT = 102;
    private static final int MSG_LIST_ERROR = 103;
    private static final int MSG_AUTO_REFRESH = 110;

    /**
     * Once bound, it stores the MainService, registers this fragment for view-mode events and
     * shows the loading view.
     */
    private ServiceConnection mServiceConnection = new FragmentServiceConnection(this);

    /**
     * Passed to loadTxtWith. It turns a return code of 0 into message 102 and any other code into
     * 103.
     */
    private ResultCallback mServiceCallback = new FileServiceCallback(this);

    private TextView mPathTextView;

    private Button mFootCopyButton;
    private Button mFootDownloadButton;
    private Button mFootDeleteButton;
    private Button mFootMoveButton;

    /**
     * Set from setUserVisibleHint. onCreateView shows the loading view only when this is already
     * true.
     */
    private boolean mIsShowing=false;

    private View mFootView;

    private TextView mTextView1;
    private TextView mTextView2;

    private final String mHelpUrl = "http://developer.android.com";

    /**
     * Created by the default Handler constructor, so messages run on the Looper of the thread that
     * builds the fragment.
     */
    Handler mHandler=new FileListHandler(this);


    public AllFileFragment2() {

    }

    /**
     * Arguments go in a Bundle through setArguments, so onCreate can read them again when the
     * framework recreates the fragment.
     */
    public static AllFileFragment2 newInstance(String param1, String param2) {
        AllFileFragment2 fragment = new AllFileFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Read from FileActivity's static getter. It may still be null here, so later code checks
        // for null before using it.
        service= FileActivity.getService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_all_file, container, false);
        listContainer = mRootView.findViewById(R.id.file_list_all);
        listView = (ListView) mRootView.findViewById(R.id.file_list);
        mFootView = mRootView.findViewById(R.id.foot_view);
        noteView = mRootView.findViewById(R.id.note_view);
        noFileNoteView = mRootView.findViewById(R.id.note_nofile_view);
        mErrorView = mRootView.findViewById(R.id.note_error_view);
        // Tapping the error view retries the load through refreshFiles.
        mErrorView.setOnClickListener(new RetryOnClickListener(this));
        mPathTextView = (TextView) mRootView.findViewById(R.id.path_content);
        mFootCopyButton = (Button) mRootView.findViewById(R.id.foot_operation_copy);
        mFootMoveButton = (Button) mRootView.findViewById(R.id.foot_operation_move);
        mFootDeleteButton = (Button) mRootView.findViewById(R.id.foot_operation_delete);
        mFootDownloadButton = (Button) mRootView.findViewById(R.id.foot_operation_download);

        mFootCopyButton.setOnClickListener(mFootClickListener);
        mFootMoveButton.setOnClickListener(mFootClickListener);
        mFootDeleteButton.setOnClickListener(mFootClickListener);
        mFootDownloadButton.setOnClickListener(mFootClickListener);



        // A fresh list is made on each view creation and shared with the adapter made on the next
        // line.
        fileList = new ArrayList<FileInfo>();

        mFileAdapter = new FileOperationAdapter(getActivity(), fileList, mItemActionListener, mItemLongListener);

        listView.setAdapter(mFileAdapter);
        listView.setOnItemLongClickListener(this);

        // Without a service, no listener is registered and mBaseUrl stays unset until another path
        // supplies them.
        if(service!=null){
            // Registers for view-mode changes delivered to onServiceEvent. onDestroy removes the
            // registration.
            service.addViewModeListener(AllFileFragment2.this);

            mCurrentPath = service.getRootPath();

            mBaseUrl = "http://" + RouterProtocol.getInstance().getGatewayIp();

            if(mIsShowing){
                AppUtils.showLoadingView(getActivity());
            }
        }

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, any selection is cleared, MainService.isPaused is reset and message
        // 110 triggers refreshFiles after 500 ms. Hiding the fragment only clears mIsShowing and
        // does not cancel that pending message.
        if(isVisibleToUser){
            clearSelection();

            LogUtil.d("quill","the music fragment is showList");
            mIsShowing=true;
            MainService.isPaused=false;
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH,500);
        }else if(!isVisibleToUser){
            LogUtil.d("quill","the music fragment is hid");
            mIsShowing=false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Drops a pending auto refresh so that refreshFiles does not run after the fragment is
        // destroyed.
        if (mHandler!=null&&mHandler.hasMessages(MSG_AUTO_REFRESH)) {
            mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
        if(service!=null){
            service.removeViewModeListener(AllFileFragment2.this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * A long press switches the service into Pick mode, which shows the foot bar through
     * onServiceEvent. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(service!=null){
            service.setViewMode(MainService.ViewMode.Pick);
        }
        return false;
    }

    @Override
    public void onServiceEvent(MainService.ViewMode mode) {
        // The foot bar changes at once, while the adapter redraw and any selection clearing run
        // later in FileListHandler case 100.
        updateFootVisibility(mode);
        mHandler.obtainMessage(MSG_REFRESH_DONE).sendToTarget();
    }

    /**
     * Pick shows the foot bar and View hides it. Any other mode leaves it as it is.
     */
    private void updateFootVisibility(MainService.ViewMode mode) {
        if (mode.equals(MainService.ViewMode.Pick)) {
            mFootView.setVisibility(View.VISIBLE);
        }
        if (mode.equals(MainService.ViewMode.View)) {
            mFootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadFiles() {
        super.loadFiles();
    }

    @Override
    public void refreshFiles() {
        super.refreshFiles();

        // service is re-read from FileActivity; the refresh is skipped until it is bound.
        service= FileActivity.getService();
        if(service==null){
            return;
        }

        // The path is re-read on every refresh so that it follows the service's current root.
        mCurrentPath = service.getRootPath();

        // The loading view stays up until FileListHandler dismisses it on message 102 or 103.
        AppUtils.showLoadingView(getActivity());

        // Requests the list for the playable form of the root path, with 1 and the service's "txt"
        // size count as the other arguments. The result comes back through mServiceCallback.
        service.loadTxtWith(FileUtils.toPlayablePath(service.getRootPath()), 1, service.getFileSizeInt("txt"), mServiceCallback);

        MainService mainService=service;
        // Brings the foot bar in line with the mode the service is in now, which may have changed
        // while the fragment was hidden.
        updateFootVisibility(mainService.getViewMode());
    }

    private View.OnClickListener mFileClickListener=new FileItemTagListener(this);

    private View.OnClickListener mItemActionListener=new FileItemCheckListener(this);


    private View.OnClickListener mFootClickListener=new FootOperationListener(this);


    private View.OnClickListener mItemLongListener=new FileItemActionListener(this);

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    void showRenameDialog(final FileInfo fileInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final EditText nameField = new EditText(getActivity());

        // The two character filters come from the base fragment. The length filter caps typed
        // input at 31 characters.
        nameField.setFilters(new InputFilter[]{reservedCharFilter, allowedCharFilter, new InputFilter.LengthFilter(31)});

        // Only names[0] is shown for editing. RenameConfirmListener3 adds names[2] and names[1]
        // back when it builds the new name.
        final String[] names = FileUtils.splitExtension(fileInfo.fileName);
        nameField.setText(names[0]);

        builder.setTitle(getString(R.string.dialog_rename) + names[0]);
        builder.setView(nameField);
        builder.setPositiveButton(R.string.dialog_confirm, new RenameConfirmListener3(this,nameField, fileInfo, names));
        builder.setNegativeButton(R.string.dialog_cancle, new RenameCancelListener2(this,nameField));
        // With cancel disabled, back and outside taps do not close the dialog. Only the two
        // buttons can close it, so the cancel button can hide the keyboard.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.show();
    }

     void showDeleteDialog(FileInfo info) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_delete) + info.fileName);

        // On confirm, DeleteFileOnClickListener sends fileInfo.filePath to the service.
        builder.setPositiveButton(R.string.dialog_confirm, new DeleteFileOnClickListener(this,info));
        builder.setNegativeButton(R.string.dialog_cancle, new CancelOnClickListener(this));
        Dialog dialog = builder.create();

        dialog.show();
    }

     void showDeleteSelectedDialog(ArrayList<String> paths){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The title is formatted with the number of paths; for 3 selected files the dialog_deletes
        // format receives 3.
        builder.setTitle(String.format(getResources().getString(R.string.dialog_deletes), paths.size()));
        builder.setPositiveButton(R.string.dialog_confirm, new DeleteSelectedOnClickListener(this,paths));
        builder.setNegativeButton(R.string.dialog_cancle, new CancelSelectedOnClickListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

}
