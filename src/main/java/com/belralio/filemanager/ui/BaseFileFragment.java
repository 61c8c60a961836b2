/*
 * Holds the state and helpers shared by file-list fragments: the service handle, views that a
 * subclass's onCreateView assigns, the current fileList, a duplicate-free list of selected paths
 * and two input filters for file names. It also provides visibility toggles for the list and note
 * views, and a dialog for repeated names. loadFiles and refreshFiles do nothing here, and
 * AllFileFragment overrides both.
 */
package com.belralio.filemanager.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.protocol.FileInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseFileFragment extends Fragment {

    /**
     * Public so that dialog listeners such as SelectConfirmListener can read it. It stays null
     * until a subclass assigns it.
     */
    public MainService service;

    public View listContainer;

    public InputMethodManager inputMethodManager;

    public ListView listView;

    public HorizontalScrollView pathScrollView;

    public View noteView;

    public View noFileNoteView;
    public long lastClickTime = 0;
    public ArrayList<FileInfo> fileList;

    public HashMap<String, BigInteger> fileSizes = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity. Because it is fetched in onCreate, it is null before that.
        inputMethodManager =
                (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Field initializers run at construction, so both filters exist before any dialog uses them.
     * Each filter receives this fragment.
     */
    public InputFilter reservedCharFilter = new ReservedCharFilter(
            BaseFileFragment.this);

    /**
     * 字母汉字数字
     */
    public InputFilter allowedCharFilter = new FileNameFilter(
            BaseFileFragment.this);

    /**
     * Kept free of duplicates by addSelectedPath, in the order the paths were added.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public void loadFiles() {

    }

    public void refreshFiles() {

    }

    public boolean hasFileNamed(String fileName) {
        // Returns false for a null name or a null or empty list. Otherwise it compares fileName
        // exactly, including case, against each entry.
        if (fileName == null || fileList == null || fileList.size() <= 0) {
            return false;
        }

        for (FileInfo f : fileList) {
            if (f.fileName.equals(fileName)) {
                return true;
            }
        }

        return false;
    }

    public void selectFile(FileInfo file) {
        addSelectedPath(file.filePath);
    }

    public void addSelectedPath(String path) {
        // The contains check keeps each path at most once, so removeSelectedPath only needs to
        // remove a single occurrence.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    public void removeSelectedPath(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
    }

    public void deselectFile(FileInfo file) {
        removeSelectedPath(file.filePath);
    }

    public void clearSelection() {
        selectedPaths.clear();
    }

    public ArrayList<String> getSelectedPaths() {
        // Returns the live list itself, not a copy. SelectConfirmListener passes it to
        // SelecteActivity.start.
        return selectedPaths;
    }

    public void showNameRepeatDialog(String path) {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
        alertdialogbuilder.setTitle(R.string.selectlist_warning);
        alertdialogbuilder.setMessage(getString(R.string.selectlist_name_repeat));
        // Confirming goes on to SelecteActivity with this path; cancel only closes the dialog.
        alertdialogbuilder.setPositiveButton(R.string.dialog_confirm, new SelectConfirmListener(this, path));
        alertdialogbuilder.setNegativeButton(R.string.dialog_cancle, new DismissListener(this));
        alertdialogbuilder.create().show();

    }

    /**
     * 设置当前listview是否可见
     */
    public void setListVisible(boolean isvisible) {
        // Swaps listContainer and noteView, so exactly one of the two is visible after the call.
        if (isvisible) {
            noteView.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前nofileNote是否可见
     */
    public void setNoFileVisible(boolean isvisible) {
        // Works inside the list container by swapping listView and noFileNoteView, independent of
        // setListVisible.
        if (isvisible) {
            listView.setVisibility(View.GONE);
            noFileNoteView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noFileNoteView.setVisibility(View.GONE);
        }
    }
}
