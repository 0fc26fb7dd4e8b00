package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;

/**
 * Asks the ResendVerificationCode endpoint for userId, signing the request first.
 */
public class ResendVerificationCode {

    public interface OnResendVerificationCode {
        public void onResultFail(int errorCode, String apiUrl, String errorData, String strErrorMessage);

        public void onResultSuccess(PayWowBaseResponse payWowBaseResponse);
    }

    OnResendVerificationCode interfaceObj;

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setOnResultListener(OnResendVerificationCode result) {
        if (null != result) {
            interfaceObj = result;
        }
    }

    public void resendVerificationCode(final Context mContext, final String userId) {

        // Same path and userId as ApiInterface.resendVerificationCode; a change to one needs the
        // other. Inside the lambda, this is the service object handed to the callback.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/ResendVerificationCode?userId=" + userId, UrlConfig.GET_METHOD, header -> {

            Call<PayWowBaseResponse> call = Singleton.getInstance(mContext, true).resendVerificationCode(header, userId);

            call.enqueue(new ResendVerificationCode$1(this));
        });

    }
}
