/*
 * Turns payment results into user feedback on the looper of the thread that constructs it. Message
 * 1 carries PayTaskRunnable's raw result string, which PayResult parses. Status 9000 sets the
 * application's G3 flag, shows a success toast and closes the activity. 8000 and 6001 show their
 * own notices, and other statuses show a failure toast. Message 2 toasts its object as a check
 * result.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.vpnEntities.PayResult;
import com.belralio.app.android.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class PayResultHandler extends Handler {
    final BuyVpnActivity activity;

    PayResultHandler(BuyVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    ((BelraLioApplication) activity.getApplication()).setG3Enabled(true);
                    AppUtils.showToast(activity, "订单支付成功");

                    Map<String, String> params = new HashMap<>();
                    activity.finish();
                } else {
                    // Only the listed status codes get specific text; anything else, including a
                    // null status, falls to the failure toast.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        AppUtils.showToast(activity, "正在处理中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        AppUtils.showToast(activity, "用户中途取消");
                    } else {
                        AppUtils.showToast(activity, "订单支付失败");
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
