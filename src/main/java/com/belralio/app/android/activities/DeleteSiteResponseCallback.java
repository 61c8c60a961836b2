/*
 * Finishes a site deletion once the router replies. On status 0 it parses the reply, drops the
 * deleted site from the application's global study list by id, and then removes the row at the
 * recorded position from the screen.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class DeleteSiteResponseCallback implements ResultCallback {

    DeleteSiteResponseCallback(DeleteSiteConfirmListener theParentListener){
        parentListener = theParentListener;
    }

    final DeleteSiteConfirmListener parentListener;

    @Override
    public void onResult(int status, Object responseInfo) {
        AppUtils.dismissLoading();
        String result = "";
        // Any non-zero status only hides the loading view; nothing is removed.
        if (status == 0) {
            result = (String) responseInfo;
            IoosResponse error = JSON.parseObject(result, MannualWebsiteResponse.class);
            if (error != null){
                // Error 10005 shows the url-not-exist toast but still continues into removal, so
                // the local list is cleaned up; any other non-zero error returns early with both
                // lists unchanged.
                if (error.getError() == 10005){
                    AppUtils.showToastMessage(parentListener.allowedWebsiteActivity, false, parentListener.allowedWebsiteActivity.getResources()
                            .getString(R.string.url_not_exist));
                } else if (error.getError() != 0) {
                    return;
                }
            }
            List<StudySite> targetList = parentListener.allowedWebsiteActivity.app.getStudySites();
            if (targetList != null) {
                for (int j = 0; j < targetList.size(); j++) {
                    if (parentListener.site.getId() == targetList.get(j).getId()){
                        // Only the first entry with a matching id is removed, and break stops the
                        // loop before the shifted indices would be read.
                        parentListener.allowedWebsiteActivity.app.getStudySites().remove(j);
                        break;
                    }
                }
            }

            // Runs even when the global list is null, so the screen row is removed either way.
            parentListener.allowedWebsiteActivity.deleteWebsite(parentListener.position);
        }
    }
}
