/*
 * Fills ShowTerminalActivity's speed-limit and usage views from a JSON reply parsed into
 * HostResponse. On a 0 result it sets both seek bar maximums. When a host entry exists, it then
 * copies the mode, writes the limit labels and moves the bars. After that it shows the usage time
 * and finally calls bindSeekBars. Non-zero results only dismiss the loading view.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class HostRuleCallback implements ResultCallback {
    final ShowTerminalActivity activity;

    HostRuleCallback(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.dismissLoading();

        if (result == 0) {
            LogUtil.d("ender", "getRule succeed");

            String str = (String) data;
            HostResponse hr = JSON.parseObject(str, HostResponse.class);
            HostRsp hostRsp = hr.getHost();

            // The maximums are set before setProgress below because a SeekBar clamps progress to
            // its current max; for example, a totalDownSpeed of 100 gives a max of 95.
            activity.downSeekBar.setMax(activity.totalDownSpeed - 5);
            activity.upSeekBar.setMax(activity.totalUpSpeed - 5);

            if (hostRsp != null) {
                activity.mode = hostRsp.getMode();
                LogUtil.d("ender", "limit hostRsp download:" + hostRsp.getLs() + "\tupload" + hostRsp.getLs_up());

                // A value of 0 is shown as the no-limit text instead of a formatted speed, and the
                // upload label follows the same rule.
                if (hostRsp.getLs() == 0) {
                    activity.downLimitText.setText(
                            activity.getString(R.string.no_limit_speed));
                } else {
                    activity.downLimitText.setText(activity
                            .formatSpeed(hostRsp.getLs()));
                }

                if (hostRsp.getLs_up() == 0) {
                    activity.upLimitText.setText(
                            activity.getString(R.string.no_limit_speed));
                } else {
                    activity.upLimitText.setText(activity
                            .formatSpeed(hostRsp.getLs_up()));
                }

                activity.downSeekBar.setProgress(
                        activity.speedToProgress(hostRsp.getLs(), true));
                activity.upSeekBar.setProgress(
                        activity.speedToProgress(hostRsp.getLs_up(), false));
            }

            // If hostRsp is null, getOntime throws here and the catch hides spendTimeText instead.
            try {
                long ontime = hostRsp.getOntime();
                activity.spendTimeText.setText(activity.getString(R.string.is_use)
                        + AppUtils.formatDurationCn(activity, ontime));
            } catch (Exception e) {
                activity.spendTimeText.setVisibility(View.GONE);
            }

            // Runs on every 0 result, after the maximums and any progress values above are set.
            activity.bindSeekBars();
        }
    }
}
