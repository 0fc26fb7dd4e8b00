/*
 * Posts a verifier's business documents object to the server and reports the outcome to one
 * listener. Header building runs first for a query-free URL and the POST verb constant. The POST
 * is built and enqueued inside that callback, with the documents object sent only as the request
 * body.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.core.SaveOrGetVerifierBusinessDocuments;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveVerifierBusinessDocuments {

    public interface OnSaveVerifierBusinessDocuments {
        public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        public void onResultSuccess(PayWowBaseResponse payWowBaseResponse);
    }

    OnSaveVerifierBusinessDocuments interfaceObj;

    public void setOnResultListener(OnSaveVerifierBusinessDocuments result) {
        if (null != result) {
            interfaceObj = result;
        }
    }

    public void saveVerifierBusinessDocuments(final Context mContext, final SaveOrGetVerifierBusinessDocuments objVerifierBusinessDocuments) {

        // The URL string must match the saveBusinessVerificationDocument path in ApiInterface. The
        // body is not passed to getHeaders, so it plays no part in the header produced here.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/SaveVerifierBusinessDocuments", UrlConfig.POST_METHOD, header -> {

            Call<PayWowBaseResponse> call = Singleton.getInstance(mContext, true).saveBusinessVerificationDocument(header, objVerifierBusinessDocuments);
            // Passes the save result to the listener, read when the callback runs.
            call.enqueue(new Callback<PayWowBaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<PayWowBaseResponse> call, @NonNull Response<PayWowBaseResponse> response) {
                    // No try/catch wraps this branch, so an exception thrown by the listener
                    // propagates out of onResponse.
                    if (response.code() == 200) {
                        if (interfaceObj != null) {
                            interfaceObj.onResultSuccess(response.body());
                        }
                    } else if (interfaceObj != null) {
                        interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PayWowBaseResponse> call, @NonNull Throwable th) {
                    if (interfaceObj != null) {
                        // errorCode is the call's hash code, not an HTTP status, and a null
                        // throwable message arrives as the string "null".
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
                    }
                }
            });
        });
    }

}
