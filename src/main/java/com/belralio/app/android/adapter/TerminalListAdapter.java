/*
 * Drives an animated expandable list in which each group is a terminal and each child is one of
 * its apps, showing speeds, names, icons and last-seen times. updateTerminals stores the full list
 * and derives visibleTerminals from it, and every group and child lookup indexes visibleTerminals.
 * Rows are recycled through TerminalHolder and AppHolder kept in view tags. Group icons get a
 * TerminalClickListener2 that reads context, resources, expandableList and blacklistListener from
 * this adapter, so setExpandableList must come before user taps.
 */
package com.belralio.app.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TerminalListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Package-visible, like resources, expandableList and blacklistListener, because
     * TerminalClickListener2 reads them directly.
     */
    Context context;
    Resources resources;
    AnimatedExpandableListView expandableList;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * The list every group position refers to; null until updateTerminals runs, which
     * getGroupCount treats as empty.
     */
    private List<Terminal> visibleTerminals;
    /**
     * The full list last passed to updateTerminals or setAllTerminals; within this adapter only
     * getAllTerminals reads it.
     */
    private List<Terminal> allTerminals;
    BlacklistListener blacklistListener;
    private AppActionListener appListener;
    /**
     * Read only by updateTerminals, so changing it alters the visible set at the next update, not
     * immediately.
     */
    private boolean showAllTerminals;
    /**
     * Matched by id against apps that have no icon URL, so such an app shows the site's name and
     * study-site icon instead.
     */
    private List<StudySite> studySites;
    /**
     * Decoded once so grayscale copies for blacklisted study-site apps do not reload the resource
     * on each bind.
     */
    private Bitmap studySiteIcon;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getApp(groupPosition,childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getTerminal(groupPosition);
    }

    public interface BlacklistListener {
        public void onBlacklistChanged(boolean whether, String macAddr);
    }

    public interface AppActionListener {
        public void onAppAction(String action, int appId, View view);
    }

    public TerminalListAdapter(Context context, BlacklistListener blacklistListener, AppActionListener appListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        resources = context.getResources();
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.blacklistListener = blacklistListener;
        this.appListener = appListener;
        // Read once here; the cast requires the application object to be a BelraLioApplication.
        studySites = ((BelraLioApplication) context.getApplicationContext()).getStudySites();
        studySiteIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_study_site);
    }

    public List<Terminal> getAllTerminals() {
        return allTerminals;
    }

    public void setAllTerminals(List<Terminal> allTerminals) {
        this.allTerminals = allTerminals;
    }

    public void setExpandableList(AnimatedExpandableListView expandableList) {
        this.expandableList = expandableList;
    }

    public boolean isShowAllTerminals() {
        return showAllTerminals;
    }

    public void setShowAllTerminals(boolean showAllTerminals) {
        this.showAllTerminals = showAllTerminals;
    }

    /**
     * Example: with showAllTerminals false and terminals [A connected, B disconnected, C
     * connected], visibleTerminals becomes a new list [A, C]; with it true, visibleTerminals is
     * the passed list itself. terminals must not be null when filtering.
     */
    public void updateTerminals(List<Terminal> terminals) {
        List<Terminal> connects = new ArrayList<Terminal>();
        this.allTerminals = terminals;
        if (showAllTerminals) {
            this.visibleTerminals = terminals;
        } else {
            for (int i = 0; i < terminals.size(); i++) {
                Terminal terminal = terminals.get(i);
                if (terminal.isConnected()) {
                    connects.add(terminal);
                }
            }
            this.visibleTerminals = connects;
        }
    }

    public List<Terminal> getVisibleTerminals() {
        return visibleTerminals;
    }

    /**
     * When showAllTerminals was true at the last update, this is the same object as allTerminals
     * and the caller's list, so all of them are emptied together.
     */
    public void clearTerminals() {
        if (visibleTerminals != null) {
            visibleTerminals.clear();
        }
    }

    /**
     * Returns null when the terminal's app list is null; otherwise childPosition must be below
     * that list's size.
     */
    public App getApp(int groupPosition, int childPosition) {
        List<App> apps= visibleTerminals.get(groupPosition).getApps();
        if(apps!=null){
            App appitem = apps.get(childPosition);
            return appitem;
        }else
            return null;

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds one app row in order: speed colors and text, then a branch on the app's blacklist
     * flag that picks speed or limit view, name color and icon, then a name-color override from
     * the terminal's state, and last the divider anchor and time. getApp must return non-null
     * here, which holds while getRealChildrenCount reports 0 for terminals without an app list.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Terminal terminal = getTerminal(groupPosition);
        final App app = getApp(groupPosition, childPosition);
        AppHolder appHolder;
        int upspedd = app.getUp_speed();
        int downspeed = app.getSpeed();
        if (convertView == null) {
            appHolder = new AppHolder();
            convertView = inflater.inflate(R.layout.app_item, parent, false);
            appHolder.downSpeed = (TextView) convertView.findViewById(R.id.app_down);
            appHolder.upSpeed = (TextView) convertView.findViewById(R.id.app_up);
            appHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            appHolder.divider = convertView.findViewById(R.id.divider);
            appHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            appHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            appHolder.speedLayout = (LinearLayout) convertView.findViewById(R.id.ll_speed);
            appHolder.limitView = (TextView) convertView.findViewById(R.id.app_limit);
            convertView.setTag(appHolder);
        } else {
            appHolder = (AppHolder) convertView.getTag();
        }

        styleUploadSpeed(upspedd, appHolder.upSpeed);
        styleDownloadSpeed(downspeed, appHolder.downSpeed);
        appHolder.upSpeed.setText(formatSpeed(app.getUp_speed()));
        appHolder.downSpeed.setText(formatSpeed(app.getSpeed()));
        appHolder.nameView.setText(app.getName());
        String imgUrl = app.getIcon();
        // Stops a pending load for the recycled icon view so it cannot overwrite the placeholder
        // or study-site icon set below; only null counts as no URL, while an empty string still
        // goes to the loader.
        if (imgUrl == null) {
            ImageLoader.getInstance().cancelDisplayTask(appHolder.icon);
        }
        if (app.isInblacklist()) {
            //黑名单隐藏速度，显示限制提示
            LogUtil.d("isinblacklist");
            appHolder.speedLayout.setVisibility(View.INVISIBLE);
            appHolder.limitView.setVisibility(View.VISIBLE);
            appHolder.nameView.setTextColor(context.getResources().getColor(R.color.font_gray));
            if (imgUrl != null) {
                // IconLoadListener swaps the loaded bitmap for a grayscale copy, so blacklisted
                // apps show gray icons.
                ImageLoader.getInstance().displayImage(imgUrl, appHolder.icon, imageOptions, new IconLoadListener(this, appHolder));
            } else {
                boolean isStudySite = false;
                if (studySites != null) {
                    // The first study site with the app's id supplies the decoded name and a
                    // grayscale copy of the shared icon.
                    for (StudySite studySite : studySites) {
                        if (studySite.getId() == app.getId()) {
                            appHolder.icon.setImageBitmap(AppUtils.toGrayscale(studySiteIcon));
                            appHolder.nameView.setText(Uri.decode(studySite.getName()));
                            isStudySite = true;
                            break;
                        }
                    }
                }
                // No icon URL and no matching study site falls back to the offline unknown-app
                // icon.
                if (!isStudySite) {
                    appHolder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
                }
            }
        } else {
            appHolder.speedLayout.setVisibility(View.VISIBLE);
            appHolder.limitView.setVisibility(View.INVISIBLE);
            appHolder.nameView.setTextColor(context.getResources().getColor(R.color.btn_blue));
            if (imgUrl != null) {
                ImageLoader.getInstance().displayImage(imgUrl, appHolder.icon, imageOptions);
            } else {
                boolean isStudySite = false;
                if (studySites != null) {
                    // Same lookup as the blacklisted branch, but with the colored study-site icon.
                    for (StudySite studySite : studySites) {
                        if (studySite.getId() == app.getId()) {
                            appHolder.icon.setImageResource(R.drawable.ic_study_site);
                            appHolder.nameView.setText(Uri.decode(studySite.getName()));
                            isStudySite = true;
                            break;
                        }
                    }
                }
                // No icon URL and no matching study site falls back to the online unknown-app
                // icon.
                if (!isStudySite) {
                    appHolder.icon.setImageResource(R.drawable.ic_app_unknown_online);
                }
            }
        }
        // Terminal state has the last word on name color: a blacklisted terminal grays every app
        // name, and on a connected terminal an app is blue only when it is neither blacklisted nor
        // disconnected; on a disconnected terminal the color chosen above stays.
        if (terminal.isInblacklist()) {
            appHolder.nameView.setTextColor(resources.getColor(R.color.font_gray));
            if (app.isInblacklist()) {
            }
        } else if (terminal.isConnected()) {
            if (app.isInblacklist()) {
                appHolder.nameView.setTextColor(resources.getColor(R.color.font_gray));
            } else {
                if (app.isConnected()) {
                    appHolder.nameView.setTextColor(resources.getColor(R.color.btn_blue));
                } else {
                    appHolder.nameView.setTextColor(resources.getColor(R.color.font_gray));
                }
            }
        } else if (!app.isInblacklist()) {
            if (app.isConnected()) {
            }
        }
        // The last child's divider starts at the icon, the others at the name; addRule with
        // ALIGN_LEFT replaces any anchor from an earlier bind, so recycled rows do not keep the
        // old alignment.
        if (isLastChild) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appHolder.divider.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, appHolder.icon.getId());
            appHolder.divider.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appHolder.divider.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_LEFT, appHolder.nameView.getId());
            appHolder.divider.setLayoutParams(params);
        }
        // Uptime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, e.g.
        // 3,000,000 becomes 3,000,000,000, which is past the int maximum of 2,147,483,647.
        appHolder.timeView.setText(AppUtils.formatRelativeDate(context, new Date(app.getUptime() * 1000L)));
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Reports 0 for a terminal whose app list is null, so getApp is never asked for its
        // children.
        List<App> apps = visibleTerminals.get(groupPosition).getApps();
        if (apps != null) {
            return apps.size();
        } else
            return 0;

    }

    public Terminal getTerminal(int position) {
        // Returns null for a null or empty list; otherwise position must be below getGroupCount().
        if (visibleTerminals == null || visibleTerminals.size() <= 0) {
            return null;
        }
        Terminal terminal = visibleTerminals.get(position);
        return terminal;
    }

    @Override
    public int getGroupCount() {
        return visibleTerminals == null ? 0 : visibleTerminals.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Fills a terminal row with speeds, display name, an icon chosen by pic, colors and arrows
     * from blacklist and connection state, a self or guest badge, last-seen time and the arrow
     * matching expansion. A terminal must exist at groupPosition.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View groupView, ViewGroup parent) {

        final TerminalHolder holder;
        final Terminal terminal = getTerminal(groupPosition);
        int upspeed = terminal.getUp_speed();
        int downspeed = terminal.getSpeed();
        if (groupView == null) {
            holder = new TerminalHolder();
            groupView = inflater.inflate(R.layout.terminal_item, parent, false);// create the view
            holder.upSpeedView = (TextView) groupView.findViewById(R.id.device_up);
            holder.downSpeedView = (TextView) groupView.findViewById(R.id.device_down);
            holder.expandedArrow = (ImageView) groupView.findViewById(R.id.expanded);
            holder.expandedArrowRight = (ImageView) groupView.findViewById(R.id.expanded_right);
            holder.typeIcon = (ImageView) groupView.findViewById(R.id.type);
            holder.nameView = (TextView) groupView.findViewById(R.id.name);
            holder.selfView = (TextView) groupView.findViewById(R.id.self);
            holder.connectState = (TextView) groupView.findViewById(R.id.tv_connect_state);
            holder.speedLayout = (LinearLayout) groupView.findViewById(R.id.ll_speed);
            holder.timeView = (TextView) groupView.findViewById(R.id.time);
            holder.statusContainer = (LinearLayout) groupView.findViewById(R.id.status_container);
            groupView.setTag(holder);
        } else {
            holder = (TerminalHolder) groupView.getTag();
        }

        styleUploadSpeed(upspeed, holder.upSpeedView);
        styleDownloadSpeed(downspeed, holder.downSpeedView);
        holder.upSpeedView.setText(formatSpeed(terminal.getUp_speed()));
        holder.downSpeedView.setText(formatSpeed(terminal.getSpeed()));
        String displayName = AppUtils.getTerminalDisplayName(context, terminal);
        holder.nameView.setText(displayName);
        // pic 0 uses the terminal's main icon; any other value takes the icon from
        // AppUtils.getUserIndexIcon.
        if (terminal.getPic() == 0) {
            holder.typeIcon.setImageResource(AppUtils.getTerminalMainIcon(context, terminal));
        } else {
            holder.typeIcon.setImageResource(AppUtils.getUserIndexIcon(context, terminal));
        }
        // Blacklisting overrides connection state: speeds are hidden, the connect-state text is
        // shown and the offline arrows are used even for a connected terminal.
        if (terminal.isInblacklist()) {
            holder.speedLayout.setVisibility(View.INVISIBLE);
            holder.connectState.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(resources.getColor(R.color.font_gray));
            holder.expandedArrow.setImageResource(R.drawable.terminal_arrow_offline);
            holder.expandedArrowRight.setImageResource(R.drawable.terminal_arrow_offlineright);
        } else {
            holder.speedLayout.setVisibility(View.VISIBLE);
            holder.connectState.setVisibility(View.INVISIBLE);

            if (terminal.isConnected()) {
                holder.nameView.setTextColor(resources.getColor(R.color.btn_blue));
                holder.expandedArrowRight.setImageResource(R.drawable.terminal_arrow_onlineright);
                holder.expandedArrow.setImageResource(R.drawable.terminal_arrow_online);
            } else {
                holder.nameView.setTextColor(resources.getColor(R.color.font_gray));
                holder.expandedArrow.setImageResource(R.drawable.terminal_arrow_offline);
                holder.expandedArrowRight.setImageResource(R.drawable.terminal_arrow_offlineright);
            }
        }
        // Self takes priority over guest status; a guest shows the authorized or unauthorized text
        // by isGuestAuth, and other terminals hide the badge while keeping its space (INVISIBLE).
        if (terminal.isSelf()) {
            holder.selfView.setText(R.string.mine);
            holder.selfView.setVisibility(View.VISIBLE);
        } else if (terminal.isInGuest()) {
            if (terminal.isGuestAuth()) {
                holder.selfView.setText(R.string.authoriz);
                holder.selfView.setVisibility(View.VISIBLE);
            } else {
                holder.selfView.setText(R.string.unauthorized);
                holder.selfView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.selfView.setVisibility(View.INVISIBLE);
        }
        holder.timeView.setText(AppUtils.formatRelativeDate(context, new Date(terminal.getUptime() * 1000L)));
        // Only one arrow is visible at a time: expandedArrow when expanded, expandedArrowRight
        // when collapsed; GONE removes the other from layout.
        if (isExpanded) {
            holder.expandedArrow.setVisibility(View.VISIBLE);
            holder.expandedArrowRight.setVisibility(View.GONE);
        } else {
            holder.expandedArrow.setVisibility(View.GONE);
            holder.expandedArrowRight.setVisibility(View.VISIBLE);
        }
        // Rebound on every bind because the captured isExpanded and groupPosition must match the
        // current row; a recycled view would otherwise act on an old group.
        holder.typeIcon.setOnClickListener(new TerminalClickListener2(this, terminal, isExpanded, groupPosition));
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class TerminalHolder {
        ImageView expandedArrow;
        ImageView expandedArrowRight;
        ImageView typeIcon;
        TextView upSpeedView;
        TextView downSpeedView;
        TextView nameView;
        TextView selfView;
        TextView connectState;
        LinearLayout speedLayout;
        TextView timeView;
        LinearLayout statusContainer;

    }

    /**
     * Package-visible so IconLoadListener can set the icon; the private constructor still lets
     * this enclosing adapter create instances.
     */
    static class AppHolder {
        TextView upSpeed;
        TextView downSpeed;
        ImageView icon;
        TextView nameView;
        TextView timeView;
        TextView limitView;
        View divider;
        LinearLayout speedLayout;

        private AppHolder() {
        }
    }

    /**
     * Values whose division by 1024 is 0 show as KB/s, larger ones are divided with integer
     * division, e.g. 512 gives "512KB/s", 2048 gives "2MB/s" and 1500 gives "1MB/s".
     */
    private String formatSpeed(int speed) {
        return speed / 1024 == 0 ? String.valueOf(speed + "KB/s") : speed / 1024 + "MB/s";
    }
    /**
     * Positive speeds show pink with the up arrow, zero or negative show gray with the gray arrow;
     * both branches set color and drawable so a recycled view never keeps its old style.
     */
    private void styleUploadSpeed(int upspcd, TextView upSpeedView) {
        if (upspcd > 0) {
            upSpeedView.setTextColor(this.context.getResources().getColor(R.color.ce4007f_pink));
            upSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tv_up, 0);
        }else {
            upSpeedView.setTextColor(this.context.getResources().getColor(R.color.cacacac_gray));
            upSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tv_up_gray, 0);
        }
    }
    /**
     * Same rule as the upload styling, with blue and the down arrow for positive download speeds.
     */
    private void styleDownloadSpeed(int downspeed, TextView downSpeedView) {
        if (downspeed > 0) {
            downSpeedView.setTextColor(this.context.getResources().getColor(R.color.c479eee_blue));
            downSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tv_down, 0);
        } else {
            downSpeedView.setTextColor(this.context.getResources().getColor(R.color.cacacac_gray));
            downSpeedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tv_down_gray, 0);
        }
    }
}
