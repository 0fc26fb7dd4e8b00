package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.core.SaveOrGetVerifierBusinessDocuments;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;

/**
 * Posts a document object to SaveVerifierBusinessDocuments after signing the request.
 */
public class SaveVerifierBusinessDocuments {

    public interface OnSaveVerifierBusinessDocuments {
        public void onResultFail(int errorCode, String apiUrl, String errorData, String strErrorMessage);

        public void onResultSuccess(PayWowBaseResponse payWowBaseResponse);
    }

    OnSaveVerifierBusinessDocuments interfaceObj;

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setOnResultListener(OnSaveVerifierBusinessDocuments result) {
        if (null != result) {
            interfaceObj = result;
        }
    }

    public void saveVerifierBusinessDocuments(final Context mContext, final SaveOrGetVerifierBusinessDocuments objVerifierBusinessDocuments) {

        // Only the verb and the URL are given to getHeaders; the document object travels in the
        // request body alone. The URL must match the @POST path in ApiInterface.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/SaveVerifierBusinessDocuments", UrlConfig.POST_METHOD, header -> {

            Call<PayWowBaseResponse> call = Singleton.getInstance(mContext, true).saveBusinessVerificationDocument(header, objVerifierBusinessDocuments);
            call.enqueue(new SaveVerifierBusinessDocuments$1(this));
        });
    }

}
