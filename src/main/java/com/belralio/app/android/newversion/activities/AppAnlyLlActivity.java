/*
 * Shows one app's network traffic as a stacked upload/download bar chart per time slot, with a
 * total line, for a chosen time range. initListeners reads the app id and calls loadTraffic. When
 * a cached JSON response exists for the router, device, app and range, loadTraffic draws from it.
 * Otherwise it shows a loading view and asks the router, and TrafficResponseCallback takes the
 * reply. On a cache hit showTotal runs before updateChart because it picks the currentUnit that
 * every bar is scaled by. The mode label opens a popup that lists the ranges through
 * PeriodAdapter.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.PeriodAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.TrafficResponse;
import com.belralio.app.android.entities.Traffics;
import com.belralio.app.android.util.AppHolder;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HourAxisFormatter;

import java.util.ArrayList;
import java.util.List;

public class AppAnlyLlActivity extends BaseNetActivity implements View.OnClickListener {
    ImageView backButton;
    private BarChart chart;
    TextView modeView;
    PopupWindow modePopup;
    PeriodAdapter modeAdapter;
    private TextView totalInfoView;
    /**
     * Set only by showTotal and null until then; updateChart switches on it, so showTotal has to
     * run first or that switch throws NullPointerException.
     */
    private ByteUnit currentUnit;
    /**
     * The chart is padded to weekDays + 1 = 7 bars.
     */
    private int weekDays = 6;
    long appId;
    private AnlyLlActivity.TimeRange currentRange = AnlyLlActivity.TimeRange.TODAY;
    String pendingText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analy_ac);
        setupToolbar();
        serviceListener = new AppAnlyServiceCallback(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        chart = (BarChart) findViewById(R.id.chart1);
        modeView = (TextView) findViewById(R.id.tv_cur_mode);
        totalInfoView = (TextView) findViewById(R.id.tv_total_info);

        // Touch, drag, scale and pinch are all off, so the chart only displays; only the left axis
        // and a bottom x axis are drawn, with no legend.
        chart.setDescription("");
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setMaxVisibleValueCount(31);
        chart.setDrawValuesForWholeStack(false);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Builds one stacked BarEntry per Traffics item, takes the x labels from getTime, and replaces
     * the chart data; a null list leaves the chart as it was. The switch on range has only a
     * default branch, so every range is drawn the same way.
     */
    final void updateChart(AnlyLlActivity.TimeRange range, List<Traffics> traffics) {
        ArrayList<String> xLabValues = new ArrayList<>();
        if (traffics != null) {
            // pad to at least seven bars
            while (traffics.size() < weekDays + 1) {
                // Appends to the caller's own list: for a list of 3, four empty zero entries are
                // added, giving 7 bars, the padding ones with empty labels.
                traffics.add(new Traffics("", 0L, 0L));
            }
            switch (range) {
                default:
                    for (int j = 0; j < traffics.size(); j++) {
                        String displayText = traffics.get(j).getTime();
                        xLabValues.add(displayText);
                    }

                    ArrayList<com.github.mikephil.charting.data.BarEntry> vals1 = new ArrayList<>();
                    for (int j = 0; j < traffics.size(); j++) {
                        Traffics traffic = traffics.get(j);
                        float upFlow = traffic.getUp();
                        float downFlow = traffic.getDown();
                        // Scales by 1024 per step above KB to match the total's unit: with MB an
                        // up value of 3072 becomes 3.0, with GB 1048576 becomes 1.0, and KB leaves
                        // values as they are.
                        switch (currentUnit) {
                            case KB:
                                break;
                            case MB:
                                upFlow = AppHolder.numberFormat.toFloatTwoDecimals(upFlow / 1024d);
                                downFlow = AppHolder.numberFormat.toFloatTwoDecimals(downFlow / 1024d);
                                break;
                            case GB:
                                upFlow = AppHolder.numberFormat.toFloatTwoDecimals(upFlow / 1024d / 1024d);
                                downFlow = AppHolder.numberFormat.toFloatTwoDecimals(downFlow / 1024d / 1024d);
                                break;
                        }
                        // Stack order is upload then download, matching chartColors and the stack
                        // labels; j is the x index into xLabValues.
                        vals1.add(new com.github.mikephil.charting.data.BarEntry(new float[]{upFlow, downFlow}, j));
                    }

                    com.github.mikephil.charting.data.BarDataSet set1 = new com.github.mikephil.charting.data.BarDataSet(vals1, "");
                    set1.setColors(chartColors());

                    set1.setStackLabels(new String[]{getString(R.string.upload), getString(R.string.download)});
                    set1.setHighlightEnabled(false);

                    ArrayList<com.github.mikephil.charting.data.BarDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.BarDataSet>();
                    dataSets.add(set1);

                    com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xLabValues, dataSets);
                    data.setValueFormatter(new HourAxisFormatter());

                    chart.setData(data);
                    chart.invalidate();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cur_mode:
                showModePopup(v);
                break;
        }
    }

    /**
     * The first color paints the upload part of each bar, the second the download part.
     */
    private int[] chartColors() {
        return new int[]{Color.rgb(236, 107, 156), Color.rgb(72, 167, 236)};
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        // A missing extra leaves appId at 0, which then goes unchanged into the cache lookup and
        // the request.
        appId = intent.getLongExtra("app_id", 0);

        loadTraffic(currentRange);
    }

    /**
     * Does nothing unless both the user id from the service and the stored device id are positive.
     * A cached string skips the network: it is parsed as TrafficResponse, and only when it parses
     * with error 0 does it fill the total, the chart and the range label.
     */
    void loadTraffic(final AnlyLlActivity.TimeRange period) {
        final int routerId = service.getUserId();
        final int mac = AppPreferences.getInstance().getDeviceId(context);
        if (routerId > 0 && mac > 0) {
            String result = AppPreferences.getInstance().getAnalysisCacheByTime(context, routerId, mac, appId, period);
            if (result == null) {
                AppUtils.showLoadingView(context);
                // The callback gets routerId, mac and period along with this activity, while
                // period.getValue() is what is sent.
                RouterProtocol.getInstance().reportAppTraffic(routerId, mac, appId, period.getValue(), new TrafficResponseCallback(this, routerId, mac, period));
            } else {
                TrafficResponse response = JSON.parseObject(result, TrafficResponse.class);
                if (response != null && response.getError() == 0) {
                    showTotal(response.getTotal());
                    updateChart(period, response.getTraffics());
                    String txtValue = null;

                    // Maps each of the five ranges to its label; any other value leaves txtValue
                    // null and so clears the label.
                    switch (period) {
                        case TODAY:
                            txtValue = getString(R.string.today);
                            break;
                        case LAST_WEEK:
                            txtValue = getString(R.string.lastweek);
                            break;
                        case LAST_MONTH:
                            txtValue = getString(R.string.lastmonth);
                            break;
                        case WEEK:
                            txtValue = getString(R.string.toweek);
                            break;
                        case MONTH:
                            txtValue = getString(R.string.tomonth);
                            break;
                    }
                    modeView.setText(txtValue);

                    // modeAdapter exists only after the popup has been opened once, so before that
                    // only the label changes.
                    if (modeAdapter != null) {
                        modeAdapter.setSelectedPeriod(period);
                        modeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
        modeView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void showModePopup(View v) {
        // The popup and its adapter are built on first use and reused afterwards.
        if (modePopup == null) {
            View modeView = getLayoutInflater().inflate(R.layout.popup_window_anly, null);
            modePopup = new PopupWindow(modeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable with a non-null background lets a touch outside the
            // popup or the back key dismiss it.
            modePopup.setFocusable(true);
            modePopup.setOutsideTouchable(true);
            modePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            modePopup.getContentView().setOnFocusChangeListener(new PopupFocusChangeListener(this));

            modePopup.setOnDismissListener(new PopupDismissListener(this));

            ListView periodList = (ListView) modeView.findViewById(R.id.lv_anly_pop);
            modeAdapter = new PeriodAdapter(context);
            periodList.setAdapter(modeAdapter);
            periodList.setOnItemClickListener(new RangeItemClickListener(this));
        }
        modePopup.showAsDropDown(v, -AppUtils.dpToPx(context, 60), 0);
    }

    /**
     * Picks the largest unit the KB total strictly exceeds and stores it for updateChart: 1024
     * stays "1024KB", 1048576 is shown in MB, and 1572864 goes to GB.
     */
    void showTotal(long amount/*单位:KB*/) {
        if (amount > 1024 * 1024) {
            // Integer division by 1024 runs first, dropping the part below one MB before the GB
            // step: 1572864 gives 1536, then 1.5.
            double dGb = amount / 1024 / 1024.d;

            totalInfoView.setText(getString(R.string.wlan_ll) + "(" + AppHolder.numberFormat.toFloatOneDecimal(dGb) + "GB)");
            currentUnit = ByteUnit.GB;
        } else if (amount > 1024) {
            double dMb = amount / 1024.d;
            totalInfoView.setText(getString(R.string.wlan_ll) + "(" + AppHolder.numberFormat.toFloatOneDecimal(dMb) + "MB)");
            currentUnit = ByteUnit.MB;
        } else {
            totalInfoView.setText(getString(R.string.wlan_ll) + "(" + amount + "KB)");
            currentUnit = ByteUnit.KB;
        }
    }

    public enum ByteUnit {
        KB, MB, GB
    }
}
