/*
 * Switches the limit-mode screen to the limit tab. The limit tab gets the light blue background,
 * blue text and a visible divider, and the allow tab gets the selector background, gray text and a
 * hidden divider. showingLimited is then set to true before the lists refresh.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;

class LimitWhitelistTabListener implements View.OnClickListener {
    final ConfigLimitModeActivity activity;

    LimitWhitelistTabListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allowLayout.setBackgroundResource(R.drawable.light_blue_bg_selector);
        activity.allowText.setTextColor(activity.getResources().getColor(
                R.color.font_color_gray));
        activity.allowDivider.setVisibility(View.GONE);
        activity.limitLayout.setBackgroundColor(activity.getResources().getColor(
                R.color.light_blue));
        activity.limitText.setTextColor(activity.getResources()
                .getColor(R.color.btn_blue));
        activity.limitDivider.setVisibility(View.VISIBLE);
        // This flag is set before refreshLists so that the refresh shows the limited apps.
        activity.showingLimited = true;
        activity.refreshLists();
    }
}
