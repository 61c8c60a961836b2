/*
 * On a long press in the website list, fetches the site at that row from the activity's current
 * adapter and asks the activity to confirm deleting it, passing the row's position.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.entities.StudySite;

class StudySiteLongClickListener implements AdapterView.OnItemLongClickListener {

    final StudySiteLoadCallback parentCallback;

    StudySiteLongClickListener(StudySiteLoadCallback theParentCallback){
        parentCallback = theParentCallback;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        StudySite site = parentCallback.allowedWebsiteActivity.adapter.getSite(position);
        parentCallback.allowedWebsiteActivity.confirmDelete(site, position);
        // Returning true consumes the long press, so the list does not also treat it as a click.
        return true;
    }
}
