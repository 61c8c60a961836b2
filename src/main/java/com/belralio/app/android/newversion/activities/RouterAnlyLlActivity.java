/*
 * Shows router analysis pages in a ViewPager under two tabs, allow and limit, within the
 * BaseNetActivity framework. onCreate only sets the layout and installs a service listener; view
 * lookup, pager setup and tab listeners live in the initViews and loadData overrides. The pager is
 * kept in a public static field and getService exposes the inherited MainService, so code outside
 * the activity can reach both.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.HomePagerAdapter;
import com.belralio.app.android.services.MainService;

public class RouterAnlyLlActivity extends BaseNetActivity implements View.OnClickListener {
    RelativeLayout allowTab;
    RelativeLayout limitTab;
    TextView allowText;
    TextView limitText;
    private ImageView backIcon;
    private HomePagerAdapter pagerAdapter;
    /**
     * Static, so it holds the pager of the most recently initialised instance and outlives the
     * activity until replaced.
     */
    public static ViewPager pager;
    private TextView tipText;
    View allowDivider;
    View limitDivider;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_router_anly);
        serviceListener = new RouterServiceListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        allowTab = (RelativeLayout) findViewById(R.id.allow);
        limitTab = (RelativeLayout) findViewById(R.id.limit);
        allowDivider = findViewById(R.id.allow_divider);
        limitDivider = findViewById(R.id.limit_divider);
        allowText = (TextView) findViewById(R.id.allow_text);
        limitText = (TextView) findViewById(R.id.limit_text);
        backIcon =(ImageView)findViewById(R.id.back);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        pager.setOffscreenPageLimit(2);
        pager.setOnPageChangeListener(new RouterPageChangeListener(this));
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The click handlers are attached here rather than in initListeners, which is left empty;
        // the allow tab starts highlighted.
        backIcon.setOnClickListener(this);
        allowTab.setBackgroundColor(getResources().getColor(R.color.light_blue));
        allowTab.setOnClickListener(new RouterTabClickListener(this));
        limitTab.setOnClickListener(new VersionCheckClickListener(this));
    }

    /**
     * Moving the pager to a different page fires the page-change listener installed in initViews.
     */
    protected void setPage(int pageIndex) {
        pager.setCurrentItem(pageIndex);
    }

    public MainService getService() {
        return service;
    }

}
