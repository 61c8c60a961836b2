/*
 * Fills each swipe menu it is given with exactly one item, a red delete button. Being the first
 * item, it sits at index 0, the one CustomModeSwipeItemListener acts on.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class CustomModeSwipeMenuCreator implements SwipeMenuCreator {
    final CustomModeActivity activity;
    CustomModeSwipeMenuCreator(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity
                .getApplicationContext());
        deleteItem
                .setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
        // The width is 90 dp converted to pixels for the screen density, so the button keeps the
        // same physical size on each device.
        deleteItem.setWidth(AppUtils
                .dpToPx(activity.context, 90));
        deleteItem.setTitle(activity
                .getString(R.string.delete));
        deleteItem.setTitleSize(18);
        deleteItem
                .setTitleColor(Color.WHITE);
        // Added as the first and only item, which gives the button index 0 in click callbacks.
        menu.addMenuItem(deleteItem);
    }
}
