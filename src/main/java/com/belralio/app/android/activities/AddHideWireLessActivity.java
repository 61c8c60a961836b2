/*
 * Builds the screen for adding a hidden wireless network: an SSID field, a password field, and two
 * tappable texts that open pickers for the key mode and the channel. onCreate sets the layout and
 * toolbar and installs the service callback. initViews looks up the views and attaches one
 * listener object per control, each constructed with this activity. showKeyWayDialog and
 * showChannelDialog inflate their own layouts into a dialog and hand that dialog to the option
 * listeners. The fields are package-private, which lets the listener classes in this same package
 * reach them.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.ChannelListAdapter;
import com.belralio.app.android.utils.ChannelState;
import com.belralio.app.android.utils.ChannelUtils;

import java.util.ArrayList;

/**
 * 
 * AddHideWireLessActivity 添加隐藏无线网络
 * ---------------------------------------------
 * 功能包含：<br/>
 * 1、选择无线密钥<br/>
 * 2、选择无线信道<br/>
 * 3、添加保存无线网络<br/>
 */
public class AddHideWireLessActivity extends BaseServiceActivity {
    /** 跳转回调 跳转码 */
    public static final int REQUEST_CODE = 22;
    /** 头部布局 */
    private RelativeLayout headerLayout;
    /** 顶部backButton button */
    private ImageView backButton;
    /** 无线密钥选项 container排布 */
    RelativeLayout endPasswordContainer;
    /** SSID text */
    EditText ssidEdit;
    /** 密码 text */
    EditText passwordEdit;
    /** 无线密钥 */
    TextView keyWayText;
    /** 无线信道 */
    TextView channelText;
    /** 完成添加 */
    private Button confirmButton;
    /** 无线信道list */
    ArrayList<Integer> channelList;
    /** 记录选择信道 */
    int selectedChannel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_hide_wire);
        setupToolbar();

        serviceListener = new AddHideWireLessServiceCallback(this);
    }

    /**
     * initViews 初始化views
     */
    final void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        endPasswordContainer = (RelativeLayout) findViewById(R.id.end_password_container);
        ssidEdit = (EditText) findViewById(R.id.edit_ssid);
        passwordEdit = (EditText) findViewById(R.id.edit_password);

        backButton.setOnClickListener(new CloseAddHideClick(this));

        keyWayText = (TextView) findViewById(R.id.tv_keyway);
        keyWayText.setOnClickListener(new AddHideWireLessClickListener(this));
        channelText = (TextView) findViewById(R.id.tv_channel);
        channelText.setOnClickListener(new AddHideWifiClickListener(this));

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new AddHideSubmitListener(this));
    }

    /**
     * showKeyWayDialog 选择无线密钥
     */
    final void showKeyWayDialog() {
        // Inflating with headerLayout as parent but attachToRoot false gives the view layout
        // parameters from that parent without adding it to the header; the view is then placed in
        // the dialog instead.
        View v = getLayoutInflater().inflate(R.layout.chose_key_way, headerLayout, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);

        // show() both creates and displays the dialog and returns it; touching outside dismisses
        // it, and this same dialog instance is given to all four option listeners.
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) v.findViewById(R.id.tv_no_pass)).setOnClickListener(new OpenSecurityClickListener(this, dialog));
        ((TextView) v.findViewById(R.id.tv_has_pass1)).setOnClickListener(new WpaPskClickListener(this, dialog));
        ((TextView) v.findViewById(R.id.tv_has_pass2)).setOnClickListener(new AddHideSecurityClickListener(this, dialog));
        ((TextView) v.findViewById(R.id.tv_has_pass)).setOnClickListener(new HasPasswordClickListener(this, dialog));
    }

    /**
     * showChannelDialog 选择无线信道
     */
    final void showChannelDialog() {
        View v = getLayoutInflater().inflate(R.layout.chose_channel, headerLayout, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(v);

        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);

        ListView channelListView = (ListView) v.findViewById(R.id.lv_channel);

        // channelList is rebuilt each time the dialog opens, so a list from an earlier opening is
        // replaced rather than appended to.
        channelList = new ArrayList<Integer>();
        // The boolean passed to getChannels is true only when ChannelState reports current channel
        // 1; the returned int array is then boxed element by element into channelList for the
        // adapter.
        int[] channels = ChannelUtils.getInstance().getChannels(ChannelState.getInstance().getCurrentChannel() == 1);
        for (int i = 0; i < channels.length; i ++) {
            channelList.add(channels[i]);
        }

        ChannelListAdapter channelAdapter = new ChannelListAdapter(this, channelList);
        channelListView.setAdapter(channelAdapter);
        channelAdapter.notifyDataSetChanged();

        // The picker listener gets the dialog together with the activity, whose channelList holds
        // the same values the adapter shows.
        channelListView.setOnItemClickListener(new ChannelPickerListener(this, dialog));
    }
}
