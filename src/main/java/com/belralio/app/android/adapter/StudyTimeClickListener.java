/*
 * Forwards a toggle tap to the adapter's item click listener, passing no parent and no view, and
 * the row position as both position and id.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class StudyTimeClickListener  implements View.OnClickListener {
    final StudyTimeAdapter adapter;
    final int position;
    StudyTimeClickListener(StudyTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(null,null,position, position);
    }
}
