/*
 * Selects the allow tab of RouterAnlyLlActivity. It highlights allowTab, colours its text and
 * shows its divider, then returns limitTab to its selector background with grey text and no
 * divider, and finally shows page 0.
 */
package com.belralio.app.android.newversion.activities;

import android.view.View;

import com.belralio.app.android.R;

class RouterTabClickListener implements View.OnClickListener {
    final RouterAnlyLlActivity activity;

    RouterTabClickListener(RouterAnlyLlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allowTab.setBackgroundColor(
                activity.getResources().getColor(R.color.light_blue));
        activity.allowText.setTextColor(
                activity.getResources().getColor(R.color.btn_blue));
        activity.allowDivider.setVisibility(View.VISIBLE);

        activity.limitTab.setBackgroundResource(R.drawable.light_blue_bg_selector);
        activity.limitText.setTextColor(
                activity.getResources().getColor(R.color.font_color_gray));
        activity.limitDivider.setVisibility(View.GONE);
        // VersionCheckCallback applies the mirror styling for page 1, so changes here should be
        // matched there.
        activity.setPage(0);
    }
}
