/*
 * Deletes a schedule row on screen after the router confirms. It acts only when status is 0 and
 * the parsed IoosResponse has error 0.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;

class CustomModeRemoveCallback implements ResultCallback {
    final CustomModeActivity activity;
    final int position;
    CustomModeRemoveCallback(CustomModeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(int status, Object response) {
        if (status == 0) {
            IoosResponse ioosResponse = JSON.parseObject((String) response,
                    IoosResponse.class);
            if (ioosResponse != null && ioosResponse.getError() == 0) {
                // position was captured when the request was made, so it must still index this
                // row; an index out of range makes remove throw IndexOutOfBoundsException.
                activity.modeAdapter.getItems().remove(position);
                activity.modeAdapter.notifyDataSetChanged();
            }
        }
    }
}
