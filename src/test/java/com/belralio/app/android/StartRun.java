package com.belralio.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belralio.app.android.activities.LauncherActivity;
import com.belralio.app.android.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start, as the README's start command runs it: the stand-ins come up, LauncherActivity
 * starts as Android starts it, and each screen it reaches is saved as a PNG under target/screens/.
 * The first pass is a first run (the guide, then the router search, as no account is saved); the
 * second starts again after the user has logged in once and reaches the main screen's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        AppHost host = new AppHost();
        host.bindService();
        host.cloud.addAccount("13800000000", "secret1");
        host.cloud.addRouter("13800000000", 1001, "Home", true);

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        save(launcher, "1-launcher");
        ShadowActivity shadow = shadowOf(launcher);
        AppHost.await(() -> shadow.peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult guideIntent = shadow.getNextStartedActivityForResult();
        Activity guide = open(guideIntent.intent, "2-guide");
        guide.findViewById(R.id.guide_start).performClick();
        shadow.receiveResult(guideIntent.intent, shadowOf(guide).getResultCode(), null);
        AppHost.await(() -> shadow.peekNextStartedActivity() != null, 5000);
        open(shadow.getNextStartedActivity(), "3-search");

        // once logged in, the account is saved and the next start logs in by itself
        AppHost.saveAccount(launcher);
        shadowOf(launcher.getApplication()).clearNextStartedActivities();
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        save(again, "4-launcher");
        ShadowActivity shadowAgain = shadowOf(again);
        AppHost.await(() -> shadowAgain.peekNextStartedActivity() != null, 15000);
        MainActivity main = (MainActivity) open(shadowAgain.getNextStartedActivity(), "5-main");
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        for (int tab = 1; tab < pager.getAdapter().getCount(); tab++) {
            pager.setCurrentItem(tab);
            AppHost.await(() -> false, 1500);
            save(main, "5-main-tab" + tab);
        }
        host.stop();
    }

    private Activity open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.await(() -> false, 1500);
        save(activity, name);
        return activity;
    }

    private void save(Activity activity, String name) throws Exception {
        AppHost.await(() -> false, 300);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + name + ": " + activity.getClass().getSimpleName());
    }
}
