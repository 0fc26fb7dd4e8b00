/*
 * Asks the server to resend a verification code for a user ID and reports the result to one
 * listener set beforehand. Headers are obtained first for the request URL and the GET verb
 * constant. The Retrofit call is then built and enqueued inside that callback, so no request goes
 * out until the headers are ready. Status 200 yields the parsed base response, and any other
 * status or a transport failure yields onResultFail.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendVerificationCode {

    public interface OnResendVerificationCode {
        public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        public void onResultSuccess(PayWowBaseResponse payWowBaseResponse);
    }

    OnResendVerificationCode interfaceObj;

    /**
     * Null is ignored, so a listener cannot be cleared this way. A non-null listener replaces the
     * previous one.
     */
    public void setOnResultListener(OnResendVerificationCode result) {
        if (null != result) {
            interfaceObj = result;
        }
    }

    public void resendVerificationCode(final Context mContext, final String userId) {

        // Same path and userId as ApiInterface.resendVerificationCode; a change to one needs the
        // other.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/ResendVerificationCode?userId=" + userId, UrlConfig.GET_METHOD, header -> {

            Call<PayWowBaseResponse> call = Singleton.getInstance(mContext, true).resendVerificationCode(header, userId);

            // Passes the resend result to the listener, read when the callback runs.
            call.enqueue(new Callback<PayWowBaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<PayWowBaseResponse> call, @NonNull Response<PayWowBaseResponse> response) {
                    // The try block keeps an exception thrown by the listener from escaping
                    // onResponse; the exception is only printed.
                    try {
                        if (response.code() == 200) {
                            if (interfaceObj != null) {
                                interfaceObj.onResultSuccess(response.body());
                            }
                        } else if (interfaceObj != null) {
                            // errorCode here is the real HTTP status, for example 404, and the
                            // message is the response's reason phrase.
                            interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PayWowBaseResponse> call, @NonNull Throwable th) {
                    if (interfaceObj != null) {
                        // Unlike onResponse, this path passes call.hashCode() as errorCode rather
                        // than a status, so listeners should not compare it with HTTP codes.
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
                    }
                }
            });
        });

    }
}
