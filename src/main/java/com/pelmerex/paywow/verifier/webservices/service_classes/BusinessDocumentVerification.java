/*
 * Fetches the verifier document list for one business and hands the result to
 * OnBusinessDocumentVerification. HeaderUtils first produces a header map for a GET whose URL
 * carries businessId in its query. Inside that callback the Retrofit call is built and enqueued.
 * The response or failure is then forwarded to the listener. The listener is read only when a
 * callback fires, so setting it after the call starts still works if it is set before the response
 * arrives.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.DocumentList;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessDocumentVerification {

    /**
     * Package-private listener. It is null until set, and each callback checks it before use.
     */
    OnBusinessDocumentVerification onBusinessDocumentVerification;

    /**
     * A null argument is ignored, so an existing listener is kept.
     */
    public void setOnResultListener(OnBusinessDocumentVerification onResultListener) {
        if (onResultListener != null) {
            this.onBusinessDocumentVerification = onResultListener;
        }
    }

    /**
     * businessId is appended unencoded to the URL given to getHeaders and is also passed
     * separately to the service method.
     */
    public void businessDocumentVerification(Context mContext, String businessId) {
        HeaderUtils headerUtils = new HeaderUtils();
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/GetVerifierDocumentsList?BusinessId=" + businessId, UrlConfig.GET_METHOD, (HashMap<String, String> map) -> {
            Call<DocumentList> call = Singleton.getInstance(mContext, true).BusinessDocumentVerification(map, businessId);
            call.enqueue(new Callback<DocumentList>() {
                @Override
                public void onResponse(Call<DocumentList> call, Response<DocumentList> response) {
                    try {
                        // Only status 200 counts as success. The body is forwarded even when null,
                        // so the listener must accept a null DocumentList.
                        if (response.code() == 200) {
                            if (onBusinessDocumentVerification != null) {
                                onBusinessDocumentVerification.onResultSuccess(response.body());
                            }
                        } else {
                            if (onBusinessDocumentVerification != null) {
                                onBusinessDocumentVerification.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<DocumentList> call, Throwable t) {

                    // Transport failures pass the call's hash code where an HTTP status would go.
                    // The message goes through String.valueOf, so a throwable with no message
                    // arrives as the text "null".
                    if (onBusinessDocumentVerification != null)
                        onBusinessDocumentVerification.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            });
        });
    }

    public interface OnBusinessDocumentVerification {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(DocumentList body);
    }
}
