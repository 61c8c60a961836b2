package com.belralio.app.android.application;

import android.content.Context;

import com.umeng.a.g;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Every override logs under logTag and runs the superclass handling first, then passes an event
 * name to g. Click events carry an "action" value naming the handler.
 */
public class PushClickHandler extends UmengNotificationClickHandler{
    private static final String logTag = "pushdemo";
    @Override
    public void dismissNotification(Context context, com.umeng.message.a.a_2 msg) {
        com.umeng.b.a.a_2.d(logTag, "dismissNotification");
        super.dismissNotification(context, msg);
        // Dismissal is reported under its own event name with no parameter map.
        g.b(context, "dismiss_notification");
    }
    
    @Override
    public void launchApp(Context context, com.umeng.message.a.a_2 msg) {
    	com.umeng.b.a.a_2.d(logTag, msg.B+"wendjia");
        com.umeng.b.a.a_2.d(logTag, "launchApp");
        super.launchApp(context, msg);
        
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "launch_app");
        g.a(context, "click_notification",param);
    }
    
    @Override
    public void openActivity(Context context, com.umeng.message.a.a_2 msg) {
    	com.umeng.b.a.a_2.d(logTag, "openActivity");
        super.openActivity(context, msg);
        
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "open_activity");
        g.a(context, "click_notification",param);
    }
    
    @Override
    public void openUrl(Context context, com.umeng.message.a.a_2 msg) {
    	com.umeng.b.a.a_2.d(logTag, "openUrl");
        super.openUrl(context, msg);
        
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "open_url");
        g.a(context, "click_notification",param);
    }
    
    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {
    	com.umeng.b.a.a_2.d(logTag, "dealWithCustomAction");
        super.dealWithCustomAction(context, msg);
        Map<String, String> param = new HashMap<String,String>();
        // Unlike the other click handlers, the map stays empty, so no "action" key is sent.
        g.a(context, "click_notification",param);
    }
    @Override
    public void autoUpdate(Context context, com.umeng.message.a.a_2 msg) {
    	com.umeng.b.a.a_2.d(logTag, "autoUpdate");
        super.autoUpdate(context, msg);
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "auto_update");
        g.a(context, "click_notification",param);
    }
}
