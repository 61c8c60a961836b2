/*
 * Reacts to the user handling push notifications: the base class performs each default action, and
 * then an analytics event records it. Dismissal is recorded as dismiss_notification. The five
 * click actions share the click_notification event and are told apart by the action value.
 */
package com.belralio.app.android.application;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Every override logs under logTag and runs the superclass handling first, then passes an event
 * name to MobclickAgent. Click events carry an "action" value naming the handler.
 */
public class PushClickHandler extends UmengNotificationClickHandler{
    /**
     * One tag for every log line in this handler.
     */
    private static final String logTag = "pushdemo";
    @Override
    public void dismissNotification(Context context, UMessage msg) {
        UmLog.d(logTag, "dismissNotification");
        super.dismissNotification(context, msg);
        MobclickAgent.onEvent(context, "dismiss_notification");
    }
    
    @Override
    public void launchApp(Context context, UMessage msg) {
    	// Logs the message text plus a fixed suffix before the usual launchApp line.
    	UmLog.d(logTag, msg.text+"wendjia");
        UmLog.d(logTag, "launchApp");
        super.launchApp(context, msg);
        
        // A new map on each call, so parameters from one click never carry into the next.
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "launch_app");
        MobclickAgent.onEvent(context, "click_notification",param);
    }
    
    @Override
    public void openActivity(Context context, UMessage msg) {
    	UmLog.d(logTag, "openActivity");
        super.openActivity(context, msg);
        
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "open_activity");
        MobclickAgent.onEvent(context, "click_notification",param);
    }
    
    @Override
    public void openUrl(Context context, UMessage msg) {
    	UmLog.d(logTag, "openUrl");
        super.openUrl(context, msg);
        
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "open_url");
        MobclickAgent.onEvent(context, "click_notification",param);
    }
    
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
    	UmLog.d(logTag, "dealWithCustomAction");
        super.dealWithCustomAction(context, msg);
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "deal_with_custom_action");
        MobclickAgent.onEvent(context, "click_notification",param);
    }
    @Override
    public void autoUpdate(Context context, UMessage msg) {
    	UmLog.d(logTag, "autoUpdate");
        super.autoUpdate(context, msg);
        Map<String, String> param = new HashMap<String,String>();
        param.put("action", "auto_update");
        MobclickAgent.onEvent(context, "click_notification",param);
    }
}
