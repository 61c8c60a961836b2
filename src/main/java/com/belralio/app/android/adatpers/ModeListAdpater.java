/*
 * Adapts a list of LimitModel modes into rows showing a downloaded icon, name, description and a
 * checkbox that mirrors each model's selected flag. Two callbacks leave the adapter: tapping the
 * row container reports the mode's id and name for editing, and tapping the checkbox shows a
 * loading view and then reports the id with the new checked state. After that report the model's
 * selected flag is updated too, so later rebinds show the same state.
 */
package com.belralio.app.android.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class ModeListAdpater extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<LimitModel> mData;
    /**
     * Kept so the checkbox handler can show the loading view.
     */
    private Context mContext;
    private OnItemCheckListsner mLisenter;
    private OnEditContainerClickedListsner mEditListener;
    private DisplayImageOptions options;
        
    public ModeListAdpater(Context context, List<LimitModel> items, 
            OnItemCheckListsner listener, OnEditContainerClickedListsner editListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        
        mData = items;
        mLisenter = listener;
        mEditListener = editListener;
        options = new DisplayImageOptions.Builder().
                cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Only replaces the reference; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setData(List<LimitModel> data){
        mData = data;
    }

    public int getCount() {
        // A null list yields zero rows.
        return (mData == null) ? 0 : mData.size();
    }

    public LimitModel getItem(int position) {
        // Throws for a position outside the list, since no bounds check is made.
        return mData.get(position);
    }

    public long getItemId(int position) {
        // The position stands in as the item id; mode ids are passed through the callbacks.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mode,
                    parent, false);

            // Build a holder for fast manipulation
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.selecet_box = (CheckBox) convertView.findViewById(R.id.selected);
            holder.edit = (RelativeLayout) convertView.findViewById(R.id.item_container);
            holder.select = (RelativeLayout) convertView.findViewById(R.id.select_container);

            // Store the holder for future usage
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LimitModel lm = getItem(position);
            if(lm != null){
                holder.name.setText(lm.getName());
                holder.desc.setText(lm.getDesc());
                String imgUrl = lm.getImg_url();
                // The icon is reloaded on each bind, using memory and disk caches so repeated
                // binds stay cheap.
                ImageLoader.getInstance().displayImage(imgUrl, holder.icon, options);
                // Both branches are needed because a recycled row keeps the previous row's
                // checkbox state.
                if(lm.isSelected()){
                    holder.selecet_box.setChecked(true);
                } else {
                    holder.selecet_box.setChecked(false);
                }

                // Reattached on each bind so a recycled row reports the mode it now shows.
                holder.edit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if(mEditListener != null){
                            mEditListener.onClick(lm.getId(),lm.getName());
                        }
                    }
                });
                final ViewHolder holder1 = holder;
                holder.selecet_box.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AppUtils.showLoadingView(mContext);
                        if(mLisenter != null){
                            // A CheckBox toggles itself before its click listener runs, so
                            // isChecked here is already the new state, e.g. unchecked to checked
                            // gives true.
                            mLisenter.onCheckedChange(lm.getId(),holder1.selecet_box.isChecked());
                            // The model is updated only when a listener is set; without one the
                            // box toggles visually but reverts to the model's state on the next
                            // rebind.
                            lm.setSelected(holder1.selecet_box.isChecked());
                        }                
                    }
                });
            }
            return convertView;
        }

    public interface OnItemCheckListsner {
        /**
         * Receives the LimitModel id and the checkbox's new state.
         */
        public void onCheckedChange(int mode,boolean isSelected);
    }
    public interface OnEditContainerClickedListsner{
        /**
         * Receives the id and name of the mode whose row container was tapped.
         */
        public void onClick(int id,String name);
    }

    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        CheckBox selecet_box;
        RelativeLayout edit;
        RelativeLayout select;
    }
}
