package com.belralio.app.android.utils;

/**
 * The Wi-Fi channels a router offers, for the 2.4 GHz or the 5 GHz band. The router's country and
 * bandwidth settings are kept as its wifi_ap reply gives them.
 */
public class ChannelUtils {

    private static final ChannelUtils INSTANCE = new ChannelUtils();

    private static final int[] CHANNELS_24G = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    private static final int[] CHANNELS_5G = {36, 40, 44, 48, 149, 153, 157, 161, 165};

    private int country;

    private int bandwidth;

    public static ChannelUtils getInstance() {
        return INSTANCE;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public int[] getChannels(boolean is5g) {
        return (is5g ? CHANNELS_5G : CHANNELS_24G).clone();
    }
}
