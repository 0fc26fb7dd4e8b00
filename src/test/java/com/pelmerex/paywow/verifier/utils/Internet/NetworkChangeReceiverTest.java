/*
 * Tests, under Robolectric, that a connectivity broadcast makes the app start SplashScreenActivity
 * in a new task when the device is connected and some other activity is on top. It also checks
 * that nothing starts when SplashScreenActivity itself is on top or the device is offline. Each
 * case sets the running task's top activity and the Wi-Fi state, sends CONNECTIVITY_ACTION and
 * runs the main looper. It then reads the next activity the application started.
 */
package com.pelmerex.paywow.verifier.utils.Internet;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.SplashScreenActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The connectivity receiver relaunches start-up when the device gets connected again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system announces a connectivity change while the activity top is on top; returns what the app started. */
    private Intent afterConnectivityChange(boolean connected, Class<?> top) {
        // A single running task with the given top activity; each case sets it before the
        // broadcast, because the expected outcome changes with what is on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        StandIns.setConnected(connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it must be idled before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void reconnectingRelaunchesStartUpOnceInANewTask() {
        Intent start = afterConnectivityChange(true, DashboardActivity.class);
        assertEquals(SplashScreenActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A second read of null shows the one broadcast started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void startUpIsNotRelaunchedOverItselfNorWhileOffline() {
        assertNull(afterConnectivityChange(true, SplashScreenActivity.class));
        // Offline, even with another activity on top, the broadcast starts nothing.
        assertNull(afterConnectivityChange(false, DashboardActivity.class));
    }
}
