/*
 * Builds the swipe menu for each study-time row with a single delete item, which
 * DeleteMenuItemClickListener receives as menu index 0.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class DeleteMenuCreator implements SwipeMenuCreator {
    final StudyModeActivity activity;

    DeleteMenuCreator(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3F, 0x25)));
        // The width is 90 dp converted to pixels for the activity's screen density; the title size
        // and colour are set directly on the item.
        deleteItem.setWidth(AppUtils.dpToPx(activity.context, 90));
        deleteItem.setTitle(activity.getString(R.string.delete));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }
}
