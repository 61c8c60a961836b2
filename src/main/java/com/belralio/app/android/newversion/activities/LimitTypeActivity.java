/*
 * Lets the user pick limit categories from the models held by app and returns the choice to the
 * caller. initListeners clears every model's selection, builds checkedStates in step with the
 * list, and hands the list plus two item listeners to LimitModelAdapter. Saving turns the checked
 * entries into a string of 0s and 1s indexed by model id, plus a list of display names, and
 * returns both under result code 1. Back closes without setting a result.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.LimitModelAdapter;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上网限制的类型
 */
public class LimitTypeActivity extends BaseNetActivity implements View.OnClickListener{

    // 值， 如果是终端 传过来的 ，为mac值
    private String terminalMac;

    private ListView listView;
    List<LimitModel> limitModels;
    /**
     * Holds one flag per model in list order. saveResult reads it by list index, so it must stay
     * the same length as limitModels. It is null when app holds no models.
     */
    ArrayList<Boolean> checkedStates; // 各项选中状态
    // 返回、保存
    private ImageView backButton;
    private TextView saveButton ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_type);
        serviceListener = new LimitTypeServiceListener(this);
    }

    /** 初始化控件 */
    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_limit_type);
        // title bar
        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (TextView) findViewById(R.id.save);
    }

    /** 加载数据 */
    @Override
    protected void initListeners() {
        limitModels = app.getLimitModels();

        if (limitModels != null) {

            // 默认不选中任何项；
            checkedStates = new ArrayList<Boolean>();
            for (LimitModel limitModel : limitModels) {
                limitModel.setSelected(false);
                checkedStates.add(false);
            }
        }

        Intent intent = getIntent();
        terminalMac = intent.getStringExtra("terminal_mac");
        // The adapter needs listView from initViews, so initViews must have run first.
        LimitModelAdapter adapter = new LimitModelAdapter(this, limitModels, new ToggleItemListener(this), new EmptyItemSelectListener(this));
        listView.setAdapter(adapter);


    }

    /** 点击事件等 */

    @Override
    protected void loadData() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**  * 点击事件 */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                saveResult();
                break;

            default:
                break;
        }
    }

    /** 保存选择结果 */
    private void saveResult() {

        StringBuffer checkedTypeValue = new StringBuffer();
        StringBuffer checkedTypeStr = new StringBuffer(); // 拼接字符串
        // 遍历 拼接正确的ID值

        int length = 14; // 默认值，写死的
        try {
            // The mask length is the last model's id, which assumes ids run from 1 to n with the
            // largest last. A null or empty list throws here, and the default of 14 is kept.
            length = limitModels.get(limitModels.size() - 1).getId();
        } catch (Exception e) {

        }

        int[] checkValue = new int[length];
        for (int i = 0; i < length; i++) {
            checkValue[i] = 0;
        }
        // 按ID设置对应位
        for (int i = 0; limitModels != null && i < limitModels.size(); i++) {
            if (checkedStates.get(i)) {
                // The bit position is the id minus 1; for example, ids 1, 2 and 3 with the second
                // and third checked give "011".
                checkValue[limitModels.get(i).getId() - 1] = 1;
                if (AppUtils.isChineseLocale(this)) {
                    // Each chosen name is followed by "、", so the display string ends with that
                    // separator, for example "A、B、". Whether the Chinese or the English name is
                    // used depends on the device locale.
                    checkedTypeStr.append(limitModels.get(i).getName() + "、");
                } else {
                    checkedTypeStr.append(limitModels.get(i).getEn_name() + "、");
                }
            }
        }

        for (int i = 0; i < checkValue.length; i++) {
            if (checkValue[i] == 1) {
                checkedTypeValue.append("1");
            } else {
                checkedTypeValue.append("0");
            }
        }

        // 设置返回值，并设置回控件
        Intent intent = new Intent();
        intent.putExtra("LIMIT_TYPE_CHECK_VALUE", checkedTypeValue.toString());
        intent.putExtra("LIMIT_TYPE_CHECK_VALUE_STR", checkedTypeStr.toString());
        // Both extras are returned with result code 1.
        setResult(1, intent);
        finish();

    }

}
