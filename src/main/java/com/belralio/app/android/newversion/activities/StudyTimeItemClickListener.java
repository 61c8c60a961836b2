/*
 * Row-tap handler created by StudyModeResponseCallback: it looks up the tapped study time through
 * the owner's activity adapter and passes it, with its position, to saveStudyTime.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.Study_time;

class StudyTimeItemClickListener implements AdapterView.OnItemClickListener {
    final StudyModeResponseCallback owner;

    StudyTimeItemClickListener(StudyModeResponseCallback owner){
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Study_time study_time = owner.activity.studyTimeAdapter.getTimeAt(position);
        owner.activity.saveStudyTime(study_time, position);
    }
}
