/*
 * Switches the limit-mode screen to the allow tab. The allow tab gets the light blue background,
 * blue text and a visible divider, and the limit tab gets the selector background, gray text and a
 * hidden divider. showingLimited is then set to false before the lists refresh.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class LimitBlacklistTabListener implements View.OnClickListener {
    final ConfigLimitModeActivity activity;

    LimitBlacklistTabListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allowLayout.setBackgroundColor(activity.getResources().getColor(
                R.color.light_blue));
        activity.allowText.setTextColor(activity.getResources()
                .getColor(R.color.btn_blue));
        activity.allowDivider.setVisibility(View.VISIBLE);
        activity.limitLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        activity.limitText.setTextColor(activity.getResources().getColor(
                R.color.font_color_gray));
        activity.limitDivider.setVisibility(View.GONE);
        // This flag is set before refreshLists so that the refresh shows the allowed apps.
        activity.showingLimited = false;
        activity.refreshLists();
    }
}
