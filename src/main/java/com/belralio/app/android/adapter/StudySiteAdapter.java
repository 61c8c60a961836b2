/*
 * Shows a list of study sites, each with an icon, name, description and status button. Icons load
 * through Universal Image Loader with memory and disk caching. A site already added shows a filled
 * "added" button with no click handler. Any other site shows an outlined "add" button whose
 * SiteClickListener carries that site.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.StudySite;

import java.util.List;

public class StudySiteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StudySite> sites;
    OnStudySiteClickListener listener;
    private DisplayImageOptions imageOptions;

    public StudySiteAdapter(Context context, List<StudySite> sites, OnStudySiteClickListener listener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sites = sites;
        this.listener = listener;
        // Built once and reused for every row, so all image requests share the same cache
        // settings.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Replaces only the list reference; observers are not notified here.
     */
    public void setSites(List<StudySite> sites) {
        this.sites = sites;
    }

    @Override
    public int getCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    /**
     * Has no range check; callers rely on getCount, which reports 0 when the list is null.
     */
    public StudySite getSite(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StudySiteViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_allowed_site, parent, false);
            holder = new StudySiteViewHolder();


            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.status = (Button) convertView.findViewById(R.id.status);

            convertView.setTag(holder);
        } else {
            holder = (StudySiteViewHolder) convertView.getTag();
        }

        StudySite site = getSite(position);
        // A null entry leaves a recycled row showing its previous site's content.
        if (site != null) {
            holder.status.setVisibility(View.VISIBLE);
            holder.name.setText(site.getName());
            holder.desc.setText(site.getDesc());
            String imgUrl = site.getImg_url();
            ImageLoader.getInstance().displayImage(imgUrl, holder.icon, imageOptions);
            if (site.isAdded()) {
                holder.status.setBackgroundResource(R.drawable.blue_round_button_no_padding);
                holder.status.setTextColor(context.getResources().getColor(R.color.white));
                holder.status.setText(context.getString(R.string.added));
                // The click listener is cleared explicitly because a recycled row may still carry
                // the add handler of a site that was not added.
                holder.status.setOnClickListener(null);
            } else {
                holder.status.setBackgroundResource(R.drawable.stroke_btn_bg_selector);
                // A colour state list lets the text colour follow the button's pressed and enabled
                // states.
                holder.status.setTextColor(context.getResources().getColorStateList(R.drawable.blue_text_selector));
                holder.status.setText(context.getString(R.string.add));
                // A new listener on each bind ties the button to the site now in this row, not the
                // one it showed before recycling.
                holder.status.setOnClickListener(new SiteClickListener(StudySiteAdapter.this, site));
            }
        }
        return convertView;
    }

    protected static class StudySiteViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        Button status;
    }

    public static interface OnStudySiteClickListener {
        void onSiteSelected(StudySite site);
    }
}
