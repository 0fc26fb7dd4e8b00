/*
 * Runs app startup. A static block loads the native "api-keys" library before any instance exists.
 * On each onStart, getIpAddress first ensures READ_PHONE_STATE is granted; if it is not, it
 * requests the permission and continues from onRequestPermissionsResult. With the permission, a
 * "LIVE" flavor goes through inAppUpdate, which either launches an immediate Play update or falls
 * through to callApi; other flavors call callApi directly. callApi fetches the public IP and the
 * server time, saves the IP and checks the device clock. It then opens either the inaccurate-date
 * screen or the login screen, after saving device details.
 */
package com.pelmerex.paywow.verifier.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;
import com.pelmerex.paywow.verifier.utils.InaccurateDateActivity;
import com.pelmerex.paywow.verifier.utils.PermissionUtils;
import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.webservices.APILibrary;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetIpAddress;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SplashScreenActivity extends AppCompatActivity {

    private Context mContext = this;
    private AppUpdateManager appUpdateManager;
    /**
     * Ties startUpdateFlowForResult to the branch in onActivityResult that reads the update
     * outcome.
     */
    private final int IN_APP_UPDATE_REQUEST_CODE = 909;
    /**
     * Cleared when the user cancels the update. The next onStart then reaches inAppUpdate with
     * this flag false and goes straight to callApi instead of prompting again.
     */
    private boolean isFirstTimeUpdate = true;

    static {
        // Must run before any APILibrary call, so it sits in a static initializer that runs once
        // per class load.
        System.loadLibrary("api-keys");
        APILibrary.getFLAVOR("LIVE");
    }

    /**
     * Finishes after starting the target, so back from the next screen does not return to the
     * splash.
     */
    private void navigateToOtherActivity(Class other) {
        androidDeviceDetails();
        startActivity(new Intent(this, other));
        finish();
    }

    /**
     * ImeiNo and UniqueId both receive the same value from UtilsClass.getImeiNumber.
     * saveAndroidDeviceInfo is called last, after every entry has been added.
     */
    public void androidDeviceDetails() {
        AndroidDeviceInfo info = new AndroidDeviceInfo(this);
        info.addDeviceInfo("AndroidDeviceName", "ANDROID");
        info.addDeviceInfo("AndroidDeviceModel", Build.MODEL);
        info.addDeviceInfo("AndroidDeviceOsVersion", Build.VERSION.RELEASE);
        info.addDeviceInfo("AndroidDeviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        info.addDeviceInfo("AndroidDeviceManufacturer", Build.MANUFACTURER);
        info.addDeviceInfo("ImeiNo", UtilsClass.getImeiNumber(this));
        info.addDeviceInfo("UniqueId", UtilsClass.getImeiNumber(this));
        info.saveAndroidDeviceInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        UtilsClass.saveIsTablet(getBaseContext());
    }

    /**
     * Called after the user answers the permission request; continues once all permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the returned permission names regardless of requestCode. If any is denied,
        // nothing further is done here.
        boolean allPermissionsGranted = PermissionUtils.isAllPermissionsGranted(mContext, permissions);
        if (allPermissionsGranted) {
            getIpAddress();
        }
    }

    /**
     * Requests the phone state permission if needed, otherwise checks for an update
     * (live flavor) or fetches the ip address directly.
     */
    private void getIpAddress() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            // The update check only runs when getFLAVOR returns exactly "LIVE".
            if (APILibrary.getFLAVOR("LIVE").equals("LIVE")) {
                inAppUpdate();
            } else {
                callApi();
            }
        } else {
            // Request code 2303 is not inspected when the result comes back.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}
                    , 2303);
        }

    }

    private void callApi() {
        GetIpAddress ipAddress = new GetIpAddress();
        ipAddress.getIpAddressFromIpify(this);
        ipAddress.setOnResultListener(new GetIpAddress.OnGetIpAddress() {
            @Override
            public void onResultSuccess(String fetchedIpAddress, String serverTime) {
                AndroidDeviceInfo.saveIpAddress(SplashScreenActivity.this, fetchedIpAddress);
                // If the clock is off or the server time cannot be parsed, the check returns false
                // and the inaccurate-date screen replaces the splash. Device details are saved
                // only on the login path.
                if (!isDeviceClockInSync(serverTime)) {
                    startActivity(new Intent(SplashScreenActivity.this, InaccurateDateActivity.class));
                    finish();
                } else
                    navigateToOtherActivity(LoginActivity.class);
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                // Only reports the error. No navigation happens, so the splash stays on screen.
                UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });

    }


    // Checks that the device clock is within five minutes of the server time
    private boolean isDeviceClockInSync(String serverTimeStamp) {
        try {
            // Uses English day and month names and UTC. The server string must match this pattern
            // exactly or parse throws.
            String dateFormat = "E, dd MMM yyyy HH:mm:ss z";

            DateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Formatting and then re-parsing drops the milliseconds, so both sides are compared at
            // whole-second precision.
            String currentDateStr = sdf.format(new Date(System.currentTimeMillis()));
            Date currentDate = sdf.parse(currentDateStr);

            long serverTime = sdf.parse(serverTimeStamp).getTime();

            long fiveMinute = 5 * 60 * 1000;
            long newPositiveServerTime = serverTime + fiveMinute;
            // For a server time T, the device time must lie strictly between T-300000 ms and
            // T+300000 ms. A difference of exactly five minutes fails, because after and before
            // are strict.
            long newNegativeServerTime = serverTime-fiveMinute;

            // The same round trip truncates the bounds to whole seconds.
            Date newPositiveServerDate = sdf.parse(sdf.format(newPositiveServerTime));
            Date newNegativeServerDate = sdf.parse(sdf.format(newNegativeServerTime));

            return currentDate.after(newNegativeServerDate) && currentDate.before(newPositiveServerDate);
        } catch (Exception e) {
            SendException.reportException(e);
            // A null or malformed timestamp lands here and counts as out of sync.
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.i("resultCode ", String.valueOf(resultCode));
                    break;
                case Activity.RESULT_CANCELED:
                    // Any result code other than OK or CANCELED leaves the flag unchanged.
                    isFirstTimeUpdate = false;
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appUpdateManager is only set once inAppUpdate has run, so earlier resumes skip this.
        if (appUpdateManager != null) {
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            appUpdateInfo -> {
                                if (appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                    Log.i("In_App_Update", "Update in progress");
                                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    // Applies an update whose download has already finished when
                                    // the user comes back to the screen.
                                    appUpdateManager.completeUpdate();
                                }
                            });
        }
    }

    // In-App Update
    private void inAppUpdate() {
        // A new manager is created on every call, replacing the one onResume uses.
        appUpdateManager = AppUpdateManagerFactory.create(mContext);

        // The success listener either starts the immediate update or continues startup. It does
        // not continue startup when the update flow starts, only when it fails to start.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            try {
                if (isFirstTimeUpdate && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult((appUpdateInfo), AppUpdateType.IMMEDIATE, SplashScreenActivity.this, IN_APP_UPDATE_REQUEST_CODE);
                } else {
                    callApi();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The update flow could not start, so startup goes on without it.
                callApi();
            }
        });


        // This listener is on a second, separate getAppUpdateInfo task. If that query fails,
        // startup continues without the update.
        appUpdateManager.getAppUpdateInfo().addOnFailureListener(e -> {
            callApi();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, so returning from the update flow restarts
        // the whole chain.
        getIpAddress();
    }
}
