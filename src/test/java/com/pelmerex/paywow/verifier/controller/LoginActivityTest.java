/*
 * Drives the sign-in screen against the StandIns server through several cases: good and wrong
 * credentials, a two-factor account, the field checks, the password eye toggle, e-mail
 * suggestions, and the prompt shown when the account is already signed in on another device. The
 * last two tests chain helpers: useDevice stores the UniqueId the app sends,
 * danSignedInOnAnotherPhone signs in under a different id and then switches back to this device,
 * and alreadyLoggedInDialog waits for either the prompt or a next screen. setUp starts the server
 * and resets statics before each test.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.StandIns;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.TwoFactorAuthenticationFragment;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in and signing out other devices, from the sign-in screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String AVA = "ava.turner@example.com";
    private static final String DAN = "dan.okafor@example.com";

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.resetStatics();
    }

    /**
     * The wait also ends when a screen was started without any dialog, and in that case this
     * returns null.
     */
    private static Dialog alreadyLoggedInDialog(LoginActivity login) throws InterruptedException {
        StandIns.await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(login).peekNextStartedActivity() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Stores the device id the app sends as UniqueId, as the start-up screen does; null is this test's own device. */
    private static void useDevice(String uniqueId) {
        AndroidDeviceInfo info = new AndroidDeviceInfo(RuntimeEnvironment.getApplication());
        info.addDeviceInfo(AndroidDeviceInfo.DEVICE_IMEI_NO, uniqueId);
        info.saveAndroidDeviceInfo();
    }

    /** Leaves Dan signed in on another phone (that phone signs out any earlier one, as signing out other devices does). */
    private static void danSignedInOnAnotherPhone() throws InterruptedException {
        useDevice("another-phone-of-dan");
        LoginActivity other = StandIns.signIn(DAN, "Dan-Verify-404");
        Dialog dialog = alreadyLoggedInDialog(other);
        // The other phone may get the prompt itself if the DAN account is still signed in
        // somewhere; tapping Yes lets its sign-in go on.
        if (dialog != null) {
            dialog.findViewById(R.id.tv_Yes).performClick();
        }
        StandIns.nextScreen(other);
        // Clears the recorded dialogs so the test's own wait sees only the prompt raised on this
        // device.
        ShadowDialog.reset();
        // Switches back to this device's id before the test signs in, so the server sees a device
        // other than the one just signed in.
        useDevice(null);
    }

    @Test
    public void goodCredentialsStoreTheUserAndOpenTheDashboard() throws Exception {
        LoginActivity login = StandIns.signIn(AVA, "Ava-Verify-101");
        assertEquals(DashboardActivity.class.getName(), StandIns.nextScreen(login).getComponent().getClassName());
        // Sign-in finishes after opening the dashboard, so back does not return to it.
        assertTrue(login.isFinishing());
        pw_Users user = UserRepository.getActiveUserDetail(login);
        assertEquals(AVA, user.getEmailAddress());
        assertEquals("Ava Turner", user.getContactName());
        assertNotNull(user.getAccessToken());
        assertNotNull(user.getRefreshToken());
    }

    @Test
    public void aTwoFactorUserGoesToTheCodeScreenWithThePhoneNumber() throws Exception {
        Intent next = StandIns.nextScreen(StandIns.signIn("cara.nguyen@example.com", "Cara-Verify-303"));
        assertEquals(TwoFactorAuthenticationFragment.class.getName(), next.getComponent().getClassName());
        // The two-factor screen receives the account's phone number as the phone extra.
        assertEquals("+12025550143", next.getStringExtra("phone"));
    }

    @Test
    public void eachFieldCheckShowsItsLabelAndSendsNothing() throws Exception {
        // An empty e-mail with a valid password shows only the e-mail label.
        LoginActivity login = StandIns.signIn("", "Ava-Verify-101");
        TextView emailError = login.findViewById(R.id.tvEmailError);
        TextView passwordError = login.findViewById(R.id.tvPassWordError);
        EditText email = login.findViewById(R.id.loginEmailEdittext);
        EditText password = login.findViewById(R.id.loginPasswordEdittext);
        assertEquals(View.VISIBLE, emailError.getVisibility());
        assertEquals(login.getString(R.string.emailAddressRequired), emailError.getText().toString());
        assertEquals(View.GONE, passwordError.getVisibility());

        // An address with no dot after the @ counts as invalid rather than missing.
        email.setText("ava.turner@example");
        login.findViewById(R.id.signInButton).performClick();
        assertEquals(login.getString(R.string.invalidEmailAddress), emailError.getText().toString());

        email.setText(AVA);
        // A password of spaces only counts as missing, and IME_ACTION_DONE runs the same checks as
        // the button.
        password.setText("   ");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, emailError.getVisibility());
        assertEquals(View.VISIBLE, passwordError.getVisibility());
        assertEquals(login.getString(R.string.passwordRequired), passwordError.getText().toString());

        // The condition is always true, so the checks below run after one StandIns.await call
        // rather than after any particular event.
        StandIns.await(() -> true);
        // Nothing was sent: the progress bar stays hidden, no screen starts and no server message
        // appears.
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(StandIns.snackBar(login));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = StandIns.signIn(AVA, "Ava-Verify-999");
        // The snackbar text is the server's message for the rejected password.
        StandIns.await(() -> StandIns.snackBar(login) != null);
        assertEquals("The e-mail address or password is incorrect.", StandIns.snackBar(login));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theEyeTogglesThePasswordBetweenMaskedAndPlain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.loginPasswordEdittext);
        ImageView eye = login.findViewById(R.id.passwordVisibility);
        password.setText("Ava-Verify-101");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Keeps the input type the layout set, to compare against after the second toggle.
        int maskedText = password.getInputType();

        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.drawable.eyeslashicon, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // After the switch the cursor sits at the end of the text.
        assertEquals(password.length(), password.getSelectionEnd());

        eye.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.eyeicon, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // Masked again, the field is a text field again, as the layout made it.
        assertEquals(maskedText, password.getInputType());
    }

    @Test
    public void addressesStoredBeforeAreOfferedAfterTwoCharacters() throws Exception {
        // A successful sign-in comes first, so the address is stored and can be suggested.
        StandIns.nextScreen(StandIns.signIn(AVA, "Ava-Verify-101"));
        // The drop-down shows only in a window the system marks visible, as on a device.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        LoginActivity login;
        // The property is cleared in finally, so later tests get ordinary windows even if setup
        // throws.
        try {
            login = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        AutoCompleteTextView email = login.findViewById(R.id.loginEmailEdittext);
        email.requestFocus();
        // A single character is below the threshold, so no drop-down opens.
        email.setText("a");
        StandIns.await(() -> true);
        assertFalse(email.isPopupShowing());

        email.setText("av");
        StandIns.await(email::isPopupShowing);
        // The first suggestion is the address stored by the earlier sign-in.
        assertEquals(AVA, email.getAdapter().getItem(0));
    }

    @Test
    public void yesSignsOutTheOtherDevicesAndGoesOn() throws Exception {
        danSignedInOnAnotherPhone();
        LoginActivity login = StandIns.signIn(DAN, "Dan-Verify-404");
        Dialog dialog = alreadyLoggedInDialog(login);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_Yes).performClick();
        // Yes closes the prompt and the sign-in goes on to the dashboard with tokens and expiry
        // stored.
        assertFalse(dialog.isShowing());
        assertEquals(DashboardActivity.class.getName(), StandIns.nextScreen(login).getComponent().getClassName());
        pw_Users user = UserRepository.getActiveUserDetail(login);
        assertEquals(DAN, user.getEmailAddress());
        assertNotNull(user.getAccessToken());
        assertNotNull(user.getRefreshToken());
        assertNotNull(user.getAccessTokenExpiryTimeStamp());
    }

    @Test
    public void noKeepsTheUserOnTheSignInScreen() throws Exception {
        danSignedInOnAnotherPhone();
        LoginActivity login = StandIns.signIn(DAN, "Dan-Verify-404");
        Dialog dialog = alreadyLoggedInDialog(login);

        // No only closes the prompt: the sign-in screen stays open and nothing is started.
        dialog.findViewById(R.id.tv_no).performClick();
        StandIns.await(() -> true);
        assertFalse(dialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
