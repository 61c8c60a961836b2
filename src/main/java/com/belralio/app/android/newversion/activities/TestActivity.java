/*
 * Test screen that binds MainService and runs its file-browsing calls against the service's root
 * path. Binding starts in onCreate and ends in onDestroy, and TestServiceConnection stores the
 * connected service in mainService. runTest reads the launching intent's "position" extra to pick
 * one loader, registering a listener in the matching callback slot before it sends the request.
 * All buttons route to onClick, where only test1 sends a request. The listeners are created in
 * field initializers, so they exist before any request is made.
 */
package com.belralio.app.android.newversion.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.MainService.IoosCallback;
import com.belralio.app.android.services.MainService.ProgressCallback;

public class TestActivity extends ActionBarActivity implements View.OnClickListener{

    private Button test1Button;
    private Button test2Button;
    private Button test3Button;
    private Button test4Button;
    private Button test5Button;
    private Button test6Button;
    private Button test7Button;
    private Button test8Button;
    private Button test9Button;
    private Button test10Button;
    private Button test11Button;
    private Button test12Button;
    private Button test13Button;
    private Button test14Button;
    private Button test15Button;
    private Button test16Button;
    private Button test17Button;
    private Button test18Button;

    /**
     * Set only in onServiceConnected. It is null until the first
     * connection, so any code using it must run after that.
     */
    MainService mainService;

    TextView testResultText;

    /**
     * Created at construction, before onCreate, so the same instance serves both bindService and
     * unbindService.
     */
    private ServiceConnection serviceConnection = new TestServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Intent intent = new Intent(TestActivity.this,
                MainService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection is delivered later on the
        // main thread, so mainService is still null when onCreate returns.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds with the same connection object that was passed to bindService in onCreate.
        unbindService(serviceConnection);
    }

    /**
     * Dereferences mainService without a check, so it must only run once the service is connected.
     */
    final void runTest() {
        // A missing "position" defaults to 0, the directory listing; values outside 0..5 reach the
        // default branch and do nothing.
        int i =getIntent().getIntExtra("position",0);
        switch(i) {
            case 0: {
                // Each case sets the callback slot before calling the loader, so a receiver is
                // registered by the time the reply comes.
                mainService.setIoosCallbackH(callback3);
                mainService.listDir(mainService.getRootPath(), "", 1, 10);
                break;
            }
            case 1: {
                mainService.setIoosCallbackB(callback4);
                mainService.loadMusic(mainService.getRootPath(),  1, 100);
                break;
            }
            case 2: {
                mainService.setIoosCallbackD(callback7);
                mainService.loadPicture(mainService.getRootPath(), 1, 100);
                break;
            }
            case 3: {
                mainService.setIoosCallbackC(callback6);
                // Cases 3 and 4 both call loadPack but fill different slots: slot C with callback6
                // here and slot E with callback5 in case 4.
                mainService.loadPack(mainService.getRootPath(), 1, 100);
                break;
            }
            case 4: {

                mainService.setIoosCallbackE(callback5);
                mainService.loadPack(mainService.getRootPath(),  1, 100);
                break;
            }
            case 5: {

                // callback5 is registered in slot F here and also in slot E by case 4.
                mainService.setIoosCallbackF(callback5);
                mainService.loadVideo(mainService.getRootPath(), 1, 100);
                break;
            }
            default:
                break;
        }


    }


    /**
     * Binds all eighteen buttons to this activity's onClick; ids other than test1 reach the
     * default branch there and do nothing.
     */
    private void bindViews(){
        testResultText=(TextView)findViewById(R.id.test_result_content);
        test1Button = (Button) findViewById(R.id.test1);
        test2Button = (Button) findViewById(R.id.test2);
        test3Button = (Button) findViewById(R.id.test3);
        test4Button = (Button) findViewById(R.id.test4);
        test5Button = (Button) findViewById(R.id.test5);
        test6Button = (Button) findViewById(R.id.test6);
        test7Button = (Button) findViewById(R.id.test7);
        test8Button = (Button) findViewById(R.id.test8);
        test9Button = (Button) findViewById(R.id.test9);
        test10Button = (Button) findViewById(R.id.test10);
        test11Button = (Button) findViewById(R.id.test11);
        test12Button = (Button) findViewById(R.id.test12);
        test13Button = (Button) findViewById(R.id.test13);
        test14Button = (Button) findViewById(R.id.test14);
        test15Button = (Button) findViewById(R.id.test15);
        test16Button = (Button) findViewById(R.id.test16);
        test17Button = (Button) findViewById(R.id.test17);
        test18Button = (Button) findViewById(R.id.test18);

        test1Button.setOnClickListener(this);
        test2Button.setOnClickListener(this);
        test3Button.setOnClickListener(this);
        test4Button.setOnClickListener(this);
        test5Button.setOnClickListener(this);
        test6Button.setOnClickListener(this);
        test7Button.setOnClickListener(this);
        test8Button.setOnClickListener(this);
        test9Button.setOnClickListener(this);
        test10Button.setOnClickListener(this);
        test11Button.setOnClickListener(this);
        test12Button.setOnClickListener(this);
        test13Button.setOnClickListener(this);
        test14Button.setOnClickListener(this);
        test15Button.setOnClickListener(this);
        test16Button.setOnClickListener(this);
        test17Button.setOnClickListener(this);
        test18Button.setOnClickListener(this);

    }

    /**
     * The USB listeners write the reply to testResultText; TestIoosCallbackOne/Two and the
     * progress callbacks drop it.
     */
    private IoosCallback callback1 = new UsbInfoListener(this);

    /**
     * Each listener wraps this activity; the slot it fills is decided only where it is registered,
     * in runTest or onClick.
     */
    private IoosCallback callback2 = new UsbFileListListener5(this);

    private IoosCallback callback3 = new UsbDirListListener(this);

    private IoosCallback callback4 = new UsbFileListListener(this);

    private IoosCallback callback5 = new UsbFileListListener4(this);

    private IoosCallback callback6 = new UsbFileListListener3(this);

    private IoosCallback callback7 = new UsbFileListListener2(this);

    private IoosCallback callback8 = new TestIoosCallbackOne(this);

    private IoosCallback callback9 = new TestIoosCallbackTwo(this);

    private ProgressCallback progressCallback1 = new TestProgressCallbackOne(this);

    private ProgressCallback progressCallback2 = new TestProgressCallbackTwo(this);

    private ProgressCallback progressCallback3 = new TestProgressCallbackThree(this);

    @Override
    public void onClick(View v) {
        int i=v.getId();
        switch(i){
            case R.id.test1:{
                // The button can be pressed before the service connects, so a null mainService
                // skips the request without any message.
                if (mainService != null) {
                    mainService.setIoosCallbackI(callback2);
                    mainService.requestFileList();
                }

                break;
            }
            default:
                break;
        }
    }
}
