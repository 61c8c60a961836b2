/*
 * Binds terminals and their apps into a two-level animated expandable list: each group row is a
 * Terminal, and its child rows are the entries from that terminal's getApps(). setData must supply
 * the list before rows render, and setListView must be called before a group's type icon is
 * tapped. Group rows show connection state, mode and restriction flags. Taps on the mode container
 * go to PopupListener, and taps on the type icon expand or collapse the group through the list
 * view and report to CollapsedListener. Child rows choose their icon, name colour and connector
 * image from the app's state combined with its terminal's state.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belralio.app.android.R;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.AnimatedExpandableListView;

import java.util.Date;
import java.util.List;

public class TerminalExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	
	/**
	 * Held only so the type-icon click handler can run the animated expand or collapse; it stays
	 * null until setListView is called.
	 */
	private AnimatedExpandableListView mListView;

	/**
	 * Stored by reference in setData and read by every count, lookup and bind method; only
	 * getGroupCount tolerates null.
	 */
	private List<Terminal> items;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private Context mContext;
	
	private Resources mRes;
	
	/**
	 * Read from the application once, in the constructor; it is used for apps that have no icon
	 * URL, matched by id.
	 */
	private List<StudySite> mMannualSites;
	/**
	 * Decoded once so blacklisted study-site children can get a grayscale copy without decoding
	 * the resource on each bind.
	 */
	private Bitmap mStudyOfflineBitmap;
	
	private PopupListener mPopupListener;
	
	private CollapsedListener mCollapsedListener;

	@SuppressWarnings("deprecation")
	public TerminalExpandableListAdapter(Context context, CollapsedListener collapsedListener, PopupListener popupListener) {
		inflater = LayoutInflater.from(context);
		mContext = context;
		mRes = context.getResources();
		// Memory and disk caching let recycled rows show an icon again without downloading it
		// again.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		mCollapsedListener = collapsedListener;
		mPopupListener = popupListener;
		// The cast requires the application object to be a BelraLioApplication, or a
		// ClassCastException is thrown here.
		BelraLioApplication wiApp = (BelraLioApplication) context.getApplicationContext();
		mMannualSites = wiApp.getStudySites();
		mStudyOfflineBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_study_site);
	}
	
	public void setListView(AnimatedExpandableListView listview) {
		mListView = listview;
	}

	public void setData(List<Terminal> items) {
		this.items = items;
	}

	/**
	 * Empties the same list object that was passed to setData, so the caller's list is cleared
	 * too; it throws if setData was never called.
	 */
	public void clearData() {
		items.clear();
	}

	@Override
	public App getChild(int groupPosition, int childPosition) {
		// Returns null when the terminal has no app list; childPosition must be within the list's
		// bounds.
		List<App> list = items.get(groupPosition).getApps();
		return list != null ? list.get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final Terminal terminal = getGroup(groupPosition);
		App app = getChild(groupPosition, childPosition);

		ChildHolder holder;
		// A new view has its children looked up once and kept in a ChildHolder tag, and a recycled
		// view reuses that holder.
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.app_item, parent, false);
			holder.status = (ImageView) convertView.findViewById(R.id.status);
			holder.restrict_speed = (ImageView) convertView.findViewById(R.id.restrict_speed);
			holder.restrict_time = (ImageView) convertView.findViewById(R.id.restrict_time);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		
		// Set first because the study-site lookup below may replace it with the site's name.
		holder.name.setText(app.getName());
		
		final String icon = app.getIcon();  
		// A blacklisted app gets gray text and a grayscale icon, both from a downloaded URL and
		// from the study-site bitmap.
		if(app.isInblacklist()) {
        	holder.name.setTextColor(mContext.getResources().getColor(R.color.font_gray));
        	if (icon != null) {
	        	final ChildHolder holder1 = holder;
        		// The listener runs after the loader has shown the colour bitmap and replaces it
        		// with a grayscale version; holder1 is a final copy so the anonymous class can
        		// capture it.
        		ImageLoader.getInstance().displayImage(icon, holder.icon, options, new SimpleImageLoadingListener(){
        			@Override
        			public void onLoadingComplete(String imageUri, View view,
        					Bitmap loadedImage) {
        				super.onLoadingComplete(imageUri, view, loadedImage);
        				holder1.icon.setImageBitmap(AppUtils.toGrayscale(loadedImage));
        			}
        		});
        	} else {
        		// No icon: look for a manually added study site with the same id
        		boolean hitManually = false;
        		// The first site whose id equals the app id wins, and its name is URL-decoded for
        		// display, for example "My%20Site" becomes "My Site".
        		if(mMannualSites != null) {
        			for(StudySite site : mMannualSites) {
        				if(site.getId() == app.getId()) {
        					holder.icon.setImageBitmap(AppUtils.toGrayscale(mStudyOfflineBitmap));
	        				holder.name.setText(Uri.decode(site.getName()));
	        				hitManually = true;
	        				break;
        				}
        			}
        		}
        		
        		// If no site matched, a generic offline placeholder is shown.
        		if(!hitManually) {
        			holder.icon.setImageResource(R.drawable.ic_app_unknown_offline);
        		}
        	}
        } else {
        	holder.name.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
            // A non-blacklisted app has the same lookup order but keeps its colour icon and uses
            // the online placeholder.
            if (icon != null) {
            	ImageLoader.getInstance().displayImage(icon, holder.icon, options);
            } else {
            	boolean hitManually = false;
        		if(mMannualSites != null) {
        			for(StudySite site : mMannualSites) {
        				if(site.getId() == app.getId()) {
        					holder.icon.setImageResource(R.drawable.ic_study_site);
	        				holder.name.setText(Uri.decode(site.getName()));
	        				hitManually = true;
	        				break;
        				}
        			}
        		}
        		
        		if(!hitManually) {
        			holder.icon.setImageResource(R.drawable.ic_app_unknown_online);
        		}
            }
        }
		
		// Terminal state is checked in this order: blacklisted, then connected, then offline. This
		// pass can override the name colour set above. The footer image is used for the last child
		// so the connector ends there. Example: a connected terminal with a non-blacklisted,
		// unconnected app as its last child gets gray text and terminal_online_app_offline_footer.
		if(terminal.isInblacklist()) {
			holder.name.setTextColor(mRes.getColor(R.color.font_gray));
			if(app.isInblacklist()) {
				if(isLastChild) {
					holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
				} else {
					holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
				}
			} else {
				if(isLastChild) {
					holder.status.setImageResource(R.drawable.terminal_offline_app_connected_footer);
				} else {
					holder.status.setImageResource(R.drawable.terminal_offline_app_connected_header);
				}
			}
		} else if(terminal.isConnected()) {
			if(app.isInblacklist()) {
				holder.name.setTextColor(mRes.getColor(R.color.font_gray));
				if(isLastChild) {
					holder.status.setImageResource(R.drawable.terminal_online_app_disconnected_footer);
				} else {
					holder.status.setImageResource(R.drawable.terminal_online_app_disconnected_header);
				}
			} else {
				if(app.isConnected()) {
					holder.name.setTextColor(mRes.getColor(R.color.btn_blue));
					if(isLastChild) {
						holder.status.setImageResource(R.drawable.terminal_online_app_connected_footer);
					} else {
						holder.status.setImageResource(R.drawable.terminal_online_app_connected_header);
					}
				} else {
					holder.name.setTextColor(mRes.getColor(R.color.font_gray));
					if(isLastChild) {
						holder.status.setImageResource(R.drawable.terminal_online_app_offline_footer);
					} else {
						holder.status.setImageResource(R.drawable.terminal_online_app_offline_header);
					}
				}
			}
		} else {
			// On an offline terminal the name colour is left as the icon step set it, gray for a
			// blacklisted app and blue otherwise.
			if(app.isInblacklist()) {
				if(isLastChild) {
					holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
				} else {
					holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
				}
			} else {
				if(app.isConnected()) {
					if(isLastChild) {
						holder.status.setImageResource(R.drawable.terminal_offline_app_connected_footer);
					} else {
						holder.status.setImageResource(R.drawable.terminal_offline_app_connected_header);
					}
				} else {
					if(isLastChild) {
						holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_footer);
					} else {
						holder.status.setImageResource(R.drawable.terminal_offline_app_disconnected_header);
					}
				}
			}
		}
		
		// RelativeLayout keeps one anchor per rule, so addRule replaces any earlier ALIGN_LEFT on
		// a recycled view. The last child's divider starts under the status image, and the others
		// start under the name.
		if(isLastChild) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_LEFT, holder.status.getId());
			holder.divider.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.divider.getLayoutParams();
			params.addRule(RelativeLayout.ALIGN_LEFT, holder.name.getId());
			holder.divider.setLayoutParams(params);
		}
		// Uptime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic for
		// Date.
		holder.time.setText(AppUtils.formatRelativeDate(mContext, new Date(app.getUptime() * 1000L)));
		
		// Both branches set visibility because a recycled view may still show the previous app's
		// flags.
		if (app.isRestrict_speed()){
			holder.restrict_speed.setVisibility(View.VISIBLE);
		} else {
			holder.restrict_speed.setVisibility(View.GONE);
		}
		if (app.isRestrict_time()){
			holder.restrict_time.setVisibility(View.VISIBLE);
		} else {
			holder.restrict_time.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// A terminal with no app list counts as having zero children.
		List<App> list = items.get(groupPosition).getApps();
		return list != null? list.size() : 0;
	}

	@Override
	public Terminal getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Null data means zero groups, so the list can render before setData is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id comes from the MAC's hash when there is one, or from the position otherwise. Two
		// different MACs can hash to the same id.
		String mac = getGroup(groupPosition).getMac();
		return mac != null ? (long) mac.hashCode() : (long) groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		
		final Terminal terminal = getGroup(groupPosition);
		final GroupHolder holder;

		// Same recycling pattern as child rows, with lookups cached in a GroupHolder.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = inflater.inflate(R.layout.terminal_item, parent, false);
			holder.status = (ImageView) convertView.findViewById(R.id.status);
			holder.restrict_speed = (ImageView) convertView.findViewById(R.id.restrict_speed);
			holder.restrict_time = (ImageView) convertView.findViewById(R.id.restrict_time);
			holder.line = (ImageView) convertView.findViewById(R.id.line);
			holder.mode_icon = (ImageView) convertView.findViewById(R.id.mode_dropdown);
			holder.selfish = (ImageView) convertView.findViewById(R.id.restrict_self);
			holder.arrow = (ImageView) convertView.findViewById(R.id.expanded);
			holder.type = (ImageView) convertView.findViewById(R.id.type);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.self = (TextView) convertView.findViewById(R.id.self);
			holder.mode = (TextView) convertView.findViewById(R.id.mode);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.container = (LinearLayout) convertView.findViewById(R.id.status_container);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		
		final GroupHolder holder1 = holder;
		
		String name = AppUtils.getTerminalDisplayName(mContext, terminal);
		holder.name.setText(name);
				
		holder.type.setImageResource(AppUtils.getTerminalMainIcon(mContext, terminal));
		
		// The status image, name colour, expanded line and arrow all follow one of three states:
		// blacklisted, connected, or offline.
		if(terminal.isInblacklist()) {
			holder.status.setImageResource(R.drawable.line_terminal_disconnected);
			
			holder.name.setTextColor(mRes.getColor(R.color.font_gray));
			holder.line.setImageResource(R.drawable.terminal_line_offline);
			holder.arrow.setImageResource(R.drawable.terminal_arrow_offline);
		} else if(terminal.isConnected()) {
			holder.status.setImageResource(R.drawable.line_terminal_connected);
			
			holder.name.setTextColor(mRes.getColor(R.color.btn_blue));
			holder.line.setImageResource(R.drawable.terminal_line_online);
			holder.arrow.setImageResource(R.drawable.terminal_arrow_online);
		} else {
			holder.status.setImageResource(R.drawable.line_terminal_offline);
			
			holder.name.setTextColor(mRes.getColor(R.color.font_gray));
			holder.line.setImageResource(R.drawable.terminal_line_offline);
			holder.arrow.setImageResource(R.drawable.terminal_arrow_offline);
		}
		
		// INVISIBLE keeps the label's space, so the layout of the row does not shift between
		// terminals.
		if(terminal.isSelf()) {
			holder.self.setVisibility(View.VISIBLE);
		} else {
			holder.self.setVisibility(View.INVISIBLE);
		}
		
		final int mode = terminal.getMode();
		
		// A connected terminal shows mode 0, 1 or 2 in that mode's theme colour. Any other value
		// leaves the label text and colour from the recycled view's last bind.
		if(terminal.isConnected()) {
			switch(mode) {
			case 0:
				holder.mode.setTextColor(mContext.getResources().getColor(R.color.theme_blue));
				holder.mode.setText(mContext.getString(R.string.free_mode));
				holder.mode_icon.setImageResource(R.drawable.ic_dropdown_blue);
				break;
			case 1:
				holder.mode.setTextColor(mContext.getResources().getColor(R.color.theme_green));
				holder.mode.setText(mContext.getString(R.string.study_mode));
				holder.mode_icon.setImageResource(R.drawable.ic_dropdown_green);
				break;
			case 2:
				holder.mode.setTextColor(mContext.getResources().getColor(R.color.theme_deep_cyna));
				holder.mode.setText(mContext.getString(R.string.time_mode));
				holder.mode_icon.setImageResource(R.drawable.ic_dropdown_cyna);
				break;
			}
		} else {
			// An offline terminal keeps the mode label but always shows it in gray with the gray
			// dropdown.
			switch(mode) {
			case 0:
				holder.mode.setText(mContext.getString(R.string.free_mode));
				break;
			case 1:
				holder.mode.setText(mContext.getString(R.string.study_mode));
				break;
			case 2:
				holder.mode.setText(mContext.getString(R.string.time_mode));
				break;
			}
			holder.mode.setTextColor(mContext.getResources().getColor(R.color.font_gray));
			holder.mode_icon.setImageResource(R.drawable.ic_dropdown_gray);
		}
		// A new listener on each bind captures this row's terminal and mode. It passes the MAC,
		// the mode and the tapped container as the popup anchor.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopupListener != null) {
					mPopupListener.onPopup(terminal.getMac(), mode, v);
				}
			}
			
		});
		
		holder.time.setText(AppUtils.formatRelativeDate(mContext, new Date(terminal.getUptime() * 1000L)));
		
		// The connector line under the group is shown only while the group is expanded, and child
		// connectors continue it.
		if(isExpanded) {
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.line.setVisibility(View.GONE);
		}
		
		// isExpanded is the state captured when this row was bound. A connected terminal with no
		// apps shows a toast but still toggles. The arrow rotates 180 degrees in the direction
		// that matches the toggle, and mListView must have been set.
		holder.type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(terminal.isConnected() && (terminal.getApps() == null || terminal.getApps().size() == 0)) {
					AppUtils.showToastMessage(mContext, false, mRes.getString(R.string.no_app));
				}
				if (isExpanded) {
					Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_clockwise_180);
					holder1.arrow.startAnimation(anim);
					mListView.collapseGroupWithAnimation(groupPosition);
				} else {
					Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anti_clockwise_180);
					holder1.arrow.startAnimation(anim);
					mListView.expandGroupWithAnimation(groupPosition);
				}
				// The listener gets the pre-tap expanded state, so true means this tap is
				// collapsing the group.
				if(mCollapsedListener != null) {
					mCollapsedListener.onCollapsed(isExpanded, terminal.getMac());
				}
			}
		});
		
		// Flags are set both ways for the same recycling reason as in child rows.
		if (terminal.isRestrict_speed()){
			holder.restrict_speed.setVisibility(View.VISIBLE);
		} else {
			holder.restrict_speed.setVisibility(View.GONE);
		}
		if (terminal.isRestrict_time()){
			holder.restrict_time.setVisibility(View.VISIBLE);
		} else {
			holder.restrict_time.setVisibility(View.GONE);
		}
		
		// The selfish marker is GONE when hidden, unlike the self label, which stays INVISIBLE.
		if(terminal.isSeflfish()) {
			holder.selfish.setVisibility(View.VISIBLE);
		} else {
			holder.selfish.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Tells the list view that group ids come from getGroupId and child ids from getChildId.
		return true;
	}
	

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Caches a group row's view lookups and is stored as the row view's tag.
	 */
	private static class GroupHolder {
		ImageView status;
		ImageView restrict_speed;
		ImageView restrict_time;
		ImageView type;
		ImageView line;
		ImageView mode_icon;
		ImageView selfish;
		ImageView arrow;
		TextView name;
		TextView self;
		TextView mode;
		TextView time;
		LinearLayout container;
	}
	
	/**
	 * Caches a child row's view lookups and is stored as the row view's tag.
	 */
	private static class ChildHolder {
		ImageView status;
		ImageView restrict_speed;
		ImageView restrict_time;
		ImageView icon;
		View divider;
		TextView name;
		TextView time;
	}
	
	/**
	 * Called when a group's mode container is tapped, with the terminal's MAC, its current mode
	 * and the tapped view.
	 */
	public static interface PopupListener {
		public void onPopup(String mac, int mode, View anchor);
	}
	
	/**
	 * collapsed receives the group's expanded state at the time of the tap, so it is true when the
	 * tap collapses the group.
	 */
	public static interface CollapsedListener {
		public void onCollapsed(boolean collapsed, String mac);
	}
}
