/*
 * Shows a tabbed list of study websites grouped as primary, middle, high school and others, and
 * sends a site's id, name and URL to the router for one terminal through saveSite. onCreate reads
 * the terminal MAC and the allowed site ids from the launching intent, then loadSites splits the
 * stored sites into four lists and marks each one as added or not. initViews wires the tabs, and
 * each select method restyles the four tabs and swaps the shared ListView to that tab's lazily
 * created adapter. refreshAdapters redraws whichever adapters exist.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * AddWebsiteActivity 添加网站
 * -----------------------------------------
 * 功能包含:<br/>
 * 1、选择小学，初中，高中，其他学校网站<br/>
 * 2、其他网址添加保存<br/> 
 */
public class AddWebsiteActivity extends BaseServiceActivity {

    /** 跳转回调code */
    private static final int REQUEST_CODE = 11;
    /** 网站列表布局 */
    private ListView websiteList;
    /** 小学，初中，高中，其他学校adapter */
    private StudySiteAdapter primaryAdapter, middleAdapter, highAdapter, othersAdapter;
    /** 头部布局，小学，初中，高中，其他学校布局 */
    private RelativeLayout headerLayout, primarySchoolLayout, middleSchoolLayout, highSchoolLayout, othersLayout;
    /** 小学，初中，高中，其他学校text */
    private TextView primarySchoolText, middleSchoolText, highSchoolText, othersText;
    /** 小学，初中，高中，其他学校底部divider */
    private View primarySchoolDivider, middleSchoolDivider, highSchoolDivider, othersDivider;
    /** 顶部backButton button */
    private ImageView backButton;
    /** 添加按钮 button */
    private Button addButton;
    /** 学校网站列表 includes 小学，初中，高中，其他学校网站 */
    private List<StudySite> studySites;
    /** 小学学校网站list */
    private List<StudySite> primarySites = new ArrayList<StudySite>();
    /** 初中学校网站list */
    private List<StudySite> middleSites = new ArrayList<StudySite>();
    /** 高中学校网站list */
    private List<StudySite> highSites = new ArrayList<StudySite>();
    /** 其他学校网站list */
    private List<StudySite> othersSites = new ArrayList<StudySite>();
    /** 终端macAddress */
    private String terminalMac;
    /** 允许网站ids */
    private int[] allowedSiteIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_websites);
        setupToolbar();

        // The switch has only a default branch, so every channel id takes the same path.
        // getIntArrayExtra yields null when the extra is absent, and loadSites handles that by
        // marking no site as added.
        switch (ChannelConfig.getChannelId(context)) {
             default:
                terminalMac = getIntent().getStringExtra("terminal_mac");
                allowedSiteIds = getIntent().getIntArrayExtra("allowed_site_ids");
                // loadSites touches no views, only the four site lists, so it does not depend on
                // the view lookups done in initViews.
                loadSites();
         }

        serviceListener = new AddWebsiteServiceCallback(this);
    }

    /**
     * initViews 初始化views
     */
    final void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        addButton = (Button) findViewById(R.id.add);

        primarySchoolLayout = (RelativeLayout) findViewById(R.id.primary_school);
        primarySchoolText = (TextView) findViewById(R.id.primary_school_text);
        primarySchoolDivider = findViewById(R.id.primary_school_divider);
        middleSchoolLayout = (RelativeLayout) findViewById(R.id.middle_school);
        middleSchoolText = (TextView) findViewById(R.id.middle_school_text);
        middleSchoolDivider = findViewById(R.id.middle_school_divider);
        highSchoolLayout = (RelativeLayout) findViewById(R.id.high_school);
        highSchoolText = (TextView) findViewById(R.id.high_school_text);
        highSchoolDivider = findViewById(R.id.high_school_divider);
        othersLayout = (RelativeLayout) findViewById(R.id.others);
        othersText = (TextView) findViewById(R.id.others_text);
        othersDivider = findViewById(R.id.others_divider);

        websiteList = (ListView) findViewById(R.id.website_list);

        primarySchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));

        // Each of the six clickable controls gets its own listener object constructed with this
        // activity.
        backButton.setOnClickListener(new AddWebsiteCloseListener(this));
        addButton.setOnClickListener(new AddWebsiteSaveClickListener(this));
        primarySchoolLayout.setOnClickListener(new AddWebsiteResetClickListener(this));
        middleSchoolLayout.setOnClickListener(new AddWebsiteSubmitListener(this));
        highSchoolLayout.setOnClickListener(new AddWebsiteClickListener2(this));
        othersLayout.setOnClickListener(new AddWebsiteOthersTabListener(this));

        // Selecting the primary tab last makes it the initial tab and creates primaryAdapter, so
        // the list has an adapter once initViews returns.
        selectPrimarySchool();
    }

    /**
     * showAddWebsiteDialog 显示添加网站dialog
     */
    final void showAddWebsiteDialog() {
        // The view is inflated against headerLayout only for its layout parameters and is then
        // placed in the dialog, which closes when touched outside.
        View v = getLayoutInflater().inflate(R.layout.add_website_dialog, headerLayout, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);

        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);

        EditText urlEdit = (EditText) v.findViewById(R.id.website);
        // The EditText objects themselves, not their text, go to the save listener, so the values
        // are read only when confirm is tapped.
        EditText nameEdit = (EditText) v.findViewById(R.id.name);

        ((Button) v.findViewById(R.id.cancel)).setOnClickListener(new AddWebsiteCancelClick(this, dialog));
        ((Button) v.findViewById(R.id.confirm)).setOnClickListener(new AddWebsiteSaveClick(this, nameEdit, dialog, urlEdit));
    }

    /**
     * selectPrimarySchool 切换到小学网站列表
     */
    final void selectPrimarySchool() {
        // The selected tab gets the light_blue background, btn_blue text and a visible divider;
        // the other three go back to the selector drawable, gray text and a hidden divider. The
        // four select methods all follow this pattern with the roles swapped.
        primarySchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        primarySchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        primarySchoolDivider.setVisibility(View.VISIBLE);
        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);
        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);
        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);
        // Adapters are created on the first visit to a tab and reused afterwards; on a later visit
        // notifyDataSetChanged redraws rows whose added flags may have changed while another tab
        // was showing.
        if (primaryAdapter == null) {
            primaryAdapter = new StudySiteAdapter(this, primarySites, new AddWebsiteSelectCallback(this));
        } else {
            primaryAdapter.notifyDataSetChanged();
        }
        // All four tabs share one ListView, so switching tabs only swaps which adapter it holds.
        websiteList.setAdapter(primaryAdapter);
    }

    /**
     * selectMiddleSchool 切换到初中网站列表
     */
    final void selectMiddleSchool() {
        // Same styling as the primary tab with the middle tab highlighted; its adapter takes a
        // different select callback class from the primary one.
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);
        middleSchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        middleSchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        middleSchoolDivider.setVisibility(View.VISIBLE);
        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);
        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);
        if (middleAdapter == null) {
            middleAdapter = new StudySiteAdapter(this, middleSites, new AddWebsiteSiteCallback(this));
        } else {
            middleAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(middleAdapter);
    }

    /**
     * selectHighSchool 切换到高中网站列表
     */
    final void selectHighSchool() {
        // Highlights the high school tab; highAdapter is built over highSites with its own
        // callback class on first use.
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);
        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);
        highSchoolLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        highSchoolText.setTextColor(getResources().getColor(R.color.btn_blue));
        highSchoolDivider.setVisibility(View.VISIBLE);
        othersLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        othersText.setTextColor(getResources().getColor(R.color.font_color_gray));
        othersDivider.setVisibility(View.GONE);
        if (highAdapter == null) {
            highAdapter = new StudySiteAdapter(this, highSites, new AddWebsiteSiteSelectListener(this));
        } else {
            highAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(highAdapter);
    }

    /**
     * selectOthers 切换到其他网站列表
     */
    final void selectOthers() {
        // Highlights the others tab, whose list holds type 4 sites; othersAdapter follows the same
        // create-once, refresh-later rule.
        primarySchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        primarySchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        primarySchoolDivider.setVisibility(View.GONE);
        middleSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        middleSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        middleSchoolDivider.setVisibility(View.GONE);
        highSchoolLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        highSchoolText.setTextColor(getResources().getColor(R.color.font_color_gray));
        highSchoolDivider.setVisibility(View.GONE);
        othersLayout.setBackgroundColor(getResources().getColor(R.color.light_blue));
        othersText.setTextColor(getResources().getColor(R.color.btn_blue));
        othersDivider.setVisibility(View.VISIBLE);
        if (othersAdapter == null) {
            othersAdapter = new StudySiteAdapter(this, othersSites, new AddWebsiteSiteChooseListener(this));
        } else {
            othersAdapter.notifyDataSetChanged();
        }
        websiteList.setAdapter(othersAdapter);
    }

    /**
     * loadSites 分类学校网址
     */
    private void loadSites() {
        // The four lists start empty from their field initializers and are only appended to here,
        // so their content comes from this one pass over the stored sites.
        studySites = AppPreferences.loadStudySites(this);

        for (StudySite site : studySites) {
            // Type 1 goes to primary, 2 to middle, 3 to high and 4 to others; a site of any other
            // type matches no case and is left out of every tab.
            switch (site.getType()) {
                case 1:
                    primarySites.add(site);
                    break;
                case 2:
                    middleSites.add(site);
                    break;
                case 3:
                    highSites.add(site);
                    break;
                case 4:
                    othersSites.add(site);
                    break;
             }
        }

        // The added flag is first cleared, then set only if the site id appears in allowedSiteIds,
        // and the scan stops at the first match. For example, with allowed ids {5, 9}, a site with
        // id 9 ends up added and one with id 3 does not. When allowedSiteIds is null, every site
        // stays not added.
        for (StudySite site : primarySites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i ++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        // The same flag rule is repeated for middle, high and other sites; each site costs one
        // scan of allowedSiteIds.
        for (StudySite site : middleSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i ++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        for (StudySite site : highSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i ++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
        for (StudySite site : othersSites) {
            site.setAdded(false);
            if (allowedSiteIds != null) {
                for (int i = 0; i < allowedSiteIds.length; i ++) {
                    if (site.getId() == allowedSiteIds[i]) {
                        site.setAdded(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * saveSite 保存网址
     */
    final void saveSite(StudySite site, boolean isOther) {
        // The loading view is shown before the router call; the request carries the device id, the
        // service, this terminal's MAC, the flag true, and the site's id, name and URL.
        AppUtils.showLoadingView(this);
        // The site and isOther are passed into AddWebsiteSubmitCallback, so the handler of the
        // reply has the sent site and the isOther flag.
        RouterProtocol.getInstance().setHostStudyUrl(
                AppPreferences.getInstance().getDeviceId(this), 
                service, 
                terminalMac, 
                true, 
                site.getId(), 
                site.getName(), 
                site.getUrl(), 
                new AddWebsiteSubmitCallback(this, site, isOther));
    }

    /**
     * refreshAdapters 刷新列表数据
     */
    final void refreshAdapters() {
        // Each adapter exists only after its tab has been selected at least once, so the null
        // checks skip tabs never visited; for example, if only the primary and high tabs were
        // opened, just those two adapters are refreshed.
        if (primaryAdapter != null) {
            primaryAdapter.notifyDataSetChanged();
        }
        if (middleAdapter != null) {
            middleAdapter.notifyDataSetChanged();
        }
        if (highAdapter != null) {
            highAdapter.notifyDataSetChanged();
        }
        if (othersAdapter != null) {
            othersAdapter.notifyDataSetChanged();
        }
    }
}
