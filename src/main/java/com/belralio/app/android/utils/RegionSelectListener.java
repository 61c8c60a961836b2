package com.belralio.app.android.utils;

import android.widget.CheckBox;

/**
 * Actions on one port forwarding rule of the port list.
 */
public interface RegionSelectListener {
    void onRegionCheckChanged(int port, int remotePort, int protocol, int enable, CheckBox checkBox);

    void onRegionChanged(int from, int to, int type, int flag);
}
