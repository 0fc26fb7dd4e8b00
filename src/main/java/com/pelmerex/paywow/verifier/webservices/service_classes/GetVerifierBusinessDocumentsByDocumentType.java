/*
 * Fetches a business's verifier documents of one document type from the server and hands the
 * outcome to a single registered listener. The caller sets the listener first, then calls the
 * fetch method. Header building runs before anything else, and the Retrofit call is built and
 * enqueued only inside its callback. Each outcome reaches the listener through one of two
 * callbacks: success carries the parsed body, and failure carries a code, the request text, its
 * headers and a message.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.GetVerifierBusinessDocumentsByDocumentTypeResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVerifierBusinessDocumentsByDocumentType {

    public interface OnGetVerifierBusinessDocumentsByDocumentType {
        public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        public void onResultSuccess(GetVerifierBusinessDocumentsByDocumentTypeResponse GetVerifierBusinessDocumentsByDocumentTypeResponse);
    }

    OnGetVerifierBusinessDocumentsByDocumentType interfaceObj;

    /**
     * A null argument is ignored, so a listener that is already set stays in place. A later
     * non-null listener replaces it, and the instance keeps only one.
     */
    public void setOnResultListener(OnGetVerifierBusinessDocumentsByDocumentType result) {
        if (null != result)

            interfaceObj = result;


    }

    public void getVerifierBusinessDocumentsByDocumentType(final Context mContext, final String businessId, final String documentType) {
        // This URL repeats the ApiInterface path and the same query values, so change both
        // together.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/GetVerifierBusinessDocumentsByDocumentType?businessId=" + businessId + "&documentType=" + documentType, UrlConfig.GET_METHOD, header -> {
            // businessId and documentType are passed again here as Retrofit query values. They
            // must equal the values placed in the URL string handed to getHeaders above.
            Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call = Singleton.getInstance(mContext, true).getVerifierBusinessDocumentsByDocumentType(header, businessId, documentType);
            // Passes a Retrofit result to the listener, read when the callback runs, so a listener set
            // after enqueue still receives it.
            call.enqueue(new Callback<GetVerifierBusinessDocumentsByDocumentTypeResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call, @NonNull Response<GetVerifierBusinessDocumentsByDocumentTypeResponse> response) {
                    // Exceptions thrown in this block are caught and only printed, including ones
                    // from the listener's own code, so they never leave the Retrofit callback.
                    try {
                        // Only status 200 counts as success, so a 204 or any other code goes to
                        // onResultFail. The body passed on can be null when nothing was parsed.
                        if (response.code() == 200) {
                            if (interfaceObj != null) {
                                interfaceObj.onResultSuccess(response.body());
                            }
                        } else if (interfaceObj != null) {
                            interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call, @NonNull Throwable th) {
                    if (interfaceObj != null) {
                        // A transport failure has no HTTP status, so the call's hash code fills
                        // the errorCode slot. String.valueOf turns a null throwable message into
                        // the text "null".
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
                    }
                }
            });
        });
    }
}
