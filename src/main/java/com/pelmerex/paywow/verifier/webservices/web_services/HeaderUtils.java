/*
 * Builds the HTTP header map for API calls: a signed Timestamp and Authentication pair, the app
 * version, device details and, when a user is stored, the Bearer token and user identity headers.
 * The first getHeaders returns the map at once. The second builds the same map, then hands it over
 * through OnLoadHeader only after checking that the access token has not expired. If it has
 * expired, the second method either waits on a refresh already under way or starts one, using the
 * static QuickTags.isRunning flag shared by all callers so late arrivals wait instead of starting
 * another. With no refresh token it shows a dialog that leads the user to LoginActivity.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.core.ResultRefreshToken;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.interfaces.OnLoadHeader;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.QuickTags;
import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.webservices.APILibrary;
import com.pelmerex.paywow.verifier.webservices.service_classes.AccessTokenByRefreshToken;

import java.util.HashMap;

public class HeaderUtils
{

    /**
     * Returns the headers at once, with no expiry check or refresh; unlike the callback version it
     * adds the Bearer Authorization header even for the refresh, login and logout URIs.
     */
    public HashMap<String, String> getHeaders(Context mContext, String strURI, String httpMethod)
    {

        HashMap<String, String> headerMap = new HashMap<>();

        AuthenticationUtils authenticationUtils = new AuthenticationUtils();
        // One timestamp is read and reused for the header and for the signature, so the two always
        // agree.
        String strDate = authenticationUtils.getDateUTCFormat();

        headerMap.put("Timestamp", strDate);

        // Authentication is "<public key>:<signature>", where the signature covers the method, the
        // URI and the timestamp. Changing any of them after this line breaks the match.
        String strAuth = APILibrary.getAPI_PUBLIC_KEY() + ":" + authenticationUtils
                .getAuth(httpMethod, strURI, strDate);

        headerMap.put("Authentication", strAuth.trim());

        headerMap.put("RequestFrom", "VERIFIERANDROID");

        try
        {
            // If the package lookup fails, the Version header is left out and the error is
            // reported, but the rest of the map is still built.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionName;
            headerMap.put("Version", version);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            SendException.reportException(e);
        }

        // Null when no user is stored; every user-based header below is then skipped.
        pw_Users pw_users = UserRepository.getActiveUserDetail(mContext);

        if (pw_users != null && UtilsClass.isValidString(pw_users.getAccessToken()))
            headerMap.put("Authorization", "Bearer " + pw_users.getAccessToken());

        // Login and logout-from-other-devices requests get a LogInfo with 0 where the user device
        // id goes and an all-zero id where the user id goes, and none of the UserAuthorization,
        // UserInfo or Email headers.
        if (strURI.contains(UrlConfig.USER_LOGIN_FOR_DEVICES) || strURI.contains(UrlConfig.LOGOUT_FROM_OTHER_DEVICES))
            headerMap.put("LogInfo", "0|" + AndroidDeviceInfo.getDeviceTypeId(mContext) + "|00000000-0000-0000-0000-000000000000");
        else {
            if (pw_users != null)
            {
                if (UtilsClass.isValidString(pw_users.getAccessToken()))
                    headerMap.put("UserAuthorization", APILibrary.getAPP_ID() + ":" + pw_users.getAccessToken());

                MD5EncryptionAndDecryption md5 = new MD5EncryptionAndDecryption();
                // UserInfo is "userId|contactName" run through
                // MD5EncryptionAndDecryption.encryption, which gives Base64 AES ciphertext, not an
                // MD5 hash.
                headerMap.put("UserInfo", md5.encryption(pw_users.getUserId() + "|" + pw_users.getContactName()));

                if (pw_users.getEmailAddress() != null)
                    headerMap.put("Email", pw_users.getEmailAddress());

                if (UtilsClass.isValidString(pw_users.getUserId()))
                    headerMap.put("LogInfo", pw_users.getUserDeviceId() + "|" + AndroidDeviceInfo.getDeviceTypeId(mContext) + "|" + pw_users.getUserId());

            }
        }

        headerMap.put("DeviceOSVersion", AndroidDeviceInfo.getDeviceOsVersion(mContext).trim());

        String ipAddress = AndroidDeviceInfo.getIpAddress(mContext);

        if (ipAddress != null)
            headerMap.put("IpAddress", ipAddress.trim());
        else
            headerMap.put("IpAddress", "0.0.0.0");

        headerMap.put("UniqueId", AndroidDeviceInfo.getDeviceImeiNo(mContext).trim());
        headerMap.put("DeviceName", AndroidDeviceInfo.getDeviceModel(mContext).trim());

        headerMap.put("Accept", "application/json");
        headerMap.put("Content-Type", "application/json");
        headerMap.put("AppType", "213");

        return headerMap;
    }

    /**
     * Builds the same headers, then calls requestOnLoadHeader.onLoadHeader once the token is known
     * to be usable, refreshing it first when it has expired. Depending on the branch, the callback
     * runs before this method returns or later from the refresh result listener.
     */
    public void getHeaders(final Context mContext, String strURI, String httpMethod, final OnLoadHeader requestOnLoadHeader)
    {
        final HashMap<String, String> headerMap = new HashMap<>();

        AuthenticationUtils authenticationUtils = new AuthenticationUtils();
        String strDate = authenticationUtils.getDateUTCFormat();

        headerMap.put("Timestamp", strDate);

        String strAuth = APILibrary.getAPI_PUBLIC_KEY() + ":" + authenticationUtils.getAuth(httpMethod, strURI, strDate);

        headerMap.put("Authentication", strAuth.trim());

        headerMap.put("RequestFrom", "VERIFIERANDROID");

        try
        {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            String version = pInfo.versionName;
            headerMap.put("Version", version);
        }
        catch (Exception e)
        {
            SendException.reportException(e);
        }

        pw_Users pw_users = UserRepository.getActiveUserDetail(mContext);

        // The refresh, login and logout requests go without a Bearer header even when a token is
        // stored.
        if (pw_users != null && UtilsClass.isValidString(pw_users.getAccessToken())
                && !strURI.contains(UrlConfig.USER_REFRESH_TOKEN) && !strURI.contains(UrlConfig.USER_LOGIN_FOR_DEVICES)
                && !strURI.contains(UrlConfig.LOGOUT_FROM_OTHER_DEVICES))

            headerMap.put("Authorization", "Bearer " + pw_users.getAccessToken());

        if (strURI.contains(UrlConfig.USER_LOGIN_FOR_DEVICES) || strURI.contains(UrlConfig.LOGOUT_FROM_OTHER_DEVICES))
            headerMap.put("LogInfo", "0|" + AndroidDeviceInfo.getDeviceTypeId(mContext) + "|00000000-0000-0000-0000-000000000000");
        else {
            if (pw_users != null)
            {
                if (UtilsClass.isValidString(pw_users.getAccessToken()))
                    headerMap.put("UserAuthorization", APILibrary.getAPP_ID() + ":" + pw_users.getAccessToken());

                MD5EncryptionAndDecryption md5 = new MD5EncryptionAndDecryption();
                headerMap.put("UserInfo", md5.encryption(pw_users.getUserId() + "|" + pw_users.getContactName()));

                if (pw_users.getEmailAddress() != null)
                    headerMap.put("Email", pw_users.getEmailAddress());

                if (UtilsClass.isValidString(pw_users.getUserId()))
                    headerMap.put("LogInfo", pw_users.getUserDeviceId() + "|" + AndroidDeviceInfo.getDeviceTypeId(mContext) + "|" + pw_users.getUserId());

            }
        }

        headerMap.put("DeviceOSVersion", AndroidDeviceInfo.getDeviceOsVersion(mContext).trim());

        String ipAddress = AndroidDeviceInfo.getIpAddress(mContext);
        if (ipAddress != null)
            headerMap.put("IpAddress", ipAddress.trim());
        else
            headerMap.put("IpAddress", "0.0.0.0");

        headerMap.put("UniqueId", AndroidDeviceInfo.getDeviceImeiNo(mContext).trim());
        headerMap.put("DeviceName", AndroidDeviceInfo.getDeviceModel(mContext).trim());

        headerMap.put("Accept", "application/json");
        headerMap.put("Content-Type", "application/json");
        headerMap.put("AppType", "213");

        // With no stored user or no expiry timestamp there is nothing to check, so the headers are
        // handed over as built.
        if (pw_users != null && UtilsClass.isValidString(pw_users.getAccessTokenExpiryTimeStamp()))
        {

            boolean isExpiryOrNot = DateUtilityClass.isAccessTokenExpiryOrNot(pw_users.getAccessTokenExpiryTimeStamp());

            // These URIs are matched with contains().
            if (strURI.contains(UrlConfig.USER_REFRESH_TOKEN) || strURI.contains(UrlConfig.USER_LOGIN_FOR_DEVICES)
                    || strURI.contains(UrlConfig.LOGOUT_FROM_OTHER_DEVICES) || strURI.contains(UrlConfig.CHECK_USER_LOGIN_VERIFICATION_CODE)
                    || strURI.contains(UrlConfig.RESEND_VERIFICATION_CODE))
            {
                //These URLs are sent without checking the token expiry

                requestOnLoadHeader.onLoadHeader(headerMap);
            }
            else if (isExpiryOrNot)//true mean token has been expired
            {

                // QuickTags.isRunning is set to true just before a refresh request starts, and
                // cleared when it succeeds or fails.
                if (QuickTags.isRunning)
                {
                    //A token refresh is already running: wait until it has stored a valid token
                    //or has ended without one
                    boolean isReady = isCheckValidAccessToken(mContext);

                    while (!isReady && QuickTags.isRunning)
                    {
                        isReady = isCheckValidAccessToken(mContext);
                    }

                    // The user is read again because the refresh may have stored a new token
                    // during the wait; if it ended without one, the earlier token is used again.
                    pw_Users refreshedUser = UserRepository.getActiveUserDetail(mContext);

                    if (refreshedUser != null && UtilsClass.isValidString(refreshedUser.getAccessToken()))
                        headerMap.put("Authorization", "Bearer " + refreshedUser.getAccessToken());

                    requestOnLoadHeader.onLoadHeader(headerMap);

                }
                else
                {
                    // A refresh is started only when a refresh token is stored; otherwise the user
                    // is sent to log in.
                    final AccessTokenByRefreshToken accessTokenByRefreshToken = new AccessTokenByRefreshToken();

                    if (UtilsClass.isValidString(pw_users.getRefreshToken()))
                    {
                        // Set before the refresh call, so a getHeaders call arriving meanwhile
                        // takes the waiting branch instead of starting its own refresh.
                        QuickTags.isRunning = true;

                        // The listener is set before the refresh thread starts, so a quick answer
                        // cannot miss it.
                        accessTokenByRefreshToken.setOnResultListener(new AccessTokenByRefreshToken.OnAccessTokenByRefreshToken()
                        {
                            @Override
                            public void onResultSuccess(ResultRefreshToken resultRefreshToken)
                            {
                                try
                                {
                                    // The new token is stored before isRunning is cleared, so a
                                    // waiting caller that re-reads the user after its loop finds
                                    // the new token rather than the old one.
                                    UserRepository.updateRefreshAccessToken(mContext, pw_users.getUserId(), resultRefreshToken.getAccessTokenGetResponse(), resultRefreshToken.getDate());

                                    if (UtilsClass.isValidString(resultRefreshToken.getAccessTokenGetResponse().getAccessToken()))
                                        headerMap.put("Authorization", "Bearer " + resultRefreshToken.getAccessTokenGetResponse().getAccessToken());

                                    QuickTags.isRunning = false;

                                    requestOnLoadHeader.onLoadHeader(headerMap);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage)
                            {
                                Log.e("RefreshTokenApiError", errorMessage);
                                // The request still goes, with the old token, so its own failure
                                // path answers the server's refusal.
                                QuickTags.isRunning = false;
                                requestOnLoadHeader.onLoadHeader(headerMap);
                            }
                        });
                        accessTokenByRefreshToken.getAccessTokenByRefreshToken(mContext, pw_users.getRefreshToken());

                    }
                    else
                    {
                        // No callback fires on this path, so the pending request is never sent.
                        unAuthorizedDialog(mContext);
                    }

                }

            }
            else
            {
                requestOnLoadHeader.onLoadHeader(headerMap);
            }
        }
        else
        {
            requestOnLoadHeader.onLoadHeader(headerMap);
        }

    }

    //Returns true when the active user has an access token that has not expired
    private static boolean isCheckValidAccessToken(Context mActivity)
    {
        boolean isReady = false;
        // With no stored user this stays false, so the wait loop then ends only when
        // QuickTags.isRunning is cleared.
        pw_Users pw_users = UserRepository.getActiveUserDetail(mActivity);

        if (pw_users != null)
        {

            boolean isExpiryOrNot = DateUtilityClass.isAccessTokenExpiryOrNot(pw_users.getAccessTokenExpiryTimeStamp());
            isReady = !isExpiryOrNot;
        }
        return isReady;
    }

    /**
     * Shows a dialog that neither back nor an outside touch can close; its OK button is the only
     * way out and opens LoginActivity. The context must be an Activity, because the button casts
     * it in order to finish it.
     */
    private static void unAuthorizedDialog(Context mActivity)
    {
        final Dialog dialog = new Dialog(mActivity);
        // The dialog is 85% of the screen width, e.g. 918 pixels on a 1080-pixel-wide screen; the
        // int cast drops any fraction.
        int width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.un_authorized_dialog);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Removes the default window background so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AnyTextView okBtn = dialog.findViewById(R.id.okBtn);

        okBtn.setOnClickListener(view -> {

            dialog.dismiss();

            Intent intent = new Intent(mActivity, LoginActivity.class);
            // CLEAR_TOP reuses a LoginActivity already in the task and closes the activities above
            // it; finish() then closes the current one too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mActivity.startActivity(intent);
            ((Activity) mActivity).finish();
        });

        try
        {
            // show() can throw when the activity's window is gone; the exception is caught and
            // printed so header building does not crash.
            if (!dialog.isShowing())
                dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
