/*
 * Tests of the two-factor code screen, each opening it through openCodeScreen after a sign-in and
 * then reading its expiry and resend labels. secondsLeft and resendSeconds turn those labels into
 * numbers, and pass moves Robolectric's clock and waits until either label changes. Each test thus
 * sees the countdown move in whole ticks. setUp resets static state before each test, and tearDown
 * restores default settings and winds the activity down, so one test's clock offset or open screen
 * does not reach the next.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two-factor code screen, reached by signing in as the seeded two-factor user. The screen
 * reads System.currentTimeMillis; robolectric.properties instruments its class so that
 * Robolectric's clock stands for it, and the test moves time with ShadowSystemClock while the
 * screen's own Timer ticks.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoFactorAuthenticationTest {
    /**
     * Matches the expiry label's minutes and seconds; for "04:58 mins" secondsLeft returns 4 * 60
     * + 58 = 298.
     */
    private static final Pattern TIME_LEFT = Pattern.compile("(\\d\\d):(\\d\\d) mins");
    /**
     * Takes the first run of digits in the resend label, so a label with no digits, such as the
     * plain resend text, makes resendSeconds return -1.
     */
    private static final Pattern RESEND_IN = Pattern.compile("(\\d+)");

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null if a test fails
     * before openCodeScreen builds it.
     */
    private ActivityController<TwoFactorAuthenticationFragment> controller;
    private TwoFactorAuthenticationFragment screen;
    private TextView expiry;
    private TextView resend;
    private EditText code;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
    }

    @After
    public void tearDown() {
        // Settings go back to defaults after every test because one test sets a clock offset
        // through StandIns.settings.
        StandIns.defaultSettings();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in as the two-factor user and opens the screen the sign-in starts, once it has ticked. */
    private void openCodeScreen() throws Exception {
        // The Intent the sign-in starts carries what the code screen needs, and setup() runs the
        // activity through create, start and resume so its views can be looked up.
        Intent next = StandIns.nextScreen(StandIns.signIn("cara.nguyen@example.com", "Cara-Verify-303"));
        controller = Robolectric.buildActivity(TwoFactorAuthenticationFragment.class, next).setup();
        screen = controller.get();
        expiry = screen.findViewById(R.id.tv_verificationCodeDuration);
        resend = screen.findViewById(R.id.tv_resend);
        code = screen.findViewById(R.id.et_verificationCode);
        // Waiting for the expiry label to have text means the screen's Timer has ticked once;
        // before that secondsLeft would parse an empty label and return -1.
        StandIns.await(() -> expiry.length() > 0);
    }

    private int secondsLeft() {
        Matcher m = TIME_LEFT.matcher(expiry.getText());
        // No match gives -1, which is what the expired label produces.
        return m.find() ? Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)) : -1;
    }

    private int resendSeconds() {
        Matcher m = RESEND_IN.matcher(resend.getText());
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** Moves the clock on and waits for the screen's next tick to show it. */
    private void pass(Duration time) throws InterruptedException {
        // Both labels are joined so that a tick changing either one ends the wait, including when
        // only the resend countdown moves.
        String before = expiry.getText() + " " + resend.getText();
        ShadowSystemClock.advanceBy(time);
        StandIns.await(() -> !(expiry.getText() + " " + resend.getText()).equals(before));
    }

    private static int outboxLines() throws Exception {
        // Counts the lines in sms-outbox.txt under RUN_DIR; the resend test compares the count
        // before and after to see one more message.
        return Files.readAllLines(new File(StandIns.RUN_DIR, "sms-outbox.txt").toPath()).size();
    }

    @Test
    public void theCodeFromTheSmsStoresTheTokensAndOpensTheDashboard() throws Exception {
        // Puts the server's clock one day (86400 seconds) ahead, which the expiry check below adds
        // back.
        StandIns.settings("{\"clock_offset_seconds\": 86400}");
        openCodeScreen();
        code.setText(StandIns.lastSmsCode());
        screen.findViewById(R.id.tv_verify).performClick();
        // peekNextStartedActivity leaves the started Intent queued, so getNextStartedActivity
        // below can still read it.
        StandIns.await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        pw_Users user = UserRepository.getActiveUserDetail(screen);
        assertEquals("cara.nguyen@example.com", user.getEmailAddress());
        assertNotNull(user.getRefreshToken());
        // The expiry is the server's Date header (a day ahead here) plus the token's lifetime.
        SimpleDateFormat format = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // With a lifetime of 3600 seconds, expected is now + (86400 + 3600) * 1000 = now +
        // 90,000,000 ms; the one-minute tolerance covers the time since the response and the
        // header's whole-second format.
        long expected = System.currentTimeMillis() + (86400 + Long.parseLong(user.getAccessTokenExpiryIn())) * 1000;
        assertEquals(expected, format.parse(user.getAccessTokenExpiryTimeStamp()).getTime(), 60000);
    }

    @Test
    public void theScreenMasksThePhoneAndCountsDownFiveMinutes() throws Exception {
        openCodeScreen();
        String help = ((TextView) screen.findViewById(R.id.phoneNumberHelpText)).getText().toString();
        // Only the last four digits of the phone number may appear, behind asterisks.
        assertTrue(help, help.contains("******0143"));
        assertFalse(help, help.contains("+1202555"));
        int start = secondsLeft();
        // The range allows the first tick to land a few seconds into the five minutes rather than
        // exactly at 300.
        assertTrue(expiry.getText().toString(), start > 295 && start <= 300);
        pass(Duration.ofSeconds(1));
        assertEquals(start - 1, secondsLeft(), 1);
        // After 62 seconds in all, the resend control is enabled again and reads the plain resend
        // text.
        pass(Duration.ofSeconds(61));
        assertEquals(start - 62, secondsLeft(), 1);
        assertTrue(resend.isEnabled());
        assertEquals(screen.getString(R.string.resend_code), resend.getText().toString());
    }

    @Test
    public void resendSendsANewCodeAndThenWaitsThirtySeconds() throws Exception {
        openCodeScreen();
        int sent = outboxLines();
        resend.performClick();
        StandIns.await(() -> StandIns.snackBar(screen) != null);
        assertEquals("A new verification code has been sent to ******0143.", StandIns.snackBar(screen));
        assertEquals(sent + 1, outboxLines());

        // The resend countdown starts after the new code is sent, so the test waits for the
        // control to become disabled before reading the seconds.
        StandIns.await(() -> !resend.isEnabled());
        int wait = resendSeconds();
        // The label is the resend_in string with @@seconds replaced by the parsed number.
        assertEquals(screen.getString(R.string.resend_in).replace("@@seconds", "" + wait), resend.getText().toString());
        assertEquals(30, wait, 1);
        pass(Duration.ofSeconds(10));
        assertEquals(wait - 10, resendSeconds(), 1);
        assertFalse(resend.isEnabled());
        // 10 plus 20 seconds reaches the 30-second wait, so the control is enabled and its text
        // restored.
        pass(Duration.ofSeconds(20));
        assertTrue(resend.isEnabled());
        assertEquals(screen.getString(R.string.resend_code), resend.getText().toString());
    }

    @Test
    public void verifyWantsACodeAndShowsTheServersAnswerToAWrongOne() throws Exception {
        openCodeScreen();
        screen.findViewById(R.id.tv_verify).performClick();
        // With an empty code the error is set as soon as the click is handled and the progress bar
        // never shows.
        assertEquals(screen.getString(R.string.required), code.getError().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());

        String right = StandIns.lastSmsCode();
        // Picks a code that differs from the one sent: "000000", or "111111" when the sent code
        // happens to be "000000".
        String wrong = right.equals("000000") ? "111111" : "000000";
        code.setText(wrong);
        screen.findViewById(R.id.tv_verify).performClick();
        StandIns.await(() -> StandIns.snackBar(screen) != null);
        assertEquals("The verification code is incorrect.", StandIns.snackBar(screen));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void afterFiveMinutesVerifySaysTheCodeExpired() throws Exception {
        openCodeScreen();
        String expired = screen.getString(R.string.codeExpired);
        // Passing the full five minutes ends the countdown, and the expiry label switches to the
        // codeExpired text.
        pass(Duration.ofMinutes(5));
        assertEquals(expired, expiry.getText().toString());
        code.setText(StandIns.lastSmsCode());
        screen.findViewById(R.id.tv_verify).performClick();
        StandIns.await(() -> StandIns.snackBar(screen) != null);
        assertEquals(expired, StandIns.snackBar(screen));
        // An expired code is reported with the same text, no progress bar stays visible and no
        // screen is started.
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
