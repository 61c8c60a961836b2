package com.belralio.filemanager.ui;

import android.os.Bundle;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.activity.FileActivity;
import com.belralio.filemanager.util.FileUtils;

/**
 * Lists the music files ("music") under the service root, with the row actions and Pick-mode footer
 * of the video list.
 */
public class MusicFragment extends FileListFragment2 {

    public static MusicFragment newInstance(String param1, String param2) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshFiles() {
        service = FileActivity.getService();
        if (service == null)
            return;
        AppUtils.showLoadingView(getActivity());
        // The result arrives through serviceCallback as message 102 or 103.
        service.loadMusicWith(FileUtils.toPlayablePath(service.getRootPath()), 1, service.getFileSizeInt("music"), serviceCallback);
        updateFootVisibility(service.getViewMode());
    }
}
