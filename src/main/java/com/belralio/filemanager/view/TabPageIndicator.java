/*
 * Shows a horizontally scrolling row of text tabs for a ViewPager. setViewPager moves the
 * page-change listener to the new pager, builds one equal-width tab per adapter page and marks the
 * current page. After that, onPageSelected keeps the mark and the scroll position in step. A tab
 * tap calls setCurrentItem on the pager, which in turn fires onPageSelected.
 */
package com.belralio.filemanager.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab opens its page, and the tab of
 * the page shown is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int COLOR_SELECTED = Color.rgb(0x1e, 0x9b, 0xe9);
	private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

	private final LinearLayout tabLayout;
	private ViewPager viewPager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// With fill viewport, the tab row is stretched to the view's width when the tabs are
		// narrow enough, so the weighted tabs share that width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Builds the tabs from the pager's adapter and follows its page changes. */
	public void setViewPager(ViewPager pager) {
		// Detaching from the earlier pager stops its page changes from marking tabs that were
		// built for the new one.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager with no adapter gets no tabs, and setCurrentTab then finds no child and does
		// nothing.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			int padding = (int) (8 * getResources().getDisplayMetrics().density);
			tab.setPadding(padding, padding, padding, padding);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			// Width 0 with weight 1 gives each tab an equal share of the row.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentTab(pager.getCurrentItem());
	}

	private void setCurrentTab(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		View tab = tabLayout.getChildAt(position);
		if (tab != null) {
			// Centres the tab in the view: a tab at left 300 and 100 wide in a 400 wide view
			// scrolls to 300 - 150 = 150, which puts the tab's centre at 200.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
