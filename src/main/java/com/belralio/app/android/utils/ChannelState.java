package com.belralio.app.android.utils;

/**
 * Whether the current router has a 5 GHz radio (1) or not (0), as its wifi_ap reply says.
 */
public class ChannelState {

    private static final ChannelState INSTANCE = new ChannelState();

    private int currentChannel;

    public static ChannelState getInstance() {
        return INSTANCE;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }
}
