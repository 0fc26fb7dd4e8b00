/*
 * Sends a device login request to the server and reports the parsed login response, together with
 * the server's Date header, to one listener. Header building for the POST URL runs first, and the
 * Retrofit call is built and enqueued in its callback.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.LoginRequest;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserLogin {

    public interface OnUserLogin {
        public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        /**
         * dateFromServer is the raw value of the response's date header, or null when the server
         * sent none.
         */
        public void onResultSuccess(LoginResponse loginResponse, String dateFromServer);
    }

    OnUserLogin onUserLogin;

    /**
     * A null result is ignored, so any earlier listener stays registered.
     */
    public void setOnResultListener(OnUserLogin result) {
        if (null != result)
            onUserLogin = result;
    }

    public void userLogin(final Context mContext, final LoginRequest loginRequest) {

        // Must match the UserLogInforDevices path in ApiInterface.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/UserLogInforDevices", UrlConfig.POST_METHOD, header -> {
            Call<LoginResponse> call = Singleton.getInstance(mContext, true).UserLogin(header, loginRequest);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                    if (response.code() == 200) {
                        LoginResponse objLoginResponse = response.body();
                        // A 200 response with no parsed body calls neither callback, so the caller
                        // hears nothing in that case.
                        if (objLoginResponse != null && onUserLogin != null) {
                            onUserLogin.onResultSuccess(objLoginResponse, response.headers().get("date"));
                        }
                    } else if (onUserLogin != null) {
                        // Non-200 statuses arrive with the HTTP code and reason phrase. The
                        // transport failure path below uses the call's hash code instead.
                        onUserLogin.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable th) {
                    if (onUserLogin != null) {
                        onUserLogin.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
                    }
                }
            });
        });

    }
}
