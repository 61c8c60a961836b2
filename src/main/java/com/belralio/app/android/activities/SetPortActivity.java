/*
 * Edits the router's port-forwarding rules through RouterProtocol. loadPorts fetches the list,
 * addPort validates two port numbers and sends an add request, and showProtocolPicker lets the
 * user choose the protocol stored in protocol. token and the inherited service go with each
 * request, and the loading view is shown before waiting on each callback. onCreate only installs
 * SetPortServiceCallback as the service listener; view binding and list setup are separate
 * methods.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.PortAdapter;
import com.belralio.app.android.adapter.ProtocolAdapter;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.RegionSelectListener;

public class SetPortActivity extends BaseServiceActivity {
    String token;

    TextView serviceText;

    private RelativeLayout header;

    private EditText inPortEdit;

    private EditText outPortEdit;

    private Button addPortButton;

    ListView portList;

    RegionSelectListener regionListener;

    PortAdapter portAdapter;

    ProtocolAdapter protocolAdapter;

    /**
     * Picker index for the protocol, defaulting to 2. addPort sends it plus one, so the default
     * goes out as 3.
     */
    int protocol = 2;

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_port);
        setupToolbar();
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.serviceListener = new SetPortServiceCallback(this);
    }

    final void bindViews() {
        this.header = (RelativeLayout) this.findViewById(R.id.header);
        this.backButton = (ImageView) this.findViewById(R.id.back);
        this.backButton.setOnClickListener(new FinishClickListener4(this));
        this.inPortEdit = (EditText) this.findViewById(R.id.ed_port_in);
        this.outPortEdit = (EditText) this.findViewById(R.id.ed_port_out);
        this.serviceText = (TextView) this.findViewById(R.id.tv_service);
        this.serviceText.setOnClickListener(new SaveClickListener(this));
        this.addPortButton = (Button) this.findViewById(R.id.add_port);
        this.addPortButton.setOnClickListener(new HideKeyboardClickListener(this));

        this.portList = (ListView) this.findViewById(R.id.lv_port);
    }

    final void initPortList() {
        this.regionListener = new PortActionListener(this);
        this.loadPorts();
    }

    final void addPort() {
        // -1 stands for an empty field, so leaving a field blank gives the below-range error
        // rather than a separate message.
        int outPort = -1;
        int inPort = -1;
        String outStr = this.outPortEdit.getEditableText().toString();
        if (outStr != null && outStr.length() > 0) {
            outPort = Integer.parseInt(outStr);
        }
        String inStr = this.inPortEdit.getEditableText().toString();
        if (inStr != null && inStr.length() > 0) {
            inPort = Integer.parseInt(inStr);
        }
        // Valid ports are 1 to 65535. The outside port is checked first and the inside port only
        // once it passes, so at most one toast shows; for example, 70000 gives the over-65535
        // message and 0 gives the plain error.
        if ((outPort <= 0) || (outPort > 65535)) {
            if (outPort > 65535) {
                AppUtils.showToastMessage(this, false,
                        getString(R.string.out_port_over65535));
            } else {
                AppUtils.showToastMessage(this, false,
                        getString(R.string.out_port_error));
            }
        } else {
            if ((inPort <= 0) || (inPort > 65535)) {
                if (inPort > 65535) {
                    AppUtils.showToastMessage(this,
                            false, getString(R.string.in_port_over65535));
                } else {
                    AppUtils.showToastMessage(this,
                            false, getString(R.string.in_port_error));
                }
            } else {
                AppUtils.showLoadingView(this);
                // Sends the add action with both ports and protocol + 1; PortSaveCallback receives
                // the reply.
                RouterProtocol.getInstance().setPortForward(this.token,
                        this.service, new PortSaveCallback(this), "add",
                        outPort, inPort, protocol + 1, 1);
            }
        }
    }

    final void showPortError(int errorCode) {
        // Maps router error codes to messages: 10004 for a port in use, 10005 for a missing port,
        // 10006 for a full table. Other codes show nothing.
        switch (errorCode) {
            case 10004:
                AppUtils.showToastMessage(this, false,
                        getString(R.string.port_is_use));
                break;
            case 10005:
                AppUtils.showToastMessage(this, false,
                        getString(R.string.port_isnot_exist));
                break;
            case 10006:
                AppUtils.showToastMessage(this, false,
                        getString(R.string.port_is_full));
                break;
            default:
                break;
        }
    }


    final void loadPorts() {
        AppUtils.showLoadingView(this);
        // PortListCallback receives the fetched rules.
        RouterProtocol.getInstance().getPortForwards(this.token, this.service,
                new PortListCallback(this));
    }


    final void showProtocolPicker() {
        // Reuses a generic list layout. The same listener handles item clicks, receives the
        // dialog, and is given to the adapter together with the current protocol.
        final View view = this.getLayoutInflater().inflate(
                R.layout.binded_device_list, this.header, false);
        final Dialog dialog = new AlertDialog.Builder(this).setTitle(
                getString(R.string.service_protocol)).setView(view).create();
        final ListView deviceList = (ListView) view
                .findViewById(R.id.listview);
        final ProtocolPickListener listener = new ProtocolPickListener(this, dialog);
        deviceList.setOnItemClickListener(listener);
        this.protocolAdapter = new ProtocolAdapter(this,
                listener, this.protocol);
        deviceList.setAdapter(this.protocolAdapter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


}
