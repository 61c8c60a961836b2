/*
 * getView inflates a new row for each position and fills it from the task. The row shows the size
 * of the file on disk, a status string chosen by statusText, and a checkbox bound to the shared
 * selected list. Checking a box adds the task to selected and unchecking removes it, so callers
 * see the selection directly in that list. Taps go to a DownloadClickListener built with this
 * adapter, the task and the row.
 */
package com.belralio.filemanager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

import java.io.File;
import java.util.List;

import org.d.a.h_2;

/**
 * Rows of the download list: name, size on the phone so far, status and a selection box. Tapping
 * a row pauses, goes on with, opens or restarts its download (DownloadClickListener).
 */
public class DownloadAdapter extends BaseAdapter {

    final Activity activity;
    private final List<h_2> tasks;
    /**
     * Shared with the creator, which reads the selection from it.
     */
    private final List<h_2> selected;

    public DownloadAdapter(Activity activity, List<h_2> tasks, List<h_2> selected) {
        this.activity = activity;
        this.tasks = tasks;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final h_2 task = tasks.get(position);
        // convertView is ignored, so each call builds a fresh row and fresh listeners.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_download, parent, false);
        ((TextView) itemView.findViewById(R.id.tvFileName)).setText(task.o());
        // File.length() gives 0 for a missing file, so such a row shows a zero size.
        String[] size = AppUtils.formatFileSize(new File(task.q()).length());
        ((TextView) itemView.findViewById(R.id.tvDownloadSize)).setText(size[0] + size[1]);
        ((TextView) itemView.findViewById(R.id.tvText)).setText(statusText(task.f()));
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cbSelect);
        // The state is set before the listener is attached, so filling the row does not change
        // selected.
        checkBox.setChecked(selected.contains(task));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps a task from entering the list twice.
                    if (!selected.contains(task)) {
                        selected.add(task);
                    }
                } else {
                    selected.remove(task);
                }
            }
        });
        itemView.setOnClickListener(new DownloadClickListener(this, task, itemView));
        return itemView;
    }

    private int statusText(int status) {
        // Codes 5 to 8 have their own strings; any other status shows as downloading.
        switch (status) {
            case 5:
                return R.string.download_download_completed;
            case 6:
                return R.string.download_paused;
            case 7:
                return R.string.download_download_error2;
            case 8:
                return R.string.download_file_not_exist;
            default:
                return R.string.download_downloading;
        }
    }
}
