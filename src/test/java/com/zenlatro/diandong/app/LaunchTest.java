/*
 * Drives the app's start from its launcher entry under Robolectric and checks where it leads.
 * launch() resolves the launcher activity from the package manager, builds it and advances the
 * main looper two seconds so the splash can move on. It then returns the intent the splash
 * started. The first test follows a first run through the guide pager to the main screen, then
 * launches again in the same test, so state saved by the first run decides the second start. The
 * second test fills the cache directory before launches and checks which files survive.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.zenlatro.diandong.app.ui.activity.GuidePageActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start from the launcher, the first-run guide, the cache trim. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity and returns the screen it opens after the splash. */
    static Intent launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
        // Runs tasks posted with a delay of up to two seconds; the splash must finish inside this
        // window or the next check fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenMainAndLaterStartsGoStraightToMain() throws Exception {
        Intent next = launch();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Jumps to the last guide page before pressing start.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // Preferences written during the guide run persist within this test, so this start skips
        // the guide.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launchEmptiesACacheOfTenUnitsOrMoreAndKeepsASmallerOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File small = new File(context.getCacheDir(), "small");
        write(small, 9 * 1024);
        // A cache of 9 × 1024 = 9216 bytes is below the limit and is kept.
        launch();
        assertTrue(small.exists());

        File big = new File(context.getCacheDir(), "big");
        write(big, 2 * 1024);
        // Now the cache holds 9216 + 2048 = 11264 bytes, which is over the limit, so both files
        // are removed, not just the newer one.
        launch();
        assertFalse(big.exists());
        assertFalse(small.exists());
    }

    private static void write(File file, int bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }
}
