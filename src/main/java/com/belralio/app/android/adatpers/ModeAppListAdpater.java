/*
 * Adapts a list of App entries into rows of icon, name and checkbox, where the checkbox mirrors
 * each app's whitelist flag rather than any state kept here. Whitelisted rows get a full-colour
 * icon and non-whitelisted rows a grayscale one, taken from the icon URL when present. Without a
 * URL the row falls back to a study-site icon when its id matches a study site, else to an
 * unknown-app drawable. Checkbox clicks only report the app id to the listener, so the row keeps
 * its look until the data changes and the list is redrawn.
 */
package com.belralio.app.android.adatpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

public class ModeAppListAdpater extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<App> mData;
    private List<StudySite> mMannualSites;
    private OnItemCheckedListener mListener;
    private DisplayImageOptions options;
    private Bitmap mStudyOfflineBitmap;
    
    /**
     * The application context must be a BelraLioApplication or the cast throws. The study-site
     * bitmap is decoded once here so that rows can derive a grayscale copy without decoding it
     * again.
     */
    public ModeAppListAdpater(Context context, List<App> items, OnItemCheckedListener listener) {
        mInflater = LayoutInflater.from(context);

        mData = items;
        mListener = listener;
        BelraLioApplication app = (BelraLioApplication) context
                .getApplicationContext();
        mMannualSites = app.getStudySites();
        Resources res = context.getResources();
        mStudyOfflineBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_study_site);

        // Loaded icons are cached in memory and on disk, so a row scrolled back into view can
        // reuse the image instead of downloading it again.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged for visible rows to
     * rebind.
     */
    public void setData(List<App> data){
        mData = data;
    }

    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return (mData == null) ? 0 : mData.size();
    }

    public App getItem(int position) {
        // Does no bounds check, so a position outside the list throws.
        return mData.get(position);
    }

    public long getItemId(int position) {
        // The id is the row position, not the app's own id; the listener receives the app id
        // instead.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.mode_app_list_item,
                    parent, false);

            // Build a holder for fast manipulation
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.name = (TextView) convertView.findViewById(R.id.app_name);
            holder.selected = (CheckBox) convertView.findViewById(R.id.selected);

            // Store the holder for future usage
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final App app = getItem(position);
        if(app != null){
            // Display title
            holder.name.setText(app.getName());
            String imgUrl = app.getIcon();
            // A recycled ImageView may still have a pending download from an earlier row;
            // cancelling it stops that image from overwriting the local drawable set below.
            if(imgUrl == null){
                ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            }
            if(app.isInWhitelist()){
                if(imgUrl != null){
                    ImageLoader.getInstance().displayImage(imgUrl, holder.icon, options);
                } else {
                    boolean found = false;
                    if(mMannualSites != null) {
                        for(StudySite s : mMannualSites) {
                            // The row's app id is looked up among the study sites, and the first
                            // match wins.
                            if(s.getId() == app.getId()) {
                                holder.icon.setImageResource(R.drawable.ic_study_site);
                                // The site name is stored URI-encoded, so for example "My%20Site"
                                // is shown as "My Site", replacing the app name set above.
                                holder.name.setText(Uri.decode(s.getName()));
                                found = true;
                                break;
                            }
                        }
    
                    } 
                    if( ! found) {
                        holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
                    }
                }
                // The checked state is set again on every bind because a recycled row still holds
                // the previous row's state.
                holder.selected.setChecked(true);
            } else {
                if(imgUrl != null){
                    final ViewHolder holder1 = holder;
                    ImageLoader.getInstance().displayImage(imgUrl, holder.icon, options, new SimpleImageLoadingListener(){
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The downloaded bitmap is replaced by a grayscale copy once loading
                            // completes, marking the app as not whitelisted.
                            holder1.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
                        }
                    });
                } else {
                    boolean found = false;
                    if(mMannualSites != null) {
                        for(StudySite s : mMannualSites) {
                            if(s.getId() == app.getId()) {
                                // A new grayscale copy of the shared study-site bitmap is made on
                                // each bind.
                                holder.icon.setImageBitmap(AppUtils.toGrayscale(mStudyOfflineBitmap));
                                holder.name.setText(Uri.decode(s.getName()));
                                found = true;
                                break;
                            }
                        }
    
                    } 
                    if( ! found) {
                        holder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
                    }
                }

                holder.selected.setChecked(false);
            }

            // The listener is reattached on every bind so that a recycled row reports the app it
            // now shows, not the one it was inflated for.
            holder.selected.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onChecked(app.getId());
                    }                    
                }
            });
            
            
        }
        return convertView;
    }

    /**
     * Holds the child views found once at inflation, so rebinding avoids repeated findViewById
     * calls.
     */
    protected static class ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox selected;
        ImageView restrict_time;
    }

    public interface OnItemCheckedListener {
        public void onChecked(long id);
    }
}
