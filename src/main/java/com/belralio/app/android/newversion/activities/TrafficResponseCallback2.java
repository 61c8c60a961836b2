/*
 * Handles the traffic reply for one time range of the analysis screen. On a successful reply it
 * caches the raw text, keyed by the request's start, end, terminal MAC and period. It then shows
 * the total, draws the chart, sets the period label and marks the period as selected in the popup
 * list. Any other reply only hides the loading view.
 */
package com.belralio.app.android.newversion.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.TrafficResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class TrafficResponseCallback2 implements ResultCallback {
    final AnlyLlActivity activity;
    /**
     * Start and end of the queried window, kept only to key the cache entry.
     */
    final int startTime;
    final int endTime;
    final AnlyLlActivity.TimeRange period;

    TrafficResponseCallback2(AnlyLlActivity anlyLlActivity, int startTime, int endTime, AnlyLlActivity.TimeRange timeRange) {
        this.activity = anlyLlActivity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.period = timeRange;
    }

    @Override // com.belralio.app.android.services.ResultCallback
    public void onResult(int errcode, Object params) {
        AppUtils.dismissLoading();
        TrafficResponse response = JSON.parseObject((String) params, TrafficResponse.class);
        // Only the parsed error field decides success, and errcode is not consulted; a null parse
        // result or a nonzero error leaves the screen unchanged.
        if (response != null && response.getError() == 0) {
            AppPreferences.getInstance().saveAnalysisCache(this.activity.context, this.startTime, this.endTime, this.activity.terminalMac, this.period, (String) params);
            this.activity.showTotal(response.getTotal());
            this.activity.drawChart(this.period, response.getTraffics());
            // Each of the five listed periods maps to a string resource, and a period outside
            // these five leaves periodName null.
            String periodName = null;
            switch (this.period) {
                case TODAY:
                    periodName = this.activity.getString(R.string.today);
                    break;
                case LAST_WEEK:
                    periodName = this.activity.getString(R.string.lastweek);
                    break;
                case LAST_MONTH:
                    periodName = this.activity.getString(R.string.lastmonth);
                    break;
                case WEEK:
                    periodName = this.activity.getString(R.string.toweek);
                    break;
                case MONTH:
                    periodName = this.activity.getString(R.string.tomonth);
                    break;
            }
            this.activity.currentModeView.setText(periodName);
            // modeAdapter can be null, and in that case only the label text is updated.
            if (this.activity.modeAdapter != null) {
                this.activity.modeAdapter.setSelectedPeriod(this.period);
                this.activity.modeAdapter.notifyDataSetChanged();
            }
        }
    }
}
