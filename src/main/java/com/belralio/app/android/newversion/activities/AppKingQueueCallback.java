/*
 * Applies a queue reply to AppAdjustActivity. It parses the JSON into AppKingResponse and, on
 * error 0, pushes the selected position into the limit adapter and redraws it.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.Response.AppKingResponse;
import com.belralio.app.android.services.ResultCallback;

class AppKingQueueCallback implements ResultCallback {
    final AppAdjustActivity activity;
    
    AppKingQueueCallback(AppAdjustActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onResult(int isSuccess, Object result) {
        AppKingResponse kingResponse=JSON.parseObject((String)result,AppKingResponse.class);
        if(kingResponse!=null&&kingResponse.getError()==0)
        {
            int[] queuelist=kingResponse.getQueue();
            // Only the first queue entry is used, so a queue of [3, 5] sets selectedPosition to 3.
            // A null or empty queue keeps the previous selectedPosition, but the adapter is still
            // refreshed.
            if(queuelist!=null&&queuelist.length>0)
            {
                activity.selectedPosition=queuelist[0];
            }
            activity.limitAdapter.setSelectedPosition(activity.selectedPosition);
            activity.limitAdapter.notifyDataSetChanged();
        }
    }
}
