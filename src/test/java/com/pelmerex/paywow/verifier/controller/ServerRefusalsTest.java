/*
 * Sets StandIns server conditions that make it refuse requests, then checks how the app reacts on
 * each path: the maintenance screen and its retry, the forced-update dialog that opens the store,
 * and the dialog shown after another device takes over the session. The session test calls the API
 * directly through takeOver. That helper builds headers with HeaderUtils and replaces UniqueId, so
 * the server sees a different device. The finally block takes the session back with this device's
 * id. tearDown restores the default settings changed by the first two tests.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.AppUnderMaintenanceActivity;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.core.DisableMobileDeviceModel;
import com.pelmerex.paywow.verifier.core.LoginRequest;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server refuses a request: maintenance (503), an old version (426), a session ended elsewhere (403). */
@RunWith(RobolectricTestRunner.class)
public class ServerRefusalsTest {
    /**
     * Joined with each endpoint path to form the URL passed to HeaderUtils for that request's
     * headers.
     */
    private static final String API = "https://api.service.example/Android/1.0.4/";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
    }

    @After
    public void tearDown() {
        StandIns.defaultSettings();
    }

    @Test
    public void underMaintenanceTheMaintenanceScreenOpensAndTryAgainRestartsStartUp() throws Exception {
        // With maintenance on, the sign-in request itself leads to the maintenance screen.
        StandIns.settings("{\"maintenance\": true}");
        Intent next = StandIns.nextScreen(StandIns.signIn("ava.turner@example.com", "Ava-Verify-101"));
        assertEquals(AppUnderMaintenanceActivity.class.getName(), next.getComponent().getClassName());

        AppUnderMaintenanceActivity maintenance = Robolectric.buildActivity(AppUnderMaintenanceActivity.class, next).setup().get();
        maintenance.findViewById(R.id.tryAgainBtn).performClick();
        // Try again restarts from the splash screen and finishes the maintenance screen.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(maintenance).getNextStartedActivity().getComponent().getClassName());
        assertTrue(maintenance.isFinishing());
    }

    @Test
    public void anOutdatedVersionGetsTheForceUpdateDialogWhoseUpdateOpensTheStore() throws Exception {
        // A minimum version higher than the app's makes the server refuse with the force-update
        // path.
        StandIns.settings("{\"min_version\": \"1.0.5\"}");
        LoginActivity login = StandIns.signIn("ava.turner@example.com", "Ava-Verify-101");
        StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work started by the click runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + login.getPackageName(), shadowOf(login).getNextStartedActivity().getDataString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aSessionEndedByAnotherDeviceShowsTheLoggedInElsewhereDialogWhoseOkGoesBackToSignIn() throws Exception {
        Intent dashboardIntent = StandIns.nextScreen(StandIns.signIn("ben.morales@example.com", "Ben-Verify-202"));
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Moves the session to another device while this test still holds the dashboard intent
            // from its own sign-in.
            takeOver(app, "ben.morales@example.com", "Ben-Verify-202", "another-device");
            DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
            StandIns.await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.logged_in_with_other_device),
                    ((TextView) dialog.findViewById(R.id.dialogBodyText)).getText().toString());

            // Clears the screens started during setup, so the next one read is the one started by
            // the OK button.
            shadowOf(dashboard).clearNextStartedActivities();
            dialog.findViewById(R.id.yesBtn).performClick();
            Intent signIn = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
            // Sign-in replaces every screen of the task, so back reaches none of the signed-in ones.
            int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            assertEquals(clearTask, signIn.getFlags() & clearTask);
        } finally {
            // This device signs in again, which ends the other device's session.
            takeOver(app, "ben.morales@example.com", "Ben-Verify-202", AndroidDeviceInfo.getDeviceImeiNo(app));
        }
    }

    /** The user signs in on the device uniqueId and ends the sessions of their other devices, signed as the app signs. */
    private static void takeOver(Context context, String email, String password, String uniqueId) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setEmailAddress(email);
        request.setPassword(password);
        request.setDeviceToken("");
        request.setDeviceTypeId(1);
        // Runs the call on this thread and takes the parsed body; the user, business and device
        // ids it returns fill the disable request.
        LoginResponse signedIn = Singleton.getInstance(context, false)
                .UserLogin(headers(context, API + "/User/UserLogInforDevices", uniqueId), request).execute().body();
        DisableMobileDeviceModel disable = new DisableMobileDeviceModel();
        disable.setUserId(signedIn.getUserId());
        disable.setBusinessId(signedIn.getBusinessId());
        disable.setAppType(213);
        disable.setDeviceTypeId(1);
        disable.setUserDeviceId(signedIn.getUserDeviceId());
        DisableMobileDeviceModel ended = Singleton.getInstance(context, false)
                .logoutFromOtherDevices(headers(context, API + "/Portal/DisableMobileDevice", uniqueId), disable).execute().body();
        // The test fails unless the server reports the other sessions as ended.
        assertEquals("Success", ended.getStatus());
    }

    private static HashMap<String, String> headers(Context context, String url, String uniqueId) {
        // getHeaders delivers its result to a callback, and the next line dereferences it, so the
        // callback must have run before getHeaders returns.
        AtomicReference<HashMap<String, String>> loaded = new AtomicReference<>();
        new HeaderUtils().getHeaders(context, url, UrlConfig.POST_METHOD, loaded::set);
        // Overwriting UniqueId makes the request appear to come from the given device.
        loaded.get().put("UniqueId", uniqueId);
        return loaded.get();
    }
}
