/*
 * Fills a list of per-app traffic rows. Each row shows the app's icon and name, its combined
 * speed, its download and upload speeds, and a round progress bar scaling download speed against a
 * maximum. That maximum is read once from AppPreferences when the adapter is built. An app without
 * an icon gets a generic name and image. setData only replaces the list reference and does not
 * call notifyDataSetChanged.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Sys_app;
import com.belralio.app.android.utils.view.RoundProgressBar;

import java.util.List;

public class AppAnalysisAdapter extends BaseAdapter
{
    private Context context;
    
    private LayoutInflater inflater;
    
    private List<Sys_app> apps;
    
    private DisplayImageOptions displayOptions;
    
    /**
     * Read only in the constructor, so later changes to the stored index do not reach an existing
     * adapter. A value of 0 sets every bar to 0.
     */
    private int maxSpeed;
    
    public AppAnalysisAdapter(Context context, List<Sys_app> apps)
    {
        this.context = context;
        // getView uses both the inflater and the context, so rows can only be built when a
        // non-null context was supplied.
        if (context != null)
        {
            this.inflater = LayoutInflater.from(context);
        }
        this.apps = apps;
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        maxSpeed = AppPreferences.getInstance().getCurrentIndex();
        
    }
    
    @Override
    public Object getItem(int position)
    {
        return getApp(position);
    }
    
    public List<Sys_app> getApps()
    {
        return apps;
    }
    
    public void setData(List<Sys_app> apps)
    {
        this.apps = apps;
    }
    
    @Override
    public int getCount()
    {
        // A null list yields zero rows.
        return apps == null ? 0 : apps.size();
    }
    
    public Sys_app getApp(int position)
    {
        return apps.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        AppAnalysisViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.app_anly_item, parent, false);
            
            holder = new AppAnalysisViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_app_name);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_app_icon);
            holder.speedView = (TextView) view.findViewById(R.id.tv_app_speed);
            holder.uploadView = (TextView) view.findViewById(R.id.tv_app_up);
            holder.downloadView = (TextView) view.findViewById(R.id.tv_app_down);
            holder.progressBar = (RoundProgressBar) view.findViewById(R.id.roundProgressBar);
            view.setTag(holder);
        }
        else
        {
            holder = (AppAnalysisViewHolder) view.getTag();
        }
        
        Sys_app app = getApp(position);
        String icon = app.getIcon();
        // The app's real name is shown only when it has an icon. A null icon shows
        // R.string.unknow_app and the unknown-app drawable instead.
        if (icon != null)
        {
            
            ImageLoader.getInstance().displayImage(icon, holder.iconView, displayOptions);
            holder.nameView.setText(app.getName());
        }
        else
        {
            holder.nameView.setText(R.string.unknow_app);
            holder.iconView.setImageResource(R.drawable.ic_app_unknown_online);
        }
        // The total is the download speed plus the upload speed, formatted the same way as the two
        // parts.
        holder.speedView.setText(formatSpeed(app.getDown_speed()+app.getUp_speed()));
        holder.downloadView.setText(context.getString(R.string.download)+":"+formatSpeed(app.getDown_speed()));
        holder.uploadView.setText(context.getString(R.string.upload)+":"+formatSpeed(app.getUp_speed()));
        // Progress is the download speed as a percentage of maxSpeed. A zero maximum or zero
        // download speed gives 0 directly, which also avoids dividing by zero.
        if (maxSpeed == 0)
        {
            holder.progressBar.setProgress(0);
        }
        else
        {
            if (app.getDown_speed() ==0)
            {
                holder.progressBar.setProgress(0);

            }
            else
            {
                // The division is done in float because integer division would drop small ratios
                // to 0. For example, 512 out of 2048 gives 25. A download of 10 out of 2048 gives
                // 0.48, which truncates to 0 and is then raised to 1, so any nonzero traffic shows
                // a sliver.
                int temp = (int)(1.0f*(app.getDown_speed() )/maxSpeed*100);
                if(temp == 0){
                	temp = 1;
                }
                holder.progressBar.setProgress(temp);

            }
        }
        return view;
    }
    /**
     * Values below 1024 are printed unchanged with a KB/s suffix. Larger values are divided by
     * 1024 using integer division and given an MB/s suffix. For example, 800 gives "800KB/s" and
     * 3000 gives "2MB/s".
     */
    private String formatSpeed(int speed){
    	return (speed/1024) == 0 ? String.valueOf(speed+"KB/s"):speed/1024+"MB/s";
    }
    protected static class AppAnalysisViewHolder
    {
        ImageView iconView;
        
        TextView nameView;
        
        TextView speedView;
        
        TextView uploadView;
        
        TextView downloadView;
        
        RoundProgressBar progressBar;
        
    }
    
}
