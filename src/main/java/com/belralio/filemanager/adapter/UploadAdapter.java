/*
 * Supplies the rows of an upload list. items holds file paths, and holders maps each path to its
 * MainService.UploadTask, which provides the name, total size and bytes sent. getView builds each
 * row with a title, a sent/total size label, a cancel button tagged with the path, and an icon
 * loaded through IconLoader. setData swaps in new collections, while refresh and onUploadChanged
 * only ask the list to redraw from the current ones.
 */
package com.belralio.filemanager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.filemanager.protocol.FileInfo;
import com.belralio.filemanager.thumb.IconLoader;
import com.belralio.filemanager.upload.UploadInfo;

import java.util.ArrayList;
import java.util.Map;

public class UploadAdapter extends BaseAdapter {
    private Context context;
    private IconLoader iconLoader;
    private ArrayList<String> items;
    private LayoutInflater inflater;
    private OnClickListener clickListener;
    private Map<String, MainService.UploadTask> holders; // must not be null.
    
    public UploadAdapter(Context context, ArrayList<String> items, Map<String, MainService.UploadTask> holders, OnClickListener clickListener) {
        this.context = context;
        iconLoader = new IconLoader(this.context);
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.holders = holders;
    }

    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String path = (String) getItem(position);
        ViewHolder holder = new ViewHolder();
        // A new row is inflated on every call and convertView is not reused, so the ViewHolder
        // serves only as the row's tag.
        convertView = inflater.inflate(R.layout.item_upload_progress, null);
        holder.icon = (ImageView) convertView.findViewById(R.id.upload_file_icon);
        holder.iconSmall = (ImageView) convertView.findViewById(R.id.upload_file_icon2);
        holder.title = (TextView) convertView.findViewById(R.id.uploadTitle);
        holder.progress = (TextView) convertView.findViewById(R.id.upload_progress);
        holder.cancelButton = (ImageView) convertView.findViewById(R.id.cancelUploadButton);
        holder.path = path;
        // Every path in items needs an entry here; a missing key returns null and the next line
        // throws.
        MainService.UploadTask holder2use = this.holders.get(path);
        holder.title.setText(holder2use.fileName);
        long total = holder2use.totalBytes;
        long current = holder2use.uploadedBytes;
        String[] t = AppUtils.formatFileSize(total);
        // Clamps the sent count so the label never exceeds the total; for example, 120 bytes sent
        // of a 100-byte file reads as 100 of 100.
        if (current > total) {
            current = total;
        }
        String[] c = AppUtils.formatFileSize(current);
        holder.progress.setText(c[0] + c[1] + "/" + t[0] + t[1]);
        holder.cancelButton.setOnClickListener(this.clickListener);
        // The path tag lets the shared cancel listener tell which row's button was tapped.
        holder.cancelButton.setTag(path);
        FileInfo fi = new FileInfo(holder2use.fileName, holder2use.filePath, "", holder2use.totalBytes, false, holder2use.totalBytes, true, true, false, false);
        iconLoader.loadIcon(fi, holder.icon, holder.iconSmall);
        convertView.setTag(holder);
        return convertView;
    }

    public final class ViewHolder {
        public ImageView icon;
        public ImageView iconSmall;
        public TextView title;
        public TextView progress;
        public ImageView cancelButton;
        public String path;
        
    }
    
    /**
     * Uses its arguments only for logging their sizes and redraws from the collections already
     * held, so it shows only changes made to those same objects.
     */
    public void refresh(ArrayList<String> list, Map<String, MainService.UploadTask> holders2use){
        Log.d("trace", "list size is " + list.size() + "  holders size is " + holders2use.size());
        notifyDataSetChanged();
    }
    /**
     * Replaces both references, so later getView calls read the new list and map.
     */
    public void setData(ArrayList<String> list, Map<String, MainService.UploadTask> holders2use){
        Log.d("trace", "list size is " + list.size() + "  holders size is " + holders2use.size());
        this.items = list;
        this.holders = holders2use;
        notifyDataSetChanged();
    }
	/**
	 * Ignores uploadInfo and redraws every row from the current data.
	 */
	public void onUploadChanged(UploadInfo uploadInfo) {
		notifyDataSetChanged();
	}
}
