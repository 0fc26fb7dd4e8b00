/*
 * Checks what the app does once a stored access token has expired: a request made after expiry
 * first refreshes the token, two requests at once both succeed with a single refresh, and a
 * refused or missing refresh token sends the user back to sign-in. setUp starts the StandIns
 * server and resets statics before each test, and tearDown restores the default server settings
 * that two tests change to a one-second token lifetime. Expiry is reached in one of two ways: by
 * waiting out that lifetime after a real sign-in, or by storing, through storeSignedInTwoHoursAgo,
 * a user whose one-hour token was issued two hours ago.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.core.State;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.QuickTags;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetStateByStateId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expired access token is refreshed before the next signed request; without a refresh token the user must sign in again. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenExpiryTest {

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
    public void theNextRequestAfterExpiryRefreshesTheTokenStoresItAndGoesThrough() throws Exception {
        // A one-second lifetime lets the test reach expiry by waiting rather than by moving the
        // clock.
        StandIns.settings("{\"token_lifetime_seconds\": 1}");
        Intent dashboardIntent = StandIns.nextScreen(StandIns.signIn("ava.turner@example.com", "Ava-Verify-101"));
        Context app = RuntimeEnvironment.getApplication();
        pw_Users signedIn = UserRepository.getActiveUserDetail(app);
        // Blocks until DateUtilityClass reports that the stored expiry time has passed.
        StandIns.await(() -> DateUtilityClass.isAccessTokenExpiryOrNot(signedIn.getAccessTokenExpiryTimeStamp()));
        // Defaults come back before the dashboard runs, so the refreshed token gets a normal
        // lifetime and the final unexpired check can hold.
        StandIns.defaultSettings();

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup().get();
        // The business list and the document list both come back: the dashboard shows its first page.
        StandIns.await(() -> dashboard.isFinishing()
                || dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer) != null);
        assertFalse(dashboard.isFinishing());
        pw_Users refreshed = UserRepository.getActiveUserDetail(app);
        // The access token changes while the refresh token stays the same, which shows the refresh
        // reused the stored refresh token.
        assertNotEquals(signedIn.getAccessToken(), refreshed.getAccessToken());
        assertEquals(signedIn.getRefreshToken(), refreshed.getRefreshToken());
        assertFalse(DateUtilityClass.isAccessTokenExpiryOrNot(refreshed.getAccessTokenExpiryTimeStamp()));
    }

    @Test
    public void twoRequestsAtOnceAfterExpiryBothGoOnceTheOneRefreshHasStoredTheToken() throws Exception {
        StandIns.settings("{\"token_lifetime_seconds\": 1}");
        StandIns.nextScreen(StandIns.signIn("ava.turner@example.com", "Ava-Verify-101"));
        Context app = RuntimeEnvironment.getApplication();
        pw_Users signedIn = UserRepository.getActiveUserDetail(app);
        StandIns.await(() -> DateUtilityClass.isAccessTokenExpiryOrNot(signedIn.getAccessTokenExpiryTimeStamp()));
        StandIns.defaultSettings();

        // The first lookup starts the refresh; the second comes while it runs.
        List<String> answers = new CopyOnWriteArrayList<>();
        // Both lookups are started back to back and ask for state id 6, which the assertion below
        // expects to come back as CA; the list is copy-on-write because the callbacks may add to
        // it while the wait reads its size.
        for (int i = 0; i < 2; i++) {
            GetStateByStateId lookup = new GetStateByStateId();
            lookup.getStateByStateId(app, 6);
            lookup.setOnResultListener(new GetStateByStateId.OnGetStateByStateId() {
                @Override
                public void onResultSuccess(State state) {
                    answers.add(state.getStateCode());
                }

                @Override
                public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                    // A refusal is recorded as text as well, so the size reaches two either way
                    // and the equality check fails showing the error code.
                    answers.add("refused " + errorCode);
                }
            });
        }
        StandIns.await(() -> answers.size() == 2);
        assertEquals(Arrays.asList("CA", "CA"), answers);
        // After both answers are in, the QuickTags flag must no longer read as running.
        assertFalse(QuickTags.isRunning);
    }

    @Test
    public void aRefusedRefreshLetsTheRequestGoAndItsRefusalSendsTheUserToSignIn() throws Exception {
        // The server never issued this refresh token, so the refresh attempt is refused.
        storeSignedInTwoHoursAgo("a-refresh-token-the-server-never-issued");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        StandIns.await(dashboard::isFinishing);
        // The refused request makes the dashboard finish and start LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertFalse(QuickTags.isRunning);
    }

    @Test
    public void withoutARefreshTokenTheExpiredUserGetsTheUnauthorizedDialogWhoseOkGoesBackToSignIn() {
        // A null refresh token leaves nothing to refresh with.
        storeSignedInTwoHoursAgo(null);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dialog is read right after setup with no wait, so it must already be up by the end
        // of the activity's start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.okBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    /** Ava, signed in two hours ago by the server's clock with a one-hour access token. */
    private static void storeSignedInTwoHoursAgo(String refreshToken) {
        Context app = RuntimeEnvironment.getApplication();
        LoginResponse stored = new LoginResponse();
        stored.setUserId("a1b2c3d4-0001-4000-8000-000000000101");
        stored.setEmailAddress("ava.turner@example.com");
        stored.setContactName("Ava Turner");
        stored.setBusinessId("b0000001-0000-4000-8000-000000000101");
        stored.setLoginResponseType("USERWITHEMPLOYEE");
        stored.setAccessToken("an-access-token-issued-two-hours-ago");
        // 3600 seconds is the one-hour lifetime; with a login two hours back, expiry falls one
        // hour in the past.
        stored.setAccessTokenExpiryIn("3600");
        stored.setRefreshToken(refreshToken);
        // The login time is written as an HTTP date in English and UTC, and the repository works
        // out the expiry from that time plus the lifetime.
        SimpleDateFormat httpDate = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        httpDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 7200000 ms is two hours, so expiry is now minus 7200 s plus 3600 s, one hour ago.
        UserRepository.updateLoginUserDetail(app, stored, httpDate.format(new Date(System.currentTimeMillis() - 7200000L)));
    }
}
