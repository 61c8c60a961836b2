/*
 * Handles taps on a swiped row's menu. It looks up the row's Custom_time in the adapter and passes
 * it, with its position, to deleteTimeRule.
 */
package com.belralio.app.android.newversion.activities;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belralio.app.android.entities.Custom_time;

class CustomModeSwipeItemListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CustomModeActivity activity;
    CustomModeSwipeItemListener(CustomModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
        // Only menu index 0 is handled; this is the single delete button added by
        // CustomModeSwipeMenuCreator, and other indexes do nothing.
        switch (index) {
            case 0:// 删除
                Custom_time time = activity.modeAdapter
                        .getItemAt(position);
                activity
                        .deleteTimeRule(time, position);
                break;
        }
    }
}
