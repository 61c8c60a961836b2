/*
 * Turns a tap on a row's swipe menu into a study-time deletion in the owning activity.
 */
package com.belralio.app.android.newversion.activities;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belralio.app.android.entities.Study_time;

class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final StudyModeActivity activity;

    DeleteMenuItemClickListener(StudyModeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only index 0, the single delete item added by DeleteMenuCreator, is handled; any other
        // index does nothing.
        switch (index) {
            case 0:// delete
                Study_time study_time = activity.studyTimeAdapter.getTimeAt(position);
                activity.deleteStudyTime(study_time, position);
        }
    }
}
