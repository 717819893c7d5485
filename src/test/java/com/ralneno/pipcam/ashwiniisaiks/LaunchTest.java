/*
 * Robolectric tests of the first screens: the launcher activity named by the manifest, the
 * splash's three-second delay measured on the paused main looper, and the Exit_Pip start control.
 * Each test reads the next started intent from the activity's shadow instead of really launching
 * it.
 */
package com.ralneno.pipcam.ashwiniisaiks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as its host does, from the MAIN/LAUNCHER activity of its manifest. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashStoresTheFlagsAndOpensExitPipAfterThreeSeconds() throws Exception {
        // Resolving MAIN/LAUNCHER through the package manager makes the test follow whichever
        // activity the manifest marks, rather than a hard-coded class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

        // Right after setup nothing has been started yet, because the move waits on the clock.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the looper's fake clock by 3000 ms and runs the posts that fall due in that
        // time.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);

        assertEquals(Exit_Pip.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Both flags are expected to be stored as true in the default preferences, the same store
        // AdClass.firstshare writes to.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(splash);
        assertTrue(preferences.getBoolean("start", false));
        assertTrue(preferences.getBoolean("startOnce1", false));
    }

    @Test
    public void splashLeftEarlyOpensNothingUntilItIsBackAndWaitsAgain() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // Leaving after 1 s and then letting 3 s more pass must start nothing while the splash is
        // stopped.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        controller.pause().stop();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // After coming back, a full 3 s wait again ends in Exit_Pip.
        controller.restart().resume();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(Exit_Pip.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitPipStartOpensCameraGallery() {
        Exit_Pip screen = Robolectric.buildActivity(Exit_Pip.class).setup().get();
        screen.findViewById(R.id.start).performClick();
        assertEquals(CameraGallery_Pip.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
