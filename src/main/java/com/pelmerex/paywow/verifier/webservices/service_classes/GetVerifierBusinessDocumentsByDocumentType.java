package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.GetVerifierBusinessDocumentsByDocumentTypeResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;

/**
 * Wraps one signed GET for a business's documents of one type; the result reaches the listener set
 * below through the Retrofit callback.
 */
public class GetVerifierBusinessDocumentsByDocumentType {

    public interface OnGetVerifierBusinessDocumentsByDocumentType {
        public void onResultFail(int errorCode, String apiUrl, String errorData, String strErrorMessage);

        public void onResultSuccess(GetVerifierBusinessDocumentsByDocumentTypeResponse GetVerifierBusinessDocumentsByDocumentTypeResponse);
    }

    OnGetVerifierBusinessDocumentsByDocumentType interfaceObj;

    /**
     * A null listener is ignored, so a listener once set cannot be cleared through this method.
     */
    public void setOnResultListener(OnGetVerifierBusinessDocumentsByDocumentType result) {
        if (null != result)

            interfaceObj = result;


    }

    public void getVerifierBusinessDocumentsByDocumentType(final Context mContext, final String businessId, final String documentType) {
        // This URL repeats the ApiInterface path and the same query values, so change both
        // together. Inside the lambda, this is the enclosing service, which the callback reads its
        // listener from.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/GetVerifierBusinessDocumentsByDocumentType?businessId=" + businessId + "&documentType=" + documentType, UrlConfig.GET_METHOD, header -> {
            Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call = Singleton.getInstance(mContext, true).getVerifierBusinessDocumentsByDocumentType(header, businessId, documentType);
            call.enqueue(new GetVerifierBusinessDocumentsByDocumentType$1(this));
        });
    }
}
