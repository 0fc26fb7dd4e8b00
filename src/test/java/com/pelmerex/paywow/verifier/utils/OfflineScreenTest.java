/*
 * Tests, under Robolectric, UtilsClass.isNetworkAvailable and the SignalError screen it opens. The
 * first case checks that a connected device opens nothing, and that a disconnected one starts
 * SignalError. On that screen, Try again leaves it open while offline and finishes it once
 * connected. The second case checks that Settings starts the system settings action and that Exit
 * kills the app's own process.
 */
package com.pelmerex.paywow.verifier.utils;

import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.controller.SignalError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Without a connection UtilsClass.isNetworkAvailable opens the offline screen (SignalError). */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreenTest {

    @Test
    public void offlineOpensTheOfflineScreenWhoseTryAgainClosesItOnceConnected() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.setConnected(true);
        assertTrue(UtilsClass.isNetworkAvailable(login));
        // Connected, so the check queued no activity start.
        assertNull(shadowOf(login).getNextStartedActivity());

        StandIns.setConnected(false);
        assertFalse(UtilsClass.isNetworkAvailable(login));
        Intent offline = shadowOf(login).getNextStartedActivity();
        assertEquals(SignalError.class.getName(), offline.getComponent().getClassName());

        // Built from the intent the app itself started, so the screen opens as the app would open
        // it.
        SignalError screen = Robolectric.buildActivity(SignalError.class, offline).setup().get();
        screen.findViewById(R.id.tryAgain).performClick();
        // Still offline, so Try again must leave the screen open.
        assertFalse(screen.isFinishing());
        StandIns.setConnected(true);
        screen.findViewById(R.id.tryAgain).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsOpensTheSystemSettingsAndExitEndsTheApp() {
        StandIns.setConnected(false);
        SignalError screen = Robolectric.buildActivity(SignalError.class).setup().get();
        screen.findViewById(R.id.Settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        screen.findViewById(R.id.exit).performClick();
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
