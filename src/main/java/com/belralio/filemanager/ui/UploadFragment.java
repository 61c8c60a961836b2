/*
 * Lists the upload tasks MainService keeps and lets the user cancel one or all of them. When the
 * hosting DownUpLoadActivity already has a service, the view is built from the service's upload
 * ids and task map; otherwise it starts empty. Once the page becomes visible, UploadHandler
 * retries every 500 ms until the service appears, then fills the adapter. Upload events arrive
 * through the UploadListener methods, which reread ids and tasks and refresh the list and the
 * delete button.
 */
package com.belralio.filemanager.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.activity.DownUpLoadActivity;
import com.belralio.filemanager.adapter.UploadAdapter;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.protocol.FileRecord;
import com.belralio.filemanager.upload.UploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadFragment extends BaseFileFragment implements MainService.UploadListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int CODE_ZERO = 0;

    private static final int TAG_ZERO = 0;
    private String param1Value;
    private String param2Value;
    private ListView listView2;
    private LinearLayout operationLayout;
    private Button deleteButton;
    private View rootView;
    private String currentPath;
    private ArrayList<FileRecord> uploadList;

    private final String developerUrl = "http://developer.android.com";

    DownUpLoadActivity activity;
    MainService service;
    private Intent intent;
    UploadAdapter adapter;
    ArrayList<FileInfo> files;

    /**
     * Task map given to the adapter. It is filled once from the service in onCreateView; later
     * refreshes pass the service's map straight to the adapter.
     */
    private Map<String, MainService.UploadTask> selectedTasks = new HashMap<>();

    public static UploadFragment newInstance(String param1, String param2) {
        UploadFragment fragment = new UploadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UploadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upload, container, false);
        listView2 = (ListView) rootView.findViewById(R.id.uploadlist);
        operationLayout = (LinearLayout) rootView.findViewById(R.id.lnlyOperation);
        deleteButton = (Button) rootView.findViewById(R.id.btnDelete);
        operationLayout.setVisibility(View.VISIBLE);

        // The cast requires the host to be a DownUpLoadActivity; any other host throws
        // ClassCastException here.
        activity = (DownUpLoadActivity) this.getActivity();
        service = activity.getService();

        // With no service, the adapter gets an empty id list and DeleteItemListener. With a
        // service, it gets the service's ids and CancelUploadListener.
        if (service == null) {
            adapter = new UploadAdapter(this.getActivity(), new ArrayList<String>(), selectedTasks, new DeleteItemListener(this));
        } else {
            selectedTasks.putAll(service.getUploadTasks());
            adapter = new UploadAdapter(this.getActivity(), service.getUploadIds(), selectedTasks, new CancelUploadListener(this));
            // The delete button is shown only when the service has at least one upload id.
            if (service.getUploadIds().size() > 0 && selectedTasks.size() >= 0) {
                deleteButton.setVisibility(View.VISIBLE);
            } else
                deleteButton.setVisibility(View.GONE);
        }

        listView2.setAdapter(adapter);

        listView2.setOnItemClickListener(null);
        deleteButton.setOnClickListener(new DeleteAllListener(this));
        if (service != null) {
            // Paired with removeUploadListener in onDestroy(), so events stop reaching this fragment after
            // teardown.
            service.addUploadListener(this);
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil.d("ender", "all file fragment is showList");
            MainService.skipRefresh = false;
            // Each time the page becomes visible, CODE_ZERO is posted after 500 ms. UploadHandler
            // then registers with the service and reloads the adapter.
            handler.sendEmptyMessageDelayed(CODE_ZERO, 500);
        } else if (!isVisibleToUser) {
            LogUtil.d("ender", "all file fragment is hid");
        }
    }

    private void updateListView() {
        Log.d("ender", "updateListView");
        // Precondition: the fragment is attached and the activity's service is non-null, because
        // both are dereferenced right away.
        service = ((DownUpLoadActivity) this.getActivity()).getService();
        adapter.refresh(service.getUploadIds(), service.getUploadTasks());
        // Unlike onCreateView, this check also requires a non-empty task map before the button is
        // shown.
        if (service.getUploadIds().size() > 0 && service.getUploadTasks().size() > 0) {
            deleteButton.setVisibility(View.VISIBLE);
        } else
            deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Pending sync messages are removed before teardown so UploadHandler does not act on the
        // destroyed fragment.
        if (handler != null && handler.hasMessages(CODE_ZERO)) {
            handler.removeMessages(CODE_ZERO);
            handler = null;
        }
        if (service != null) {
            service.removeUploadListener(this);
        }
        super.onDestroy();
    }

    Handler handler = new UploadHandler(this);

    /**
     * Add, cancel and start events rebuild the whole list from the service; completion only passes
     * the record to the adapter.
     */
    @Override
    public void onUploadTaskAdded(String url, String targetPath, MainService.UploadTask record) {
        updateListView();
    }

    @Override
    public void onUploadCancelled(String task_id) {
        updateListView();
    }

    @Override
    public void onUploadStart(UploadInfo record) {
        updateListView();
    }

    @Override
    public void onUploadComplete(UploadInfo record) {
        adapter.onUploadChanged(record);
    }
}
