/*
 * Checks a login verification code by posting a CheckUserLoginVerificationCodeRequest and reports
 * to OnCheckUserLoginVerificationCode. HeaderUtils supplies the header map for a POST, and the
 * Retrofit call is built and enqueued only inside that callback. A successful answer is passed on
 * with the response's date header, so the receiver gets the server's reported time along with the
 * body.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeRequest;
import com.pelmerex.paywow.verifier.core.CheckUserLoginVerificationCodeResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUserLoginVerificationCode {
    /**
     * Listener shared by both Retrofit callbacks. It is null until set, and every use is guarded.
     */
    OnCheckUserLoginVerificationCode interfaceObj;

    /**
     * A null argument is ignored, so a listener once set stays in place.
     */
    public void setOnResultListener(OnCheckUserLoginVerificationCode interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void checkUserLoginVerificationCode(Context mContext, CheckUserLoginVerificationCodeRequest request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Nothing is sent until HeaderUtils hands the map to this callback, so a header step that
        // never calls back means no request and no listener report.
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/CheckUserLoginVerificationCode", UrlConfig.POST_METHOD, (HashMap<String, String> map) -> {
            Singleton.getInstance(mContext, true).checkUserLoginVerificationCode(map, request).enqueue(new Callback<CheckUserLoginVerificationCodeResponse>() {
                @Override
                public void onResponse(Call<CheckUserLoginVerificationCodeResponse> call, Response<CheckUserLoginVerificationCodeResponse> response) {
                    // Only exactly 200 counts as success. A 201 or 204, for example, goes to
                    // onResultFail with the response's status text.
                    if (response.code() == 200) {
                        if (interfaceObj != null) {
                            // The body may be null. The date argument is null when the response
                            // carries no date header.
                            interfaceObj.onResultSuccess(response.body(), response.headers().get("date"));
                        }
                    } else {
                        if (interfaceObj != null) {
                            interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckUserLoginVerificationCodeResponse> call, Throwable t) {
                    // Transport errors report the call's hash code in place of a status. A null
                    // throwable message becomes the text "null" through String.valueOf.
                    if (interfaceObj != null)
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            });
        });

    }

    public interface OnCheckUserLoginVerificationCode {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(CheckUserLoginVerificationCodeResponse body, String date);
    }
}
