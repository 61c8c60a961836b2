/*
 * Handles the foot-bar buttons shown in Pick mode, acting on every selected path at once. An empty
 * selection is refused first. Copy and move refuse selections containing duplicate names, then
 * open SelecteActivity. Delete asks for confirmation. Download turns each path into a URL.
 */
package com.belralio.filemanager.ui;

import android.view.View;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.filemanager.activity.SelecteActivity;
import com.belralio.filemanager.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

class FootOperationListener implements View.OnClickListener {
        final AllFileFragment2 owner;

        FootOperationListener(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onClick(View view) {

            // An empty selection stops every button here with the not_selelct toast.
            if (owner.getSelectedPaths().size() < 1) {
                Toast.makeText(owner.getActivity(), R.string.not_selelct, Toast.LENGTH_SHORT).show();
                return;
            }

            switch (view.getId()) {
                case R.id.foot_operation_copy:
                    // Selected files with the same name go to the name-repeat dialog with "cp"
                    // instead of starting the copy.
                    if (FileUtils.hasDuplicateNames(owner.getSelectedPaths())) {
                        owner.showNameRepeatDialog("cp");
                        return;
                    }
                    // The selected paths are passed as they are, with the service root path and
                    // the operation code.
                    SelecteActivity.start(owner.getActivity(),
                           owner. getSelectedPaths(), owner.service.getRootPath(), "cp");
                    return;
                case R.id.foot_operation_delete:
                    owner.showDeleteSelectedDialog(owner.getSelectedPaths());
                    return;
                case R.id.foot_operation_download:
                    if(AppPreferences.getInstance().isAdShown()){
                        List<String> filePathList = owner.getSelectedPaths();
                        List<String> urlList = new ArrayList<>();
                        for(String filePath:filePathList){
                            // Each URL is mBaseUrl with the selected path appended.
                            urlList.add(owner. mBaseUrl+filePath);
                        }

                        org.d.a.o.a(urlList);
                        StringBuffer sb = new StringBuffer();
                        // The toast starts with the number of URLs; three selected files give "3"
                        // followed by download_file_note.
                        sb.append(urlList.size()).append(owner.getString(R.string.download_file_note));
                        Toast.makeText(owner.getActivity(), sb.toString(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(owner.getActivity(), R.string.not_support_download, Toast.LENGTH_SHORT).show();
                    }

                                  return;

                case R.id.foot_operation_move:
                    // Same duplicate-name check as copy, passing "mv".
                    if (FileUtils.hasDuplicateNames(owner.getSelectedPaths())) {
                        owner.showNameRepeatDialog("mv");
                        return;
                    }
                    SelecteActivity.start(owner.getActivity(),
                            owner.getSelectedPaths(), owner.service.getRootPath(), "mv");
                    return;
                default:
                    return;
            }

        }
    }
