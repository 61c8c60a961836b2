/*
 * Handles a traffic query reply for AppAnlyLlActivity. The constructor captures start, end and the
 * TimeRange of the request, so the reply is cached and drawn for the same period it asked about.
 * On a parseable reply with error 0, it caches the raw JSON, shows the total, redraws the chart,
 * labels the mode button for the range and marks that range in the mode adapter. A failed or
 * unparsable reply changes nothing on screen apart from hiding the loading view.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.TrafficResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TrafficResponseCallback implements ResultCallback {
    final int start;
    final int end;
    final AppAnlyLlActivity activity;
    final AnlyLlActivity.TimeRange range;

    TrafficResponseCallback(AppAnlyLlActivity activity, int start, int end,
            AnlyLlActivity.TimeRange range) {
        this.activity=activity;
        this.start = start;
        this.end = end;
        this.range = range;
    }

    @Override
    public void onResult(int isSuccess, Object result) {
        // The loading view is hidden before parsing, so it goes away on failure as well as on
        // success.
        AppUtils.dismissLoading();
        TrafficResponse trafficResponse = JSON.parseObject((String) result,
                TrafficResponse.class);
        if (trafficResponse != null && trafficResponse.getError() == 0) {
            // The raw JSON is cached under start, end, appId and range, and only after
            // success, so failures never overwrite the cache.
            AppPreferences.getInstance().saveAnalysisCacheByTime(activity.context, start,
                    end, activity.appId, range, (String) result);
            activity.showTotal(trafficResponse.getTotal());
            activity.updateChart(range, trafficResponse.getTraffics());
            // A range outside the five listed cases leaves buttonText null, and setText then
            // clears the mode button's label.
            String buttonText = null;
            switch (range) {
            case TODAY:
                buttonText = activity.getString(R.string.today);
                break;
            case LAST_WEEK:
                buttonText = activity.getString(R.string.lastweek);
                break;
            case LAST_MONTH:
                buttonText = activity.getString(R.string.lastmonth);
                break;
            case WEEK:
                buttonText = activity.getString(R.string.toweek);
                break;
            case MONTH:
                buttonText = activity.getString(R.string.tomonth);
                break;
            default:
                break;
            }
            activity.modeView.setText(buttonText);
            // modeAdapter can be null here; in that case only the button label and chart change.
            if (activity.modeAdapter != null) {
                activity.modeAdapter.setSelectedPeriod(range);
                activity.modeAdapter.notifyDataSetChanged();
            }
        }
    }
}
