/*
 * Runs start-up from SplashScreenActivity: startUp grants the phone-state permission the splash
 * screen requests and returns the screen it opens next. With default server settings that screen
 * is sign-in. A clock offset of 600 seconds leads to InaccurateDateActivity instead. tearDown
 * restores the default settings.
 */
package com.pelmerex.paywow.verifier.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.utils.InaccurateDateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Start-up from the launcher, through the permission, update check, IP lookup and clock check. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    @After
    public void tearDown() {
        StandIns.defaultSettings();
    }

    private Intent startUp() throws Exception {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Drops anything started before the grant, so nextScreen reports only what follows the
        // permission result.
        shadow.clearNextStartedActivities();
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Delivers the result by hand, as the system would once the user allows the permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        return StandIns.nextScreen(splash);
    }

    @Test
    public void startUpEndsOnTheSignInScreen() throws Exception {
        assertEquals(LoginActivity.class.getName(), startUp().getComponent().getClassName());
    }

    @Test
    public void aDeviceClockMoreThanFiveMinutesOffShowsTheInaccurateDateScreen() throws Exception {
        // 600 seconds is ten minutes, past the five-minute limit the test name gives.
        StandIns.settings("{\"clock_offset_seconds\": 600}");
        assertEquals(InaccurateDateActivity.class.getName(), startUp().getComponent().getClassName());
    }
}
