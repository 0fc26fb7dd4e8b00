/*
 * Runs the sign-in screen: it checks the e-mail and password fields, sends a login request, and
 * routes the user by the server's answer. A successful response of a known login type either asks
 * whether to sign out other active devices, or saves the user locally and continues. Continuing
 * reads the stored active user back and then opens two-factor verification or the dashboard. Each
 * network call reports through a listener that hides the progress bar before it acts. The e-mail
 * field offers addresses used before as suggestions, loaded from UserRepository each time its text
 * is about to change.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.TwoFactorAuthenticationFragment;
import com.pelmerex.paywow.verifier.core.DisableMobileDeviceModel;
import com.pelmerex.paywow.verifier.core.LoginRequest;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;
import com.pelmerex.paywow.verifier.utils.UtilProgress;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.webservices.service_classes.DisableFromOtherDevices;
import com.pelmerex.paywow.verifier.webservices.service_classes.UserLogin;

import java.util.List;

public class LoginActivity extends AppCompatActivity {
    private ImageView imgPasswordVisibility;
    private AutoCompleteTextView loginEmailEdittext;
    private EditText loginPasswordEdittext;
    ProgressBar progressBar;
    private AnyTextView signInButton;
    private AnyTextView tvEmailError;
    private AnyTextView tvPassWordError;
    /**
     * Active user read back from local storage; getActiveUser stops without navigating when this
     * is null.
     */
    pw_Users pwUsers;
    final Context mContext = this;
    /**
     * Starts false to match a password field that is masked at first.
     */
    private boolean isPswdVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before setOnClickListeners, which attaches listeners to the views looked up
        // here.
        initialization();
        setOnClickListeners();
    }

    private void setOnClickListeners() {
        this.imgPasswordVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.onPasswordVisibilityClicked(view);
            }
        });
        this.signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.onSignInClicked(view);
            }
        });
        this.loginPasswordEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return LoginActivity.this.onPasswordEditorAction(textView, i, keyEvent);
            }
        });
        // Suggestions are reloaded before every edit, so addresses stored since the screen opened
        // still show up.
        this.loginEmailEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LoginActivity.this.beforeTextChangedAction();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    // Toggles between masked and plain password text
    private void onPasswordVisibilityClicked(View view) {
        if (this.isPswdVisible) {
            // The password variation needs the text class flag with it; TYPE_CLASS_TEXT alone, as
            // in the other branch, shows plain text.
            this.loginPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.imgPasswordVisibility.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.eyeicon));
            this.loginPasswordEdittext.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.isPswdVisible = false;
        } else {
            this.loginPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT);
            this.loginPasswordEdittext.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.imgPasswordVisibility.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.eyeslashicon));
            this.isPswdVisible = true;
        }
        // Puts the cursor back at the end after the input type and transformation change, so
        // typing goes on after the last character.
        this.loginPasswordEdittext.setSelection(this.loginPasswordEdittext.getText().length());
    }

    private void onSignInClicked(View view) {
        if (isInputValid()) {
            userLogin();
        }
    }

    /**
     * Only the Done action with valid input starts a login. Both paths return false, so the
     * keyboard's default handling of the action still runs; for example, Done still closes the
     * keyboard.
     */
    private boolean onPasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE && isInputValid()) {
            userLogin();
            return false;
        }
        return false;
    }

    /**
     * Both fields are always checked, so both error labels update in one pass. Text is trimmed
     * before checking.
     */
    private boolean isInputValid() {
        boolean isValidEmail;
        // An empty e-mail shows the required message, a non-empty but malformed one shows the
        // invalid message, and only a well-formed address hides the label.
        if (!UtilsClass.isValidString(this.loginEmailEdittext.getText().toString().trim())) {
            this.tvEmailError.setText(this.mContext.getResources().getString(R.string.emailAddressRequired));
            this.tvEmailError.setVisibility(View.VISIBLE);
            isValidEmail = false;
        } else if (UtilsClass.isValidEmail(this.loginEmailEdittext.getText().toString().trim())) {
            this.tvEmailError.setVisibility(View.GONE);
            isValidEmail = true;
        } else {
            this.tvEmailError.setText(getResources().getString(R.string.invalidEmailAddress));
            this.tvEmailError.setVisibility(View.VISIBLE);
            isValidEmail = false;
        }
        if (UtilsClass.isValidString(this.loginPasswordEdittext.getText().toString().trim())) {
            this.tvPassWordError.setVisibility(View.GONE);
            // Once a password is present, the result is the e-mail outcome. For example, a filled
            // password with a bad e-mail hides the password label but returns false.
            return isValidEmail;
        }
        this.tvPassWordError.setText(getResources().getString(R.string.passwordRequired));
        this.tvPassWordError.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Shows the progress bar, then sends the trimmed credentials with an empty device token and
     * device type 1.
     */
    private void userLogin() {
        UtilProgress.showProgress(this.mContext, this.progressBar, false);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmailAddress(this.loginEmailEdittext.getText().toString().trim());
        loginRequest.setPassword(this.loginPasswordEdittext.getText().toString().trim());
        loginRequest.setDeviceToken("");
        loginRequest.setDeviceTypeId(1);
        UserLogin userLogin = new UserLogin();
        userLogin.userLogin(this.mContext, loginRequest);
        // Both outcomes hide the progress bar before the response or error is handled.
        userLogin.setOnResultListener(new UserLogin.OnUserLogin() {
            @Override
            public void onResultSuccess(LoginResponse loginResponse, String serverDate) {
                UtilProgress.hideProgress(LoginActivity.this.mContext, LoginActivity.this.progressBar);
                LoginActivity.this.validateLoginResponse(loginResponse, serverDate);
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                UtilProgress.hideProgress(LoginActivity.this.mContext, LoginActivity.this.progressBar);
                UtilsClass.responseError(LoginActivity.this.mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });
    }

    /**
     * Only a "Success" status, in any letter case, with one of the listed login types goes on; a
     * success with any other type or no type does nothing. Any other status, or a null status on a
     * non-null response, shows the first server message as a snackbar when the message list is
     * non-empty. A null response shows nothing.
     */
    private void validateLoginResponse(LoginResponse response, String serverDate) {
        if (response != null && response.getStatus() != null) {
            if (response.getStatus().equalsIgnoreCase("Success")) {
                if (response.getLoginResponseType() != null && (response.getLoginResponseType().equalsIgnoreCase("USERWITHMULTIPLEEMPLOYEE") || response.getLoginResponseType().equalsIgnoreCase("USERWITHEMPLOYEE") || response.getLoginResponseType().equalsIgnoreCase("USERWITHMULTIPLEEMPLOYEECOLLABORATOR") || response.getLoginResponseType().equalsIgnoreCase("USER") || response.getLoginResponseType().equalsIgnoreCase("USERWITHOUTEMPLOYEE") || response.getLoginResponseType().equalsIgnoreCase("USERWITHCOLLABORATOR") || response.getLoginResponseType().equalsIgnoreCase("USERWITHCOLLABORATOR") || response.getLoginResponseType().equalsIgnoreCase("USERWITHCOLLABORATORWITHOUTEMPLOYEE") || response.getLoginResponseType().equalsIgnoreCase("COLLABORATOR"))) {
                    // If another device is active, the user must confirm signing it out. Otherwise
                    // the login details are saved before getActiveUser reads them back, so this
                    // order matters.
                    if (response.isAnyMobileDeviceActive()) {
                        notifyAlreadyLoggedInOtherDevice(response);
                        return;
                    } else {
                        UserRepository.updateLoginUserDetail(this.mContext, response, serverDate);
                        getActiveUser(response);
                        return;
                    }
                }
                return;
            }
            if (response.getMessages() != null && response.getMessages().size() > 0) {
                UtilsClass.showSnackBar(this.mContext, response.getMessages().get(0).getShortMessage(), false);
            }
        } else if (response != null && response.getMessages() != null && response.getMessages().size() > 0) {
            UtilsClass.showSnackBar(this.mContext, response.getMessages().get(0).getShortMessage(), false);
        }
    }

    private void notifyAlreadyLoggedInOtherDevice(final LoginResponse response) {
        final Dialog dialog = new Dialog(this.mContext);
        // The title must be removed before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notify_already_logged_dialog);
        // The dialog takes 85% of the screen width, e.g. a 1080 px screen gives 918 px. Height
        // wraps its content.
        int dialogWidth = (int) (this.mContext.getResources().getDisplayMetrics().widthPixels * 0.85d);
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AnyTextView tv_no = dialog.findViewById(R.id.tv_no);
        AnyTextView tv_Yes = dialog.findViewById(R.id.tv_Yes);
        ImageView dialogImage = dialog.findViewById(R.id.dialogImage);
        dialogImage.setImageDrawable(ContextCompat.getDrawable(this.mContext, R.drawable.popup_icon));
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining only closes the dialog; nothing is saved and the user stays on the
                // login screen.
                dialog.dismiss();
            }
        });
        tv_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActivity.this.onDisableOtherDevicesConfirmed(dialog, response, view);
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    // Signs the user out of other devices, then continues the login
    private void onDisableOtherDevicesConfirmed(Dialog dialog, final LoginResponse response, View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The progress bar stays up until the disable call answers through its listener.
        UtilProgress.showProgress(this.mContext, this.progressBar, false);
        DisableMobileDeviceModel disableMobileDeviceModel = new DisableMobileDeviceModel();
        disableMobileDeviceModel.setUserId(response.getUserId());
        disableMobileDeviceModel.setBusinessId(response.getBusinessId());
        disableMobileDeviceModel.setAppType(213);
        disableMobileDeviceModel.setDeviceTypeId(AndroidDeviceInfo.getDeviceTypeId(this.mContext));
        disableMobileDeviceModel.setUserDeviceId(response.getUserDeviceId());
        DisableFromOtherDevices disableFromOtherDevices = new DisableFromOtherDevices();
        disableFromOtherDevices.disableFromOtherDevices(this.mContext, disableMobileDeviceModel);
        disableFromOtherDevices.setOnResultListener(new DisableFromOtherDevices.OnDisableFromOtherDevices() {
            @Override
            public void onResultSuccess(DisableMobileDeviceModel disableMobileDeviceResponse, String serverDate) {
                UtilProgress.hideProgress(LoginActivity.this.mContext, LoginActivity.this.progressBar);
                LoginActivity.this.pwUsers = UserRepository.getActiveUserDetail(LoginActivity.this.mContext);
                // Only a "Success" status saves the new device id, the login details and the
                // tokens, and then continues through getActiveUser; any other status does nothing
                // more here. The details are stored before getActiveUser reads the active user
                // back.
                if (disableMobileDeviceResponse.getStatus().equalsIgnoreCase("Success")) {
                    // The server returns a new device id, which is copied into the response so the
                    // saved login details carry it.
                    response.setUserDeviceId(disableMobileDeviceResponse.getUserDeviceId());
                    UserRepository.updateLoginUserDetail(LoginActivity.this.mContext, response, serverDate);
                    UserRepository.updateAccessToken(LoginActivity.this.mContext, disableMobileDeviceResponse.getAccessToken(), response.getUserId(), disableMobileDeviceResponse.getRefreshToken(), disableMobileDeviceResponse.getAccessTokenExpiryIn(), serverDate);
                    LoginActivity.this.getActiveUser(response);
                }
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                UtilProgress.hideProgress(LoginActivity.this.mContext, LoginActivity.this.progressBar);
                UtilsClass.responseError(LoginActivity.this.mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });
    }

    final void getActiveUser(LoginResponse response) {
        // Reads the user that updateLoginUserDetail stored; if none is found, no navigation
        // happens.
        this.pwUsers = UserRepository.getActiveUserDetail(this.mContext);
        if (this.pwUsers == null) {
            return;
        }
        // With two-factor authentication on, the user goes to verification; otherwise straight to
        // the dashboard.
        if (response.isAuthenticationEnabled()) {
            navigateToTwoFactorAuthentication(response);
        } else {
            navigateToDashboard();
        }
    }

    private void navigateToTwoFactorAuthentication(LoginResponse response) {
        // Without a phone number the method returns and the login screen stays open.
        if (response == null || response.getPhoneNumber() == null) {
            return;
        }
        Intent intent = new Intent(this, TwoFactorAuthenticationFragment.class);
        intent.putExtra("phone", response.getPhoneNumber());
        startActivity(intent);
        // Finishing after starting the next screen removes login from the back stack, so Back does
        // not return to it.
        finish();
    }

    private void navigateToDashboard() {
        startActivity(new Intent(this.mContext, DashboardActivity.class));
        // Finishing here likewise keeps Back from returning to the login screen.
        finish();
    }

    // Fills the e-mail field's suggestions with previously used addresses
    private void beforeTextChangedAction() {
        // Any exception while loading suggestions is printed and swallowed, so a storage error
        // does not interrupt typing.
        try {
            List<String> emailList = UserRepository.getEmailList(this.mContext);
            // A null or empty list leaves any earlier adapter in place.
            if (emailList != null && emailList.size() > 0) {
                ArrayAdapter<String> emailAdapter = new ArrayAdapter<>(this.mContext, android.R.layout.select_dialog_item, emailList);
                this.loginEmailEdittext.setAdapter(emailAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialization() {
        this.progressBar = findViewById(R.id.progressBar);
        this.loginEmailEdittext = findViewById(R.id.loginEmailEdittext);
        this.tvEmailError = findViewById(R.id.tvEmailError);
        this.tvPassWordError = findViewById(R.id.tvPassWordError);
        // Suggestions appear once at least two characters have been typed.
        this.loginEmailEdittext.setThreshold(2);
        this.loginPasswordEdittext = findViewById(R.id.loginPasswordEdittext);
        this.signInButton = findViewById(R.id.signInButton);
        this.imgPasswordVisibility = findViewById(R.id.passwordVisibility);
    }
}
