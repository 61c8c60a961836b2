/*
 * Keeps the downloads it has heard about in a list that the adapter also holds, so adding to that
 * list and calling reloadList is enough to redraw. Every interface callback, whatever its kind,
 * goes through update, which adds an unseen download once and then redraws. The rename and move
 * buttons read the same selectedFiles list that the adapter is given, so they see the selection as
 * it is at click time.
 */
package com.belralio.filemanager.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.filemanager.adapter.DownloadAdapter;

import java.util.ArrayList;
import java.util.List;

import org.d.a.h_2;

/**
 * The downloads of router files to the phone: their progress, and renaming and moving the
 * selected ones. A download shows up here once the downloader reports on it.
 */
public class DownloadFragment extends BaseFileFragment implements org.d.a.g.al {

    /**
     * Entries are only ever added here, by update.
     */
    private final List<h_2> downloads = new ArrayList<h_2>();
    private final List<h_2> selectedFiles = new ArrayList<h_2>();
    private DownloadAdapter adapter;
    private View emptyView;

    public static DownloadFragment newInstance(String param1, String param2) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download, container, false);
        ListView downloadList = (ListView) rootView.findViewById(R.id.downloadlist);
        emptyView = rootView.findViewById(R.id.note_nofile_view);
        // The adapter is given both lists, and the rename and move listeners below get
        // selectedFiles as well.
        adapter = new DownloadAdapter(getActivity(), downloads, selectedFiles);
        downloadList.setAdapter(adapter);
        rootView.findViewById(R.id.btnRename).setOnClickListener(new RenameClickListener(this, selectedFiles));
        rootView.findViewById(R.id.btnMove).setOnClickListener(new MoveClickListener(this, selectedFiles));
        org.d.a.o.a(this);
        reloadList();
        return rootView;
    }

    void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the downloads again, as they are now. */
    void reloadList() {
        // Callbacks that arrive before onCreateView still add to downloads, and those downloads
        // appear at the reloadList call at the end of onCreateView.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void update(h_2 info) {
        // contains goes by equals, so a download reported many times is listed once, and a null
        // info only redraws.
        if (info != null && !downloads.contains(info)) {
            downloads.add(info);
        }
        reloadList();
    }

    /**
     * Each override passes its info to update and ignores any other arguments.
     */
    @Override
    public void a(h_2 info) {
        update(info);
    }

    @Override
    public void b(h_2 info) {
        update(info);
    }

    @Override
    public void c(h_2 info) {
        update(info);
    }

    @Override
    public void d(h_2 info) {
        update(info);
    }

    @Override
    public void e(h_2 info) {
        update(info);
    }

    @Override
    public void a(String url, h_2 info, org.d.a.g.r.a_2 reason) {
        update(info);
    }

    @Override
    public void a(h_2 info, float speed, long remainingSeconds) {
        update(info);
    }

    @Override
    public void a(h_2 info, int retryTimes) {
        update(info);
    }
}
