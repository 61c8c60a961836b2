/*
 * Shows a stacked bar chart of upload and download traffic for one terminal over a chosen
 * TimeRange, plus a total line; the terminal comes from the "terminal_mac" extra. loadTraffic uses
 * a cached JSON response keyed by user id, device id, terminal and range when one exists.
 * Otherwise it requests the data through RouterProtocol with TrafficResponseCallback2. showTotal
 * picks the display unit from the total and stores it in currentUnit, which drawChart uses to
 * scale every bar, so showTotal must run first for a given data set. A popup built on first use
 * lists the ranges through PeriodAdapter.
 */
package com.belralio.app.android.newversion.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.belralio.app.android.R;
import com.belralio.app.android.adapter.PeriodAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.Response.TrafficResponse;
import com.belralio.app.android.entities.Traffics;
import com.belralio.app.android.util.SpeedFormatter;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HourAxisFormatter;

import java.util.ArrayList;
import java.util.List;

public class AnlyLlActivity extends AbstractSetupActivity implements View.OnClickListener {
    private TextView totalInfoView;
    TextView currentModeView;
    private BarChart trafficChart;
    ImageView backView;
    private int maxBarCount = 6;
    PeriodAdapter modeAdapter;
    /**
     * Null until showTotal runs; drawChart switches on it.
     */
    private TrafficUnit currentUnit;
    /**
     * TODAY is the range requested first, from initListeners.
     */
    private TimeRange currentRange = TimeRange.TODAY;
    PopupWindow modePopup;
    String terminalMac;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analy_ac);
        setupToolbar();
        serviceListener = new AnlyLlServiceCallback(this);
    }

    @Override protected void initListeners() {
        // The MAC is read before the first load because loadTraffic uses it both in the cache key
        // and in the request.
        terminalMac = getIntent().getStringExtra("terminal_mac");

        loadTraffic(currentRange);
    }

    @Override protected void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        trafficChart = (BarChart) findViewById(R.id.chart1);
        currentModeView = (TextView) findViewById(R.id.tv_cur_mode);
        totalInfoView = (TextView) findViewById(R.id.tv_total_info);

        // The chart is display-only: touch, drag, scaling and pinch zoom are off, and bars are not
        // highlighted.
        trafficChart.setDescription("");
        trafficChart.setTouchEnabled(false);
        trafficChart.setDragEnabled(false);
        trafficChart.setScaleEnabled(false);
        trafficChart.setPinchZoom(false);
        trafficChart.setBackgroundColor(Color.WHITE);
        // Value labels are drawn only while fewer than 31 entries are visible.
        trafficChart.setMaxVisibleValueCount(31);
        trafficChart.setDrawValuesForWholeStack(false);
        trafficChart.setDrawBarShadow(false);
        trafficChart.setDrawValueAboveBar(false);

        XAxis xAxis = trafficChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);

        trafficChart.getAxisLeft().setEnabled(true);
        trafficChart.getAxisRight().setEnabled(false);
        trafficChart.getLegend().setEnabled(false);
    }

    /**
     * Each entry becomes one stacked bar of {up, down}, with its time string as the x label.
     */
    final void drawChart(TimeRange range, List<Traffics> data) {

        ArrayList<String> xVals = new ArrayList<>();
        if (data == null) {
            return;
        }

        // pad the data to at least seven bars
        while (data.size() < 7) {
            // Padding entries are appended to the caller's own list, with an empty label and zero
            // traffic; for example, three entries gain four blank bars.
            data.add(new Traffics("", 0L, 0L));
        }

        switch (range) {
            default:
                for (int i = 0; i < data.size(); i++) {
                    xVals.add(data.get(i).getTime());
                }

                ArrayList<BarEntry> yVals1 = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    Traffics traffic = data.get(i);
                    float up = traffic.getUp();
                    float down = traffic.getDown();

                    // Raw values are treated as KB. MB divides by 1024 and GB by 1024 twice, both
                    // rounded to two decimals, so 3072 becomes 3.0 in MB.
                    switch (currentUnit) {
                        case KB:

                            break;
                        case MB:
                            up = SpeedFormatter.toFloatTwoDecimals(up / 1024.0);
                            down = SpeedFormatter.toFloatTwoDecimals(down / 1024.0);
                            break;
                        case GB:
                            up = SpeedFormatter.toFloatTwoDecimals(up / 1024.0 / 1024.0);
                            down = SpeedFormatter.toFloatTwoDecimals(down / 1024.0 / 1024.0);
                            break;
                    }
                    // The stack order, up then down, matches chartColors and the stack labels.
                    yVals1.add(new BarEntry(new float[] { up, down }, i));
                }

                BarDataSet set1 = new BarDataSet(yVals1, "");
                set1.setColors(chartColors());

                String[] hintTexts = { getString(R.string.upload), getString(R.string.download) };

                set1.setStackLabels(hintTexts);
                set1.setHighlightEnabled(false);

                ArrayList<BarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data1 = new BarData(xVals, dataSets);
                data1.setValueFormatter(new HourAxisFormatter());

                trafficChart.setData(data1);
                trafficChart.invalidate();
                break;
        }
    }

    public enum TrafficUnit {KB, MB, GB}

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cur_mode:
                showModePopup(v);
                break;
        }
    }

    private int[] chartColors() {
        // The first colour fills the upload segment and the second the download segment.
        return new int[] { Color.rgb(236, 107, 156), Color.rgb(72, 167, 236) };

    }

    public enum TimeRange {
        /**
         * These int values are what loadTraffic sends as the range parameter; for example,
         * LAST_WEEK sends 2.
         */
        TODAY(1), LAST_WEEK(2), LAST_MONTH(3), WEEK(4), MONTH(5);

        private String label;
        private int value;

        private TimeRange(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    void loadTraffic(final TimeRange range) {
        final int routerId = service.getUserId();

        final int deviceId = AppPreferences.getInstance().getDeviceId(context);
        // Without a positive user id and a saved device id, nothing is loaded and the chart stays
        // empty.
        if (routerId <= 0 || deviceId <= 0) {
            return;
        }

        String cached = AppPreferences.getInstance().getAnalysisCache(context, routerId, deviceId,
                terminalMac, range);
        // A cache miss shows the loading view and leaves rendering to TrafficResponseCallback2,
        // which is given the ids and the range.
        if (cached == null) {
            AppUtils.showLoadingView(context);
            RouterProtocol.getInstance()
                    .reportTerminalTraffic(routerId, deviceId, terminalMac, range.getValue(),
                            new TrafficResponseCallback2(AnlyLlActivity.this, routerId, deviceId, range));
        } else {
            // Cached text is parsed with fastjson. A null result or a non-zero error code leaves
            // the screen unchanged.
            TrafficResponse response = JSON.parseObject(cached, TrafficResponse.class);
            if (response != null && response.getError() == 0) {
                // showTotal runs before drawChart so that currentUnit is set for scaling.
                showTotal(response.getTotal());
                drawChart(range, response.getTraffics());

                String period = null;
                switch (range) {
                    case TODAY:
                        period = getString(R.string.today);
                        break;
                    case LAST_WEEK:
                        period = getString(R.string.lastweek);
                        break;
                    case LAST_MONTH:
                        period = getString(R.string.lastmonth);
                        break;
                    case WEEK:
                        period = getString(R.string.toweek);
                        break;
                    case MONTH:
                        period = getString(R.string.tomonth);
                        break;
                }

                currentModeView.setText(period);
                // The adapter exists only after the popup has been opened once; before that, only
                // the label is updated.
                if (modeAdapter != null) {
                    modeAdapter.setSelectedPeriod(range);
                    modeAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override protected void loadData() {

        currentModeView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void showModePopup(View v) {
        // The popup is built once and reused. A transparent background drawable is set so that
        // outside touches can dismiss it.
        if (modePopup == null) {
            LayoutInflater inflater = getLayoutInflater();

            View popupView = inflater.inflate(R.layout.popup_window_anly, null);
            modePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            modePopup.setFocusable(true);
            modePopup.setOutsideTouchable(true);
            modePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            modePopup.getContentView().setOnFocusChangeListener(new AnlyLlFocusListener(this));

            modePopup.setOnDismissListener(new AnlyLlDismissListener(this));

            ListView listView = (ListView) popupView.findViewById(R.id.lv_anly_pop);
            modeAdapter = new PeriodAdapter(context);
            listView.setAdapter(modeAdapter);
            listView.setOnItemClickListener(new AnlyLlItemClickListener(this));
        }

        // Anchored below the tapped label and shifted 60 dp to the left.
        modePopup.showAsDropDown(v, -AppUtils.dpToPx(context, 60), 0);
    }

    /**
     * Traffic is counted in KB: above 1024*1024 it shows GB, above 1024 it shows MB, and otherwise
     * raw KB. For 2,097,152, the long division gives 2048, then 2048 / 1024.0 gives 2.0 GB.
     * Exactly 1024 stays in KB because both checks are strict.
     */
    void showTotal(long total) {
        if (total > (1024L * 1024L)) {
            double totalDoubleGb = total / 1024L / 1024.0;
            totalInfoView.setText(getString(R.string.wlan_ll) + "(" + SpeedFormatter.toFloatOneDecimal(totalDoubleGb) + "GB)");

            currentUnit = TrafficUnit.GB;
        } else if (total > 1024) {
            totalInfoView.setText(
                    getString(R.string.wlan_ll) + "(" + SpeedFormatter.toFloatOneDecimal((double) total / 1024) + "MB)");

            currentUnit = TrafficUnit.MB;
        } else {
            totalInfoView.setText(getString(R.string.wlan_ll) + "(" + total + "KB)");

            currentUnit = TrafficUnit.KB;
        }
    }
}
