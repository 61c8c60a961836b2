/*
 * Builds the rows of a list of limit choices, where each row has an icon, a localized name and a
 * checkbox. Row 0 shows a fixed label and icon in place of its list entry, and later rows show
 * data from their LimitModel. Which checkbox appears ticked depends on selectedPosition, which
 * holds 0 for the fixed first row and otherwise a limit id, not a row index. A tap on a checkbox
 * goes through AppAdjustClickListener2, which rewrites selectedPosition, requests a redraw and
 * reports the choice to the OnLimitChangeListener passed in here.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.newversion.activities.AppAdjustActivity;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class AppAdjustAdapter extends BaseAdapter
{
    private Context context;
    
    private LayoutInflater inflater;
    
    private List<LimitModel> limits;
    
    private DisplayImageOptions displayOptions;
    
    /**
     * Starts at -1, so at first no row is ticked unless some limit's id is -1. A value of 0 marks
     * the fixed first row, and any other value is compared with LimitModel ids.
     */
    int selectedPosition = -1;
    
    /**
     * Package-visible so that AppAdjustClickListener2 can call it directly.
     */
    AppAdjustActivity.OnLimitChangeListener listener;
    
    public AppAdjustAdapter(Context context, List<LimitModel> limits,
            AppAdjustActivity.OnLimitChangeListener listener)
    {
        this.context = context;
        this.limits = limits;
        this.inflater = LayoutInflater.from(context);
        // Icons are cached in memory and on disk, so rows that scroll back into view can show them
        // again without a fresh download.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.listener = listener;
    }
    
    public int getSelectedPosition()
    {
        return selectedPosition;
    }
    
    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }
    
    @Override
    public int getCount()
    {
        // A null list yields zero rows instead of an exception.
        return limits == null ? 0 : limits.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return getLimitModel(position);
    }
    
    public LimitModel getLimitModel(int position)
    {
        // There is no bounds or null check, so callers must pass a position below getCount().
        return limits.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        AppAdjustViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The holder is kept as the
        // view's tag so later binds skip the findViewById lookups.
        if (view == null)
        {
            view = inflater.inflate(R.layout.appadjust_item, parent, false);
            
            holder = new AppAdjustViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.selected);
            view.setTag(holder);
        }
        else
        {
            holder = (AppAdjustViewHolder) view.getTag();
        }
        
        // Row 0 never displays the name or image of limits.get(0).
        if (position == 0)
        {
            holder.nameView.setText(context.getString(R.string.app_qos));
            holder.iconView.setImageResource(R.drawable.app_adjust1);
        }
        else
        {
            LimitModel limit = getLimitModel(position);
            // The name is chosen by locale, then every occurrence of the R.string.limit text in it
            // is replaced with the R.string.app_kink text.
            if (AppUtils.isChineseLocale(context))
                holder.nameView.setText(limit.getName().replace(context.getString(R.string.limit),
                        context.getString(R.string.app_kink)));
            else
                holder.nameView.setText(limit.getEn_name().replace(context.getString(R.string.limit),
                        context.getString(R.string.app_kink)));
            String img_url = limit.getImg_url();
            ImageLoader.getInstance().displayImage(img_url, holder.iconView, displayOptions);
        }
        
        // A new listener is attached on every bind because a recycled view may now show a
        // different position, and an old listener would report the old row.
        holder.checkBox.setOnClickListener(new AppAdjustClickListener2(this, position, holder));
        // If selectedPosition is 0, only row 0 is ticked. If it is 7, a row is ticked only when
        // its limit id is 7, and this includes row 0 when limits.get(0) has id 7.
        if (selectedPosition == 0)
        {
            if (position == 0)
            {
                holder.checkBox.setChecked(true);
            }
            else
            {
                holder.checkBox.setChecked(false);
            }
        }
        else if (getLimitModel(position).getId() == selectedPosition)
        {
            holder.checkBox.setChecked(true);
        }
        else
        {
            holder.checkBox.setChecked(false);
        }
        return view;
    }
    
    /**
     * Holds the child views of one inflated row so that rebinding does not search the layout
     * again.
     */
    protected static class AppAdjustViewHolder
    {
        ImageView iconView;
        
        TextView nameView;
        
        CheckBox checkBox;
    }
}
