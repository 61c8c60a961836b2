/*
 * Handles the router's reply to a mode change for one terminal, holding the requested mode until
 * the reply arrives. On success that mode becomes the activity's mode. Mode 1 sends a follow-up
 * study command whose reply StudyModeCallback handles, while other modes toast success at once. In
 * every case the three icons are redrawn from the activity's current mode, so after a failure they
 * show the mode that was already in effect.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ModeSwitchCallback implements ResultCallback {
    final ChoseModeActivity activity;
    final int mode;

    ModeSwitchCallback(ChoseModeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(int responseCode, Object responseString) {
        if (responseCode == 0) {
            activity.mode = mode;
            // No success toast is shown here for mode 1; StudyModeCallback shows it once the study
            // command answers.
            if (activity.mode == 1) {
                // 学习模式，需要额外的操作
                RouterProtocol.getInstance().sendStudyCommand(
                        activity.service, new StudyModeCallback(this),
                        activity.terminalMac);
            } else {
                AppUtils.showToastMessage(activity.context, false,
                        activity.getString(R.string.change_mode_success));
            }
        } else {
            AppUtils.showToastMessage(activity.context, false,
                    activity.getString(R.string.change_mode_fail));
        }

        // A mode outside 0 to 2 matches no case and leaves the icons unchanged.
        switch (activity.mode) {
            case 0:
                activity.freeModeIcon.setImageResource(R.drawable.free_select);
                activity.studyModeIcon
                        .setImageResource(R.drawable.study_unselect);
                activity.customModeIcon
                        .setImageResource(R.drawable.custom_unselect);
                break;
            case 1:
                activity.freeModeIcon
                        .setImageResource(R.drawable.free_unselect);
                activity.studyModeIcon.setImageResource(R.drawable.study_select);
                activity.customModeIcon
                        .setImageResource(R.drawable.custom_unselect);
                break;
            case 2:
                activity.freeModeIcon
                        .setImageResource(R.drawable.free_unselect);
                activity.studyModeIcon
                        .setImageResource(R.drawable.study_unselect);
                activity.customModeIcon
                        .setImageResource(R.drawable.custom_select);
                break;
        }
    }
}
