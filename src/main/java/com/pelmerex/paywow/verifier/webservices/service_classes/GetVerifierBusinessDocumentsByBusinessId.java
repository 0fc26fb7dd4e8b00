/*
 * Fetches the activity log of business documents for a verifier. Both the business id and the
 * verifier id go into the query, and the result reaches OnGetVerifierBusinessDocumentsByBusinessId
 * as an ActivityLogMainResponse. HeaderUtils builds the GET headers first, and the call is created
 * and enqueued only inside that callback. Whichever listener is set when the response arrives
 * receives the outcome.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.ActivityLogMainResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetVerifierBusinessDocumentsByBusinessId {
    /**
     * Listener shared by both callbacks. It stays null until set, and each use checks for null.
     */
    OnGetVerifierBusinessDocumentsByBusinessId interfaceObj;

    /**
     * A null argument is ignored, so an existing listener is kept.
     */
    public void setOnResultListener(OnGetVerifierBusinessDocumentsByBusinessId interfaceObj) {
        if (interfaceObj != null) {
            this.interfaceObj = interfaceObj;
        }
    }

    public void getVerifierBusinessDocumentsByBusinessId(Context mContext, String businessId, String verifierId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // verifierId is sent under the query name userId. Both ids are appended unencoded here and
        // also passed separately to the service method.
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/GetVerifierBusinessDocumentsByBusinessId?businessId=" + businessId + "&userId=" + verifierId, UrlConfig.GET_METHOD, (HashMap<String, String> map) -> {
            Singleton.getInstance(mContext, true).getVerifierBusinessDocumentsByBusinessId(map, businessId, verifierId).enqueue(new Callback<ActivityLogMainResponse>() {
                @Override
                public void onResponse(Call<ActivityLogMainResponse> call, Response<ActivityLogMainResponse> response) {
                    // Status 200 alone is success. The body is passed on even when null.
                    if (response.code() == 200) {
                        if (interfaceObj != null) {
                            interfaceObj.onResultSuccess(response.body());
                        }
                    } else {
                        // Non-200 statuses report the HTTP code with the request, its headers and
                        // the server's status message. An exception thrown by the listener is not
                        // caught here.
                        if (interfaceObj != null) {
                            interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ActivityLogMainResponse> call, Throwable t) {
                    // Transport failures report the call's hash code in the status slot. A null
                    // throwable message arrives as the text "null".
                    if (interfaceObj != null)
                        interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            });
        });
    }

    /**
     * Declares success before failure, but implementers must supply both methods either way.
     */
    public interface OnGetVerifierBusinessDocumentsByBusinessId {

        void onResultSuccess(ActivityLogMainResponse body);

        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);
    }
}
