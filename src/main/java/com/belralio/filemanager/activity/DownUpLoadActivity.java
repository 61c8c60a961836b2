/*
 * Hosts a two-page tabbed screen in a portrait, title-less window, with downloads on page 0 and
 * uploads on page 1. onCreate binds to MainService, puts the two fragments into the fragments
 * list, and hands them to an inner FragmentPagerAdapter. That adapter is attached to a
 * CustomViewPager and a TabPageIndicator. The launch helper picks the starting page through the
 * "position" extra, which onCreate reads back after the adapter is set. The adapter records the
 * visible page in currentPage, and onDestroy unbinds the connection that onCreate bound.
 */
package com.belralio.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.filemanager.ui.BaseFileFragment;
import com.belralio.filemanager.ui.DownloadFragment;
import com.belralio.filemanager.ui.UploadFragment;
import com.belralio.filemanager.view.CustomViewPager;
import com.belralio.filemanager.view.TabPageIndicator;

import java.util.ArrayList;

public class DownUpLoadActivity extends FragmentActivity implements
View.OnClickListener {

    /**
     * Filled in onCreate from string resources. The adapter's title and count both read it, so it
     * must be set before the pager gets its adapter.
     */
    private static  String[] tabTitles;
    private final static int REQUEST_CODE_A = 100;
    private final static int REQUEST_CODE_B = 101;
    FragmentPagerAdapter pagerAdapter;
    CustomViewPager viewPager;
    private TabPageIndicator tabIndicator;
    private ArrayList<BaseFileFragment> fragments;
    /**
     * Index of the page the pager last made primary, written by the adapter's setPrimaryItem.
     */
    private int currentPage;
    private ImageView backButton;
    private TextView titleText;
    private Intent serviceIntent;
    private UploadFragment uploadFragment;
    MainService service;
    private static final int[] permissionIcons = {
        R.drawable.perm_group_calendar,
            R.drawable.perm_group_camera,
            R.drawable.perm_group_device_alarms,
            R.drawable.perm_group_location,
            R.drawable.perm_group_device_alarms,
            R.drawable.perm_group_location
    };
    /**
     * The same instance goes to bindService in onCreate and to unbindService in onDestroy; a
     * different object would fail to unbind.
     */
    private ServiceConnection serviceConnection = new DownUpServiceConnection(this);
    private Handler handler = new DownUpHandler(this);
    private TextView infoText;
    /**
     * Returns the service field as it stands; it is null until assigned, so callers must check it.
     */
    public MainService getService() {
        return service;
    }
    /**
     * Opens this activity on the download tab or on the upload tab.
     */
    public static void launch(Context context, boolean showDownloads) {
        Intent intent = new Intent(context, DownUpLoadActivity.class);
        // Page 0 is the download fragment and page 1 the upload fragment, matching the order the
        // fragments are added in onCreate.
        if(showDownloads){
            intent.putExtra("position", 0);
        }else{
            intent.putExtra("position", 1);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_downupload_list);
        tabTitles = new String[]{
                getString(R.string.type_item_download),
                getString(R.string.type_item_upload)
        };
        serviceIntent = new Intent(this, MainService.class);
        // BIND_AUTO_CREATE creates MainService if it is not running; the binding lasts until
        // onDestroy.
        bindService(serviceIntent, this.serviceConnection, BIND_AUTO_CREATE);
        backButton = (ImageView) this.findViewById(R.id.usb_index_back);
        titleText = (TextView)this.findViewById(R.id.title_text);
        backButton.setOnClickListener(this);

        // The order of adds fixes the page indices, download at 0 and upload at 1, and tabTitles
        // must list its titles in the same order.
        this.fragments = new ArrayList<BaseFileFragment>();
        fragments.add(DownloadFragment.newInstance("",""));
        uploadFragment = UploadFragment.newInstance("", "");
        fragments.add(uploadFragment);
        pagerAdapter = new DownUpLoadPagerAdapter(getSupportFragmentManager());
        viewPager = (CustomViewPager)this.findViewById(R.id.downupload_pager);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabPageIndicator)this.findViewById(R.id.downupload_indicator);
        tabIndicator.setViewPager(viewPager);
        // Defaults to 0, the download page, when the activity is started without the extra.
        int pos = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.usb_index_back:
            finish();
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate and runs after super.onDestroy.
        unbindService(this.serviceConnection);
    }

    class DownUpLoadPagerAdapter extends FragmentPagerAdapter {

        public DownUpLoadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside tabTitles; with two titles, position 3 would map
            // to title 1.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentPage = position;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // The page count follows the title array (2), which must equal the size of the
            // fragments list so getItem never indexes past it.
            return tabTitles.length;
        }
    }
}
