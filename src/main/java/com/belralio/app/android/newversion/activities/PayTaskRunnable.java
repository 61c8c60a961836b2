/*
 * Worker-thread body that runs PayTask with the order string stored on the activity. It posts the
 * raw result to the activity's handler as message 1, so the UI work happens on that handler's
 * thread.
 */
package com.belralio.app.android.newversion.activities;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {
    final OrderResponseCallback owner;

    PayTaskRunnable(OrderResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(owner.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(owner.activity.phoneText, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.handler.sendMessage(msg);
    }
}
