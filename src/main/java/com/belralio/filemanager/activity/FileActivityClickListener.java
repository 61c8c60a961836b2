/*
 * Handles taps in FileActivity's upload menu. Any tap other than close or new-folder first checks
 * AppPreferences.isAdShown; when that is false, it shows a not-supported toast, closes the dialog
 * and returns. Otherwise, picture opens LocalAlbum for a result. Video, music, document and
 * all-files each open LocalFileActivity with their category, the service root path and the free
 * space. New-folder asks the current page's fragment to show its dialog. Either way, the upload
 * dialog is dismissed and cleared if it is showing.
 */
package com.belralio.filemanager.activity;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.ui.AllFileFragment;
import com.belralio.filemanager.util.FileCategoryHelper;

class FileActivityClickListener implements View.OnClickListener{

    final FileActivity activity;

    FileActivityClickListener(FileActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {

        // Close and new-folder are exempt from the isAdShown check, so they still work when
        // uploads are refused.
        if (v.getId() != R.id.pop_close && v.getId()!=R.id.category_newfile && !AppPreferences.getInstance().isAdShown()) {
            Toast.makeText(activity, R.string.not_support_upload, Toast.LENGTH_SHORT).show();
            if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
                activity.uploadDialog.dismiss();
                activity.uploadDialog = null;
            }
            return;
        }

        switch (v.getId()) {
            case R.id.pop_close:
                // Close needs no action of its own; the dismissal after the switch closes the
                // dialog.
                break;
            case R.id.category_pictrue: {
                LogUtil.d("ender", "category_pictrue");

                LocalAlbum.startForResult(activity);
                break;
            }
            case R.id.category_video: {
                LogUtil.d("ender", "category_video");
                // Free space is totalSpace minus usedSpace from the service; for example, 32000
                // total and 12000 used passes 20000. FileActivity.service must already be set by
                // the service connection.
                LocalFileActivity.launch(activity, FileCategoryHelper.FileCategory.Video, FileActivity.service.getRootPath(), FileActivity.service.totalSpace.longValue() - FileActivity.service.usedSpace.longValue());
                break;
            }
            case R.id.category_music: {
                LogUtil.d("ender", "category_music");
                LocalFileActivity.launch(activity, FileCategoryHelper.FileCategory.Music, FileActivity.service.getRootPath(), FileActivity.service.totalSpace.longValue() - FileActivity.service.usedSpace.longValue());
                break;
            }
            case R.id.category_txt: {
                LogUtil.d("ender", "category_txt");
                LocalFileActivity.launch(activity, FileCategoryHelper.FileCategory.Doc, FileActivity.service.getRootPath(), FileActivity.service.totalSpace.longValue() - FileActivity.service.usedSpace.longValue());
                break;
            }
            case R.id.category_afile: {
                LogUtil.d("ender", "category_afile");
                LocalFileActivity.launch(activity, FileCategoryHelper.FileCategory.All, FileActivity.service.getRootPath(), FileActivity.service.totalSpace.longValue() - FileActivity.service.usedSpace.longValue());
                break;
            }
            case R.id.category_newfile:{
                LogUtil.d("ender","category_newfile");
                // The cast requires the page at currentPage to hold an AllFileFragment; a null
                // entry is skipped.
                AllFileFragment fragment = (AllFileFragment)activity.fragments.get(activity.currentPage);
                if(fragment != null){
                    fragment.showNewFolderDialog();
                }
                break;
            }

            default:
                break;
        }


        // Reached after every accepted click, so picking a category also closes the menu.
        if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
            activity.uploadDialog.dismiss();
            activity.uploadDialog = null;
        }
    }
}
