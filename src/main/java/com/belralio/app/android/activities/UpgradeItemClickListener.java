/*
 * Tap handler for appContainer that keeps the name, version, time and description found by the
 * update check. Each tap hands them, with the container, to UpdateActivity's bindItemClick.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpgradeItemClickListener implements View.OnClickListener {

    final UpgradeCheckCallback owner;
    final String name;
    final String version;
    final String time;
    final String description;

    UpgradeItemClickListener(UpgradeCheckCallback owner, String name, String version, String time, String description) {

        this.owner = owner;
        this.name = name;
        this.version = version;
        this.time = time;
        this.description = description;
    }

    @Override
    public void onClick(View v) {
        owner.activity.bindItemClick(owner.activity.appContainer, name, version,
                time, description);
    }

}
