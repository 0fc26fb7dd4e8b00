/*
 * Looks up a single state by its numeric id and reports the State to OnGetStateByStateId.
 * HeaderUtils first builds headers for a GET whose URL carries stateId in its query. The Retrofit
 * call is created and enqueued only inside that callback. The asynchronous result goes to
 * whichever listener is set when the response or failure arrives.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.core.State;
import com.pelmerex.paywow.verifier.webservices.web_services.HeaderUtils;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;
import com.pelmerex.paywow.verifier.webservices.web_services.UrlConfig;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetStateByStateId {

    /**
     * Listener for both outcomes. It is null until set, and every report checks it.
     */
    OnGetStateByStateId onGetStateByStateId;

    /**
     * A null argument is ignored, so an existing listener cannot be cleared with it.
     */
    public void setOnResultListener(OnGetStateByStateId onResultListener) {
        if (onResultListener != null) {
            this.onGetStateByStateId = onResultListener;
        }
    }

    public void getStateByStateId(Context mContext, int stateId) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The int id is turned into text by string concatenation. A negative id such as -1
        // therefore appears in the query as "-1", the same as the value sent through the service
        // method.
        headerUtils.getHeaders(mContext, "https://api.service.example/Android/1.0.4//Employer/GetStateByStateId?stateId=" + stateId, UrlConfig.GET_METHOD, (HashMap<String, String> map) -> {
            Singleton.getInstance(mContext, true).GetStateByStateId(map, stateId).enqueue(new Callback<State>() {
                @Override
                public void onResponse(Call<State> call, Response<State> response) {
                    try {
                        // Only status 200 is success. The body is forwarded even if null.
                        if (response.code() == 200) {
                            if (onGetStateByStateId != null) {
                                onGetStateByStateId.onResultSuccess(response.body());
                            }
                        } else {
                            if (onGetStateByStateId != null) {
                                onGetStateByStateId.onResultFail(response.code(), call.request().toString(),
                                        call.request().headers().toString(), response.message());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<State> call, Throwable t) {
                    // The throwable is printed before the listener is told. The error code is then
                    // the call's hash code, not an HTTP status.
                    t.printStackTrace();
                    if (onGetStateByStateId != null)
                        onGetStateByStateId.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));

                }
            });
        });
    }

    /**
     * Both methods may be called on the callback thread of the enqueued Retrofit call.
     */
    public interface OnGetStateByStateId {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(State state);
    }
}
