/*
 * Shows Wi-Fi access points reported by a router as labels around a rotating scanner icon, grouped
 * by channel, and offers to move the router to a less crowded channel. startChannelScan and
 * requestApList send RouterProtocol requests. updateAps(false) rebuilds channelApMap from apList,
 * and isChannelCountUniform decides whether the current channel is already good; if it isn't,
 * computeTargetChannel picks targetChannel. startOptimize asks the router to switch to it, and
 * finishScanStep then leads to updateAps(true), which redraws the labels on the new channel. Every
 * step runs on the main thread through delayed NetworkOptLowHandler messages, and
 * isChannelCountUniform must run before computeTargetChannel because it sets minCount.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.ApItem;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.ChannelUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkOptLowActivity extends BaseActivity {

    /**
     * Codes dispatched in NetworkOptLowHandler.handleMessage; the delayed ones chain the scan,
     * ready, result and completion screens one after another.
     */
    private static final int MSG_REFRESH_LIST = 1;
    private static final int MSG_SCAN_PROGRESS = 2;
    private static final int MSG_SHOW_RESULT = 3;
    private static final int MSG_OPTIMIZED_DONE=4;
    private static final int MSG_CHANNEL_SCAN=5;
    private static final int MSG_APLIST_SCAN=6;
    private static final int MSG_ADD_AP=7;
    private static final int MSG_RESET_SCAN=8;

    /**
     * Levels from radiusForDbm run from 1 to 3, and subtracting them from 4 turns a stronger
     * signal into a label placed closer to the scanner centre.
     */
    private static final float MAX_RADIUS_LEVEL = 4;


    /**
     * Channel the router is on; updateAps(false) and the channel logic read it, and
     * updateAps(true) replaces it with targetChannel.
     */
    int currentChannel;
    /**
     * Chosen by computeTargetChannel and sent to the router by startOptimize.
     */
    private int targetChannel;

    /**
     * Incremented by each requestApList call and zeroed when MSG_RESET_SCAN fires; a non-zero
     * value at that moment makes the handler offer a rescan.
     */
    int aplistCount=0;
    /**
     * Set by startChannelScan and cleared by MSG_RESET_SCAN, which also offers a rescan if it is
     * still set.
     */
    boolean channelScanning=false;
    private List<Animator> animators = new ArrayList<Animator>();
    private ArrayList<Integer> candidateChannels=new ArrayList<Integer>();
    /**
     * Smallest AP count over the known channels, left by isChannelCountUniform for
     * computeTargetChannel to match against.
     */
    private int minCount;
    /**
     * Maps a channel number to the APs seen on it. The current channel's list also holds selfAp,
     * and every channel from ChannelUtils gets an entry, empty if no AP uses it.
     */
    private SparseArray<List<ApItem>> channelApMap=new SparseArray<List<ApItem>>();

    /**
     * Carries the delayed steps of the scan and holds the activity only weakly.
     */
    NetworkOptLowHandler handler = new NetworkOptLowHandler(this);
    private LayoutInflater inflater;

    private String ssid;
    private boolean optimized;
    private RelativeLayout header;
    private ImageView backButton;
    private ImageView scannerIcon;
    private RelativeLayout scannerContainer;
    /**
     * Raw scan result; updateAps(false) copies it into channelApMap and treats null as no APs.
     */
    List<ApItem> apList;
    /**
     * Entry for the user's own router, drawn with its own layout at a fixed level of 3.
     */
    private ApItem selfAp;
    private TextView routerNameText;
    TextView tipsText;
    Button optimizeButton;
    private TextView channelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_optiminzation);
        setupToolbar();

        ssid = AppPreferences.getInstance().getSsid(NetworkOptLowActivity.this);
        inflater = getLayoutInflater();

        AppUtils.showToastMessage(NetworkOptLowActivity.this,false,getString(R.string.low_android_version));

        // Views are bound by initViews, not here.
        serviceListener=new NetworkOptLowServiceConnection(this);

    }


    final void initViews() {
        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);

        scannerIcon = (ImageView) findViewById(R.id.scanner);
        scannerContainer = (RelativeLayout) findViewById(R.id.scanner_container);
        routerNameText = (TextView) findViewById(R.id.router_name);
        tipsText = (TextView) findViewById(R.id.tips);
        optimizeButton = (Button) findViewById(R.id.optimize);
        channelText = (TextView) findViewById(R.id.tv_channel);

        channelText.setOnClickListener(new ChannelConfigLowClickListener(this));



        backButton.setOnClickListener(new FinishLowClickListener(this));
        optimizeButton.setOnClickListener(new RetryLowClickListener(this));
        routerNameText.setText(AppPreferences.getInstance().getSsid(NetworkOptLowActivity.this));

        // Starting the animation also arms the 20-second MSG_RESET_SCAN timeout.
        startScanAnimation();


    }

    private void startScanAnimation() {
        // An icon that is already rotating is left alone, so repeated calls neither restart the
        // spin nor swap its drawable; the timeout below is still posted on every call.
        if (scannerIcon.getAnimation() == null) {
            scannerIcon.setImageResource(R.drawable.network_scanner_white);
            scannerIcon.setVisibility(View.VISIBLE);

            scannerIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));



        }
        // Twenty seconds later the handler offers a rescan if an AP-list request or channel scan
        // is still marked in progress, then clears both markers.
        handler.sendEmptyMessageDelayed(MSG_RESET_SCAN,20000);
    }

    /**
     * Clearing first lets the yellow drawable start its own rotation even while the white one
     * spins, which startScanAnimation would refuse to replace.
     */
    final void showScannerYellow() {
        scannerIcon.clearAnimation();
        scannerIcon.setImageResource(R.drawable.network_scanner_yellow);
        scannerIcon.setVisibility(View.VISIBLE);

        scannerIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
    }

    final void stopScanAnimation() {
        scannerIcon.clearAnimation();
        scannerIcon.setVisibility(View.INVISIBLE);
    }
    /**
     * Installs RetryLowOptimizeClickListener in place of whatever listener the button had before.
     */
    private void showRescanButton(){
        scannerIcon.clearAnimation();
        scannerIcon.setVisibility(View.INVISIBLE);
        optimizeButton.setEnabled(true);
        optimizeButton.setText(getString(R.string.rescan));
        optimizeButton.setOnClickListener(new RetryLowOptimizeClickListener(this));
    }

    /**
     * With firstTime false, rebuilds the channel map from apList, judges the current channel and
     * draws its APs. With firstTime true, moves to targetChannel and redraws that channel's
     * existing list with selfAp added. Both paths end in addApViews, which schedules the next
     * step.
     */
    void updateAps(boolean firstTime) {
        startScanAnimation();
        scannerContainer.removeAllViews();
        if (firstTime) {
            // The map must still hold a list for targetChannel here, or get() returns null; selfAp
            // keeps its old channel value.
            currentChannel=targetChannel;
            channelApMap.get(currentChannel).add(selfAp);
            addApViews(firstTime);
        } else {
            // Starting from an empty map drops APs from the previous scan, and the current
            // channel's list is created first so that selfAp is in it before counting.
            channelApMap.clear();
            channelApMap.put(currentChannel,new ArrayList<ApItem>());
            selfAp = new ApItem();

            selfAp.setChannel(currentChannel);
            selfAp.setChuyun(true);
            selfAp.setRadius(3);
            selfAp.setSsid(ssid);
            channelApMap.get(currentChannel).add(selfAp);

            // The set collapses APs that ApItem's equals and hashCode treat as the same, so
            // duplicates in apList don't inflate a channel's count.
            Set<ApItem> items = new HashSet<ApItem>();
            if(apList!=null) {
                for (ApItem ap : apList) {
                    items.add(ap);
                }
            }
            for (ApItem ap : items) {
                int channel = ap.getChannel();
                if (channelApMap.get(channel)==null) {

                    channelApMap.put(channel,new ArrayList<ApItem>());
                }
                ap.setRadius(radiusForDbm(ap.getDbm()));
                ap.setChuyun(false);
                channelApMap.get(channel).add(ap);
            }




            // Empty lists for channels with no AP let them count as zero, so an unused channel can
            // become the minimum and the target.
            int[] channels = ChannelUtils.getInstance().getChannels(false);

            for (int i = 0; i < channels.length; i++) {
               int channel = channels[i];

                if (channelApMap.get(channel)==null) {

                    channelApMap.put(channel,new ArrayList<ApItem>());
                }

            }

            // When the current channel already passes, no target is computed and targetChannel
            // keeps its earlier value.
            optimized = isChannelCountUniform();
            if(optimized){
                addApViews(firstTime);
            }else {

                computeTargetChannel();
                // Only the current channel's list is drawn, so only it is sorted, using ApItem's
                // natural ordering.
                Collections.sort(channelApMap.get(currentChannel));
                addApViews(firstTime);
            }
        }

    }

    /**
     * Maps a signal value to a level: 67–100 gives 3, 34–66 gives 2, and anything else, including
     * values above 100 or below 0, gives 1. For example, 50 gives 2.
     */
    private int radiusForDbm(int dbm) {
        if (dbm > 66 && dbm <= 100)
            return 3;
        else if (dbm > 33 && dbm <= 66)
            return 2;
        else
            return 1;
    }

    /**
     * Inflates one label per AP on currentChannel into scannerContainer, centres each one and
     * pushes it out by padding to a random point on its ring, then schedules the next step.
     */
    private void addApViews(boolean firstTime) {
        for (ApItem ap : channelApMap.get(currentChannel)) {
            FrameLayout itemView= (FrameLayout) (ap.isChuyun() ? inflater.inflate(R.layout.item_scanner_chuyun, scannerContainer, false)
                    : inflater.inflate(R.layout.item_scanner_others, scannerContainer, false));
            if(ap.isChuyun()){

                // Only the own-router label gets a configured icon. For any channel id except
                // 1000, the resource id under neopt_icon becomes its top drawable, and a missing
                // or invalid key just leaves the layout's icon.
                JSONObject config= ChannelConfig.buildChannelConfig(context);
                switch (ChannelConfig.getChannelId(context)) {

                    default:
                        try {
                            int id=config.getInt("neopt_icon");
                            TextView iconview= (TextView) itemView.findViewById(R.id.icon);
                            iconview.setCompoundDrawablesWithIntrinsicBounds(0,id,0,0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1000:

                        break;
                }

                // The tag marks the own-router label among the container's children.
                itemView.setTag("chuyun");
            }



            TextView icon = (TextView) itemView.findViewById(R.id.icon);
            FrameLayout wrapper = (FrameLayout) itemView.findViewById(R.id.wrapper);
            // SSIDs are URI-decoded before display, so percent-escapes show as characters.
            icon.setText(Uri.decode(ap.getSsid()));

            // Example with a 200 px scanner: level 3 gives (4-3)/4*1.1*200 = 55 px, and level 1
            // gives 165 px. Before the scanner has been measured its width is 0, and every label
            // lands on the centre.
            int radius = (int) ((MAX_RADIUS_LEVEL-ap.getRadius()) / MAX_RADIUS_LEVEL * 1.1f * scannerIcon.getMeasuredWidth());

            // Random point on a circle of the given radius around the scanner centre
            boolean firstQuadrant = AppUtils.randomBit() > 0 ? true : false;

            int a = AppUtils.randomOffset(radius);
            // b completes a to a vector of length radius, and the random bit chooses its sign.
            int b = (firstQuadrant ? 1 : -1) * (int) Math.sqrt(Math.pow(radius, 2f) - Math.pow(a, 2f));

            // Padding cannot be negative, so the sign of each offset picks which side receives its
            // magnitude. A zero component takes the non-negative side.
            if (a >= 0 && b >= 0) {
                wrapper.setPadding(0, 0, a, b);
            } else if (a >= 0 && b < 0) {
                // Example: radius 50, a 30 and b -40 give setPadding(0, 40, 30, 0).
                wrapper.setPadding(0, -b, a, 0);
            } else if (a < 0 && b < 0) {
                wrapper.setPadding(-a, -b, 0, 0);
            } else {
                wrapper.setPadding(-a, 0, 0, b);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Labels are added hidden; this method does not reveal them.
            itemView.setVisibility(View.INVISIBLE);
            scannerContainer.addView(itemView, layoutParams);

        }

        scheduleNextStep(firstTime);
    }

    /**
     * Five seconds after drawing, the first pass shows the ready state and the pass after
     * optimization shows completion.
     */
    private void scheduleNextStep(boolean firstTime) {
        animators.clear();
        if (firstTime) {
            handler.sendEmptyMessageDelayed(MSG_OPTIMIZED_DONE, 5000);
        } else {
            handler.sendEmptyMessageDelayed(MSG_SCAN_PROGRESS, 5000);
        }
    }

    /**
     * Posts MSG_SHOW_RESULT so that the map is redrawn on targetChannel five seconds later.
     */
    final void finishScanStep() {
        animators.clear();
        for (int i = 0; i < scannerContainer.getChildCount(); i++) {
            View child = scannerContainer.getChildAt(i);
            TextView text= (TextView) child.findViewById(R.id.icon);
        }
        try {
            handler.sendEmptyMessageDelayed(MSG_SHOW_RESULT, 5000);
        } catch (Exception e) {
        }
    }



    final void startOptimize() {
        org.d.a.a.f.b("marlo", "optimize+++++++++++++++++++++");
        // Asks the router to switch to targetChannel; the outcome goes to
        // OptimizeLowStartCallback.
        RouterProtocol.getInstance().setChannel(targetChannel, AppPreferences.getInstance().getDeviceId(this), service, new OptimizeLowStartCallback(this));

    }

    private void showOptimizedCompleted() {
        stopScanAnimation();
        optimizeButton.setEnabled(true);
        optimizeButton.setText(getString(R.string.optimized_completed));
        tipsText.setText(getString(R.string.congratulation));

        tipsText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shield_status_text_move_bottom_up));
        optimizeButton.setOnClickListener(new FinishLowClickListener2(this));

    }

    /**
     * When the channel is already optimal, only the label changes to rescan, and the button keeps
     * the listener it had.
     */
    private void showOptimizeReady() {
        stopScanAnimation();

        optimizeButton.setEnabled(true);
        if (optimized) {
            optimizeButton.setText(getString(R.string.rescan));
            tipsText.setText(getString(R.string.optimized_already));

        } else {
            optimizeButton.setText(getString(R.string.optimized_now));
            tipsText.setText(getString(R.string.network_optimization_tips));

            tipsText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shield_status_text_move_bottom_up));
            optimizeButton.setOnClickListener(new OptimizeLowClickListener(this));
        }
    }

    final void requestApList(){
        org.d.a.a.f.b("marlo","getAplist+++++++++++++++++++++");
        aplistCount++;

        RouterProtocol.getInstance().getApList(AppPreferences.getInstance().getDeviceId(this),service,new ApListLowResponseCallback(this));

    }

    final void startChannelScan() {
        org.d.a.a.f.b("marlo","getChannel+++++++++++++++++++++");

        // Marking the scan and disabling the button lets the 20-second timeout armed by
        // startScanAnimation turn it into a rescan button while channelScanning is still set.
        channelScanning = true;
        optimizeButton.setEnabled(false);
        optimizeButton.setText(getString(R.string.scanning));
        tipsText.setText("");
        startScanAnimation();
        RouterProtocol.getInstance().getChannel(AppPreferences.getInstance().getDeviceId(this),service,new ChannelResponseLowCallback(this));

    }


    // Already optimal when the current channel has at most one AP more than the least crowded channel
    private boolean isChannelCountUniform() {

        // The current channel's count seeds the minimum, so it counts even if that channel is
        // missing from the list below. Example: current 3, others 2 and 0 gives minCount 0 and not
        // uniform, while a current count of 1 with minimum 0 would pass.
        int currentCounts=channelApMap.get(currentChannel).size();
        minCount= currentCounts;

        int[] channels = ChannelUtils.getInstance().getChannels(false);
        for(int i=0;i<channels.length;i++){
            int channel=channels[i];
            List<ApItem> items=channelApMap.get(channel);
            if(items!=null) {
                int counts = items.size();
                LogUtil.d("marlo","channel=" + channel + " counts=" + counts);
                minCount = Math.min(minCount, counts);
            }
        }

        return minCount == currentCounts||minCount+1==currentCounts;
    }

    // Picks the least crowded channel that lies farthest from the current one
    private void computeTargetChannel(){
        candidateChannels.clear();
        int[] channels = ChannelUtils.getInstance().getChannels(false);

        for(int i=0;i<channels.length;i++) {

            int channel=channels[i];
            List<ApItem> items=channelApMap.get(channel);
            if(items!=null) {
                int counts = items.size();
                org.d.a.a.f.b("marlo","channel "+channel+":counts "+counts);
                // Every listed channel at the minimum count becomes a candidate, including the
                // current channel when it is listed.
                if (counts == minCount) {
                    org.d.a.a.f.b("marlo", "channel:" + channel + "is added");
                    candidateChannels.add(channel);
                }
            }
        }
        // If no channel matched, the current channel stays the target.
        targetChannel=currentChannel;
        int maxDistance=0;
        for(int i:candidateChannels){

            int distance=Math.abs(currentChannel-i);
            LogUtil.d("marlo","distance="+distance+" channel="+i);
            // Using >= lets a later candidate win a tie. Example: current 6 with candidates 1 and
            // 11, both at distance 5, gives 11; current 1 with candidates 6 and 11 gives 11 by
            // distance.
            boolean replace=distance>=maxDistance;
            targetChannel=(replace?i:targetChannel);
            maxDistance=replace?distance:maxDistance;

        }
        LogUtil.d("marlo", "targetChannel=" + targetChannel);
    }
    
    final void showWifiDisabledDialog(){
        // header is passed only for layout parameters; the builder's setView attaches the view.
        View view = getLayoutInflater().inflate(R.layout.unbind_dialog, header, false);

        Dialog dialog = new AlertDialog.Builder(NetworkOptLowActivity.this)

                .setTitle(getString(R.string.wifi_is_close))

                .setView(view)

                .setPositiveButton(getString(R.string.close), new FinishDialogLowListener(this)).create();

        ((TextView) view.findViewById(R.id.tx)).setText(getString(R.string.network_disable));

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
    /**
     * Static, with a weak reference, so that delayed messages, some 20 seconds out, don't keep a
     * closed activity alive; a message that arrives after the activity is collected is dropped.
     */
    static class NetworkOptLowHandler extends Handler {
        private WeakReference<NetworkOptLowActivity> activityRef;

        public NetworkOptLowHandler(NetworkOptLowActivity activity) {
            activityRef = new WeakReference<NetworkOptLowActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final NetworkOptLowActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_REFRESH_LIST:
                        activity.updateAps(false);
                        break;
                    case MSG_SCAN_PROGRESS:
                        activity.showOptimizeReady();
                        break;
                    case MSG_SHOW_RESULT:

                            activity.updateAps(true);
                        break;
                    case MSG_OPTIMIZED_DONE:
                        activity.showOptimizedCompleted();
                        break;
                    case MSG_CHANNEL_SCAN:
                            activity.startChannelScan();
                        break;
                    case MSG_APLIST_SCAN:
                        activity.requestApList();
                        break;
                    // Either pending marker offers a rescan, and both markers are then cleared
                    // regardless.
                    case MSG_RESET_SCAN:
                        if(activity.aplistCount!=0){
                            activity.showRescanButton();
                        }

                        if(activity.channelScanning){
                            activity.showRescanButton();
                        }
                        activity.aplistCount=0;
                        activity.channelScanning=false;
                            break;
                }
            }
        }
    }


}
