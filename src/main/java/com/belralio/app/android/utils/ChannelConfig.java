package com.belralio.app.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belralio.app.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The distribution channel the app was built for. The id comes from the UMENG_CHANNEL meta-data;
 * without a numeric one the app is the default channel 1000.
 */
public class ChannelConfig {

    public static final int DEFAULT_CHANNEL = 1000;

    public static int getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return Integer.parseInt(String.valueOf(info.metaData.get("UMENG_CHANNEL")).trim());
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * The channel's own texts, pictures and contacts, read by key: resource ids under logo_img,
     * login_txt, feedback_hint, wifi_share_txt, wifi_restart_img, update_icon, update_txt,
     * offline_set_icon, reset_tip, search_titl, serach_txt1, serach_txt2, net_sharetitle,
     * net_sharetitle1, call_us, csm_notice, csm_tip, dhcp_tips, bind_success, neopt_icon,
     * unbind_txt, user_icon; strings under qqid, qqkey, wxid, wxkey, tel_num, buy_address,
     * mall_url. The app's own channel holds the keys its callers read on every channel and the app
     * has a value for; a caller keeps the layout's text or picture for a missing key.
     */
    public static JSONObject buildChannelConfig(Context context) {
        JSONObject config = new JSONObject();
        try {
            config.put("wifi_share_txt", R.string.wifi_share_title);
            config.put("call_us", R.string.call_us);
            config.put("unbind_txt", R.string.unbind_device_tips);
            config.put("search_titl", R.drawable.logo_chuyun);
            config.put("net_sharetitle", R.string.love_track_share_title);
            config.put("net_sharetitle1", R.string.wifi_share_title);
            config.put("tel_num", context.getString(R.string.tel_num));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }
}
