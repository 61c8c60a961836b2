/*
 * Shows study sites as rows of name, description and icon, reusing recycled rows through a
 * SiteHolder kept in the view tag. Icons come from the shared ImageLoader with memory and disk
 * caching, and rows without an image URL get a bundled placeholder. The site list is held by
 * reference, and setSites does not trigger a redraw.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.StudySite;

import java.util.List;

public class StudySiteAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudySite> sites;
    private DisplayImageOptions imageOptions;

    @Override
    public Object getItem(int position) {
        return getSite(position);
    }

    public StudySiteAdapter2(Context context, List<StudySite> sites) {
        this.inflater = LayoutInflater.from(context);
        this.sites = sites;
        // Built once and reused for every row, so each displayImage call shares the same caching
        // settings.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setSites(List<StudySite> sites) {
        this.sites = sites;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the list can be shown before setSites is called.
        return sites == null ? 0 : sites.size();
    }

    public StudySite getSite(int position) {
        return sites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SiteHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_allowed_site, parent, false);
            holder = new SiteHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (SiteHolder) convertView.getTag();
        }
        StudySite site = getSite(position);
        if (site != null) {
            // Uri.decode turns percent escapes back into characters, e.g. "My%20Site" shows as "My
            // Site".
            holder.nameView.setText(Uri.decode(site.getName()));
            // Falls back to the URL when the description is null or empty, so the second line has
            // text whenever the site has a URL.
            if (site.getDesc() != null && site.getDesc().length() > 0) {
                holder.descView.setText(site.getDesc());
            } else {
                holder.descView.setText(site.getUrl());
            }
            String imgUrl = site.getImg_url();
            if (imgUrl != null && imgUrl.length() > 0) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.icon, imageOptions);
            } else {
                // Cancels any load still running for this recycled ImageView, so an image
                // requested for the row it showed before cannot land over the placeholder.
                ImageLoader.getInstance().cancelDisplayTask(holder.icon);
                holder.icon.setImageResource(R.drawable.ic_study_site);
            }
        }
        return convertView;
    }

    protected static class SiteHolder {
        ImageView icon;
        TextView nameView;
        TextView descView;
    }
}
