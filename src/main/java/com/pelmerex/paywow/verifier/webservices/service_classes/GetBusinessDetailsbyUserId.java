/*
 * Fetches the businesses linked to a user id and reports them to OnGetBusinessDetailsbyUserId as a
 * Vector of pw_Business. HeaderUtils first builds headers for a GET whose URL carries userId in
 * its query. Inside that callback the Retrofit call is created and enqueued. The asynchronous
 * response or failure is then forwarded to whichever listener is set when it arrives.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBusinessDetailsbyUserId {
    /**
     * Listener consulted by both callbacks. It is null until set, and every call to it is guarded.
     */
    OnGetBusinessDetailsbyUserId onGetBusinessDetailsbyUserId;

    /**
     * A null argument is ignored, so the previous listener is kept.
     */
    public void setOnResultListener(OnGetBusinessDetailsbyUserId onResultListener) {
        if (onResultListener != null) {
            this.onGetBusinessDetailsbyUserId = onResultListener;
        }
    }

    public void getBusinessDetailsByUserId(Context mContext, String userId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // userId appears twice: appended unencoded to the URL given to getHeaders, and passed to
        // the service method for the request itself.
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/GetBusinessDetailsbyUserId?userId=" + userId, UrlConfig.GET_METHOD, (HashMap<String, String> map) -> {
            Singleton.getInstance(mContext, true).GetBusinessDetailsbyUserId(map, userId).enqueue(new Callback<Vector<pw_Business>>() {
                @Override
                public void onResponse(Call<Vector<pw_Business>> call, Response<Vector<pw_Business>> response) {
                    // Status 200 alone is success. The Vector is forwarded as received, so it may
                    // be null or empty.
                    if (response.code() == 200) {
                        if (onGetBusinessDetailsbyUserId != null) {
                            onGetBusinessDetailsbyUserId.onResultSuccess(response.body());
                        }
                    } else {
                        // A non-200 status reports the HTTP code, the request and its headers as
                        // strings, and the server's status message.
                        if (onGetBusinessDetailsbyUserId != null) {
                            onGetBusinessDetailsbyUserId.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Vector<pw_Business>> call, Throwable t) {
                    // Transport failures use the call's hash code in the error-code slot. A
                    // missing throwable message arrives as "null".
                    if (onGetBusinessDetailsbyUserId != null)
                        onGetBusinessDetailsbyUserId.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            });
        });
    }

    public interface OnGetBusinessDetailsbyUserId {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(Vector<pw_Business> body);
    }
}
