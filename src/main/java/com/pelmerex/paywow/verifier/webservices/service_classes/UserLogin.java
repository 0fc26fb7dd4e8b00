package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.LoginRequest;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import retrofit2.Call;

/**
 * Posts login credentials and reports the result to the onUserLogin listener.
 */
public class UserLogin {

    public interface OnUserLogin {
        public void onResultFail(int errorCode, String apiUrl, String errorData, String strErrorMessage);

        public void onResultSuccess(LoginResponse loginResponse, String dateFromServer);
    }

    OnUserLogin onUserLogin;

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setOnResultListener(OnUserLogin result) {
        if (null != result)
            onUserLogin = result;
    }

    public void userLogin(final Context mContext, final LoginRequest loginRequest) {

        // Must match the UserLogInforDevices path in ApiInterface; inside the lambda, this is the
        // service the callback reads from.
        new HeaderUtils().getHeaders(mContext, "https://api.service.example/Android/1.0.4//User/UserLogInforDevices", UrlConfig.POST_METHOD, header -> {
            Call<LoginResponse> call = Singleton.getInstance(mContext, true).UserLogin(header, loginRequest);
            call.enqueue(new UserLogin$1(this));
        });

    }
}
