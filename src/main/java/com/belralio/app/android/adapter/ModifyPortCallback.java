/*
 * Receives the router's reply to a port-forward modify request started by a checkbox change. It
 * either commits the new enable flag to the adapter's port list or puts the checkbox back. The
 * loading view is always dismissed first. Status 0 means the reply string is parsed as JSON: error
 * 0 commits, error 10007 triggers a fresh device login and a retry prompt, and other errors
 * restore the previous check state.
 */
package com.belralio.app.android.adapter;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.R;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ModifyPortCallback implements ResultCallback {

    final PortAdapter adapter;
    final CheckBox checkBox;
    final int position;

    ModifyPortCallback(PortAdapter adapter, CheckBox box, int p) {
        this.adapter = adapter;
        checkBox = box;
        position = p;
    }

    @Override
    public void onResult(int status, Object o) {
        AppUtils.dismissLoading();
        if (status == 0) {
            DataEntitiy dataEntitiy = null;
            // A parse failure leaves the entity null, so an unreadable reply shows nothing and
            // changes nothing.
            try {
                dataEntitiy = JSON.parseObject((String) o, DataEntitiy.class);
            } catch (Exception e) {
            }
            if (dataEntitiy != null) {
                if (dataEntitiy.getError() == 0) {
                    AppUtils.showSetOk(adapter.context);
                    adapter.self.notifyDataSetChanged();
                    if (checkBox.isChecked()) {
                        adapter.ports.get(position).setEnable(1);
                    } else {
                        adapter.ports.get(position).setEnable(0);
                    }
                } else if (dataEntitiy.getError() == 10007) {
                    RouterProtocol.getInstance().loginWithDeviceId(adapter.context);
                    AppUtils.showToastMessage(adapter.context, false, adapter.context.getString(R.string.set_fail_re_set));
                } else {
                    // bindChecked installs a no-op listener first, so restoring the old state does
                    // not send another modify request.
                    adapter.bindChecked(!checkBox.isChecked(), checkBox, position);
                    AppUtils.showSetFail(adapter.context);
                }
            }
        } else {
            boolean checked = checkBox.isChecked();
            checkBox.setChecked(checked ? false : true);
            AppUtils.showSetFail(adapter.context);
        }
    }
}
