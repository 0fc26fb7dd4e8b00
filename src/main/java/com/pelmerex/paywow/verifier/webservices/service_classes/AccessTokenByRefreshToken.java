/*
 * Refreshes an access token by sending a refresh token and reports the outcome through
 * OnAccessTokenByRefreshToken. The caller sets a listener first and then calls
 * getAccessTokenByRefreshToken. That method asks HeaderUtils for headers on a new thread and
 * builds and executes the call only inside the header callback. On success, the body and the
 * response's date header are wrapped together in a ResultRefreshToken.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.AccessTokenGetResponse;
import com.pelmerex.paywow.verifier.core.ResultRefreshToken;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class AccessTokenByRefreshToken {

    /**
     * Stays null until a non-null listener is set, so every report below checks it first and is
     * silently skipped without one.
     */
    private OnAccessTokenByRefreshToken onAccessTokenByRefreshToken;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnResultListener(OnAccessTokenByRefreshToken onAccessTokenByRefreshToken) {
        if (onAccessTokenByRefreshToken != null) {
            this.onAccessTokenByRefreshToken = onAccessTokenByRefreshToken;
        }
    }

    public void getAccessTokenByRefreshToken(Context mContext, String refreshToken) {
        // execute() further down blocks until the server answers, so the work is moved off the
        // caller's thread. Listener methods then run on whatever thread runs the header callback,
        // not on the caller's thread.
        new Thread(() -> {
            HeaderUtils headerUtils = new HeaderUtils();
            headerUtils.getHeaders(mContext, UrlConfig.USER_REFRESH_TOKEN, UrlConfig.POST_METHOD, (HashMap<String, String> map) -> {
                Call<AccessTokenGetResponse> call = Singleton.getInstance(mContext, true).getAccessTokenByRefreshToken(map, refreshToken);
                try {
                    Response<AccessTokenGetResponse> response = call.execute();
                    AccessTokenGetResponse result = response.body();
                    if (response.code() == 200) {
                        // A 200 with a null body calls neither listener method, so the caller
                        // hears nothing back.
                        if (result != null) {
                            if (onAccessTokenByRefreshToken != null) {
                                onAccessTokenByRefreshToken.onResultSuccess(new ResultRefreshToken(result, response.headers().get("date")));
                            }
                        }
                    } else {
                        if (onAccessTokenByRefreshToken != null)
                            onAccessTokenByRefreshToken.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any exception, such as an I/O error from execute(), is reported with the
                    // call's hash code in place of an HTTP status and the localized somethingWrong
                    // string as the message.
                    if (onAccessTokenByRefreshToken != null)
                        onAccessTokenByRefreshToken.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), mContext.getResources().getString(R.string.somethingWrong));
                }
            });
        }).start();
    }

    public interface OnAccessTokenByRefreshToken {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(ResultRefreshToken resultRefreshToken);
    }

}
