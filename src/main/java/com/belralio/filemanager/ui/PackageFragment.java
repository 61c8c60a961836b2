package com.belralio.filemanager.ui;

import android.os.Bundle;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.activity.FileActivity;
import com.belralio.filemanager.util.FileUtils;

/**
 * Lists the package files ("pack") under the service root, with the row actions and Pick-mode footer
 * of the video list.
 */
public class PackageFragment extends FileListFragment2 {

    public static PackageFragment newInstance(String param1, String param2) {
        PackageFragment fragment = new PackageFragment();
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
        service.loadPackWith(FileUtils.toPlayablePath(service.getRootPath()), 1, service.getFileSizeInt("pack"), serviceCallback);
        updateFootVisibility(service.getViewMode());
    }
}
