/*
 * Asks the server to disable the account on other mobile devices. It posts a
 * DisableMobileDeviceModel through the service's logoutFromOtherDevices method and reports to
 * OnDisableFromOtherDevices. HeaderUtils builds the POST headers first, and the call is enqueued
 * only from inside that callback. A successful response is read back into the same model type and
 * passed on together with the response's date header.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.DisableMobileDeviceModel;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisableFromOtherDevices {

    /**
     * Listener for both outcomes. It stays null until set, and each report checks it.
     */
    OnDisableFromOtherDevices onDisableFromOtherDevices;

    /**
     * A null argument is ignored, so an existing listener cannot be removed this way.
     */
    public void setOnResultListener(OnDisableFromOtherDevices onResultListener) {
        if (onResultListener != null) {
            this.onDisableFromOtherDevices = onResultListener;
        }
    }

    public void disableFromOtherDevices(Context mContext, DisableMobileDeviceModel disableMobileDeviceModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The model object is sent as the request; the header URL only names the endpoint and
        // carries no query values.
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//Portal/DisableMobileDevice", UrlConfig.POST_METHOD, (HashMap<String, String> map) -> {
            Singleton.getInstance(mContext, true).logoutFromOtherDevices(map, disableMobileDeviceModel).enqueue(new Callback<DisableMobileDeviceModel>() {
                @Override
                public void onResponse(Call<DisableMobileDeviceModel> call, Response<DisableMobileDeviceModel> response) {
                    // Only status 200 is success. Any other status, including other 2xx codes, is
                    // reported as a failure with the HTTP status and message.
                    if (response.code() == 200) {
                        if (onDisableFromOtherDevices != null) {
                            // The body may be null, for example when the server returns an empty
                            // 200. The date is null if the header is absent.
                            onDisableFromOtherDevices.onResultSuccess(response.body(), response.headers().get("date"));
                        }
                    } else {
                        if (onDisableFromOtherDevices != null) {
                            onDisableFromOtherDevices.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DisableMobileDeviceModel> call, Throwable t) {
                    // Network or parsing failures pass the call's hash code instead of an HTTP
                    // status, and the throwable's message through String.valueOf.
                    if (onDisableFromOtherDevices != null)
                        onDisableFromOtherDevices.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
                }
            });
        });
    }

    public interface OnDisableFromOtherDevices {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(DisableMobileDeviceModel body, String date);
    }
}
