/*
 * Runs the phone two-factor login screen as an activity. It shows a masked phone number, takes a
 * typed verification code and sends it to CheckUserLoginVerificationCode; on success it stores the
 * returned tokens and opens DashboardActivity. Two deadlines drive the UI: afterFiveMin for code
 * expiry and after30Secs for the resend lock. A one-second Timer posts setDetails to the main
 * thread, which recomputes both and refreshes the resend button, the expiry text and the verify
 * handler. Each time the deadlines are set, SMS User Consent listening starts, and a registered
 * receiver launches the consent screen when an SMS arrives. onDestroy unregisters that receiver
 * and cancels the timer.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeRequest;
import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeResponse;
import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilProgress;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.webservices.service_classes.CheckUserLoginVerificationCode;
import com.pelmerex.paywow.verifier.webservices.service_classes.ResendVerificationCode;

import java.util.Timer;
import java.util.TimerTask;

public class TwoFactorAuthenticationFragment extends AppCompatActivity {

    private ProgressBar progressBar;


    private TextView tv_resend, tv_verify, tv_verificationCodeDuration;
    private EditText et_verificationCode;
    private pw_Users pwUsers;
    /**
     * The field initialiser runs when the activity object is built, so mContext is the activity
     * itself.
     */
    private Context mContext = this;
    private BroadcastReceiver smsBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_two_factor_authentication_fragmnet);

        loadOnCreate();
    }

    /**
     * Absolute deadlines in epoch milliseconds. initializeTime writes them and setDetails reads
     * them on each tick.
     */
    private long after30Secs, afterFiveMin;

    /**
     * Returns the time left until the given deadline, clamped to zero once it has passed. A
     * deadline of 0 therefore always yields 0.
     */
    private long getTimeDifference(long phoneEntryTime) {
        long diffInMillis = phoneEntryTime - System.currentTimeMillis();

        if (diffInMillis < 0) {
            diffInMillis = 0;
        }
        return diffInMillis;
    }

    private void loadOnCreate() {
        // initialization binds the views and sets the first deadlines. It must come before
        // DateTimer, whose first tick runs immediately and reads both.
        initialization();
        getActiveUserDetails();
        DateTimer();
        setOnClickListeners();
    }

    private void setDetails() {
        long after30SecRemainingTime = getTimeDifference(after30Secs);
        long after5MinRemainingTime = getTimeDifference(afterFiveMin);


        if (after30SecRemainingTime == 0) {
            tv_resend.getBackground().setAlpha(255);
            tv_resend.setEnabled(true);
            tv_resend.setText(mContext.getResources().getString(R.string.resend_code));
        } else {
            tv_resend.getBackground().setAlpha(200);
            tv_resend.setEnabled(false);
            tv_resend.setText(mContext.getResources().getString(R.string.resend_in).replace("@@seconds", formatRemainingTime(after30SecRemainingTime, false)));
        }

        // The verify handler is replaced on every tick and captures that tick's remaining code
        // time. A tap after expiry therefore shows codeExpired instead of calling the service.
        tv_verify.setOnClickListener(view -> {
            if (after5MinRemainingTime > 0) {
                callCheckUserLoginVerificationCode();
            } else {
                UtilsClass.showSnackBar(mContext, mContext.getResources().getString(R.string.codeExpired), false);
            }
        });


        StringBuilder verificationCodeExpiryText = new StringBuilder();

        // Example: with 125,000 ms left, " 02:05 mins" is appended to the expiry text. At zero the
        // text becomes codeExpired.
        if (after5MinRemainingTime > 0) {
            tv_verificationCodeDuration.setText(verificationCodeExpiryText.append(mContext.getResources().getString(R.string.verification_code_will_expire_in_mins)).append(formatRemainingTime(after5MinRemainingTime, true)).toString());
        } else {
            tv_verificationCodeDuration.setText(mContext.getResources().getString(R.string.codeExpired));
        }
    }

    /**
     * Code expiry is always five minutes (300,000 ms) from now. On the first call the resend
     * deadline is 0, so resend is available at once; after a resend the deadline is 30,000 ms
     * ahead. SMS consent listening restarts in both cases.
     */
    private void initializeTime(boolean isFirstCall) {
        afterFiveMin = System.currentTimeMillis() + 300000;

        if (isFirstCall) {
            after30Secs = 0;
        } else {
            after30Secs = System.currentTimeMillis() + 30000;
        }
        startSmsUserConsent();
    }

    /**
     * Splits milliseconds into whole minutes (modulo 60) and seconds, each padded to two digits.
     * With the minutes text, 125,000 ms gives " 02:05 mins" and 45,000 ms gives " 45 seconds";
     * without it, they give "02:05" and "45". Sub-second remainders are dropped, so 999 ms formats
     * as "00".
     */
    public static String formatRemainingTime(long milliSeconds, boolean isShowMinutesText) {

        String secondsText = "00", minutesText = "00";

        long seconds = milliSeconds / 1000;
        long minute = (seconds / 60) % 60;
        long second = seconds % 60;

        if (minute == 0) {
            minutesText = "00";
        } else if ((minute) < 10) {
            minutesText = "0" + minute;
        } else {
            minutesText = "" + minute;
        }


        if (second == 0) {
            secondsText = "00";
        } else if (second < 10) {
            secondsText = "0" + second;
        } else {
            secondsText = "" + second;
        }

        if (isShowMinutesText) {
            if (minute > 0) {
                return " " + minutesText + ":" + secondsText + " mins";
            } else {
                return " " + secondsText + " seconds";
            }
        } else {
            if (minute > 0) {
                return minutesText + ":" + secondsText;
            } else {
                return secondsText;
            }
        }

    }

    private void getActiveUserDetails() {
        pwUsers = UserRepository.getActiveUserDetail(mContext);
    }

    /**
     * Passing null sets no sender filter, so the consent prompt can cover a message from any
     * number. Whether listening started is only printed.
     */
    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(mContext);
        // no sender phone number filter
        Task<Void> task = client.startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                System.out.println("LISTENING_SUCCESS");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("LISTENING_FAILURE");
            }
        });
    }

    private Timer timer;

    /**
     * The Handler is created on the calling main thread, so although the Timer fires on its own
     * thread, setDetails runs on the UI thread. The first run has no delay and later runs come
     * every 1000 ms. An exception in one tick is printed and does not stop later ticks.
     */
    public void DateTimer() {
        final Handler handler = new Handler();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setDetails();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(doAsynchronousTask, 0, 1000); // execute in every 1 sec
    }

    private void registerToSmsBroadcastReceiver() {
        smsBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only SMS_RETRIEVED broadcasts that carry extras and a status are handled. Any
                // status other than SUCCESS is ignored.
                if (intent != null && intent.getAction() != null && SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null)
                        return;

                    Status smsStatus = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
                    if (smsStatus == null)
                        return;

                    switch (smsStatus.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // ask the user for consent to read the received SMS
                            Intent smsConsentIntent = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                            // Opens the system consent screen with request code 1111. The user's
                            // choice comes back in onActivityResult.
                            startActivityForResult(smsConsentIntent, 1111);
                            break;
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        mContext.registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    private void setOnClickListeners() {
        tv_resend.setOnClickListener(view -> callResendVerificationCode());
    }

    //start method call ResendVerificationCode webservice Method//
    private void callResendVerificationCode() {
        // Progress is shown before the request, and both callbacks hide it. A success status
        // restarts the deadlines with the 30-second resend lock and shows the first server
        // message; any other status only hides the progress.
        UtilProgress.showProgress(mContext, progressBar, false);

        ResendVerificationCode resendVerificationCode = new ResendVerificationCode();
        resendVerificationCode.resendVerificationCode(mContext, pwUsers.getUserId());
        resendVerificationCode.setOnResultListener(new ResendVerificationCode.OnResendVerificationCode() {
            @Override
            public void onResultSuccess(PayWowBaseResponse response) {
                UtilProgress.hideProgress(mContext, progressBar);
                if (response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                    initializeTime(false);
                    UtilsClass.showSnackBar(mContext, response.getMessages().get(0).getShortMessage(), false);
                }
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                UtilProgress.hideProgress(mContext, progressBar);
                UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });
    }
    //end method call ResendVerificationCode webservice Method//

    //start method checkUserLoginVerificationCode webservice Method//
    private void callCheckUserLoginVerificationCode() {

        // A code rejected by UtilsClass.isValidString marks the field with required and sends
        // nothing. Otherwise the trimmed code is sent with the user id and the
        // phone-authentication flag.
        if (!UtilsClass.isValidString(et_verificationCode.getText().toString())) {
            et_verificationCode.setError(mContext.getResources().getString(R.string.required));
        } else {

            UtilProgress.showProgress(mContext, progressBar, false);
            CheckUserLoginVerificationCodeRequest checkUserLoginVerificationCodeRequest = new CheckUserLoginVerificationCodeRequest();
            checkUserLoginVerificationCodeRequest.setUserId(pwUsers.getUserId());
            checkUserLoginVerificationCodeRequest.setFromPhoneAuthentication(true);
            checkUserLoginVerificationCodeRequest.setVerificationCode(et_verificationCode.getText().toString().trim());

            CheckUserLoginVerificationCode checkUserLoginVerificationCode = new CheckUserLoginVerificationCode();
            checkUserLoginVerificationCode.checkUserLoginVerificationCode(mContext, checkUserLoginVerificationCodeRequest);
            checkUserLoginVerificationCode.setOnResultListener(new CheckUserLoginVerificationCode.OnCheckUserLoginVerificationCode() {
                @Override
                public void onResultSuccess(CheckUserLoginVerificationCodeResponse response, String serverDate) {
                    UtilProgress.hideProgress(mContext, progressBar);
                    if (response.getStatus().equalsIgnoreCase(getString(R.string.success))) {
                        // The tokens and expiry are saved with the server date before leaving, so
                        // the dashboard starts with the new session.
                        UserRepository.updateAccessToken(mContext, response.getAccessToken(), response.getUserId(),
                                response.getRefreshToken(), response.getAccessTokenExpiryIn(), serverDate);
                        navigateToDashboard();
                    } else if (response.getStatus().equalsIgnoreCase(getString(R.string.failure))) {
                        UtilsClass.showSnackBar(mContext, response.getMessages().get(0).getShortMessage(), false);
                    }
                }

                @Override
                public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                    UtilProgress.hideProgress(mContext, progressBar);
                    UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
                }
            });
        }
    }
    //end method checkUserLoginVerificationCode webservice Method//

    //start method for all initializations//
    private void initialization() {
        progressBar = findViewById(R.id.progressBar);
        et_verificationCode = findViewById(R.id.et_verificationCode);
        tv_resend = findViewById(R.id.tv_resend);
        tv_verify = findViewById(R.id.tv_verify);
        tv_verificationCodeDuration = findViewById(R.id.tv_verificationCodeDuration);

        TextView tv_helpText = findViewById(R.id.phoneNumberHelpText);

        // Replaces the @@replace placeholder in the help text with the masked value of the "phone"
        // intent extra.
        tv_helpText.setText(tv_helpText.getText().toString().replace("@@replace", UtilsClass.maskPhoneNumber(getIntent().getStringExtra("phone"))));

        // The deadlines are set first, which starts SMS consent; then the receiver is registered
        // to catch the resulting broadcast.
        initializeTime(true);
        registerToSmsBroadcastReceiver();
    }
    //end method for all initializations//

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any OK result with data has its SMS text read and
        // printed to standard output.
        if (resultCode == RESULT_OK && data != null) {
            try {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                System.out.println((message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregister the SmsBroadcastReceiver
        mContext.unregisterReceiver(smsBroadcastReceiver);
        // Cancelling the timer stops any further setDetails ticks once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void navigateToDashboard() {
        startActivity(new Intent(mContext, DashboardActivity.class));
        // finish removes this screen, so Back from the dashboard does not return to code entry.
        finish();
    }
}
