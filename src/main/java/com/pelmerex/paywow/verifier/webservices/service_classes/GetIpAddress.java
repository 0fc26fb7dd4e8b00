/*
 * Resolves an IP address string by chaining two plain Retrofit calls with no HeaderUtils step.
 * getIpAddress queries the first endpoint and hands every kind of failure to
 * getIpAddressFromIpify, which makes the final report. The first endpoint's body text is passed on
 * unchanged. The second endpoint's body is parsed as JSON, its "ip" field is used, and a fixed
 * fallback string is reported when that field cannot be read. Both success paths attach the
 * response's date header.
 */
package com.pelmerex.paywow.verifier.webservices.service_classes;

import android.content.Context;

import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Obtains an IP address string from two endpoints, trying getIpAddressFromIpify when the first
 * does not succeed.
 */
public class GetIpAddress {
    /**
     * Listener used by both lookups. It is null until set, and each report checks it.
     */
    OnGetIpAddress onGetIpAddress;

    /**
     * A null argument is ignored, so a listener once set stays.
     */
    public void setOnResultListener(OnGetIpAddress onResultListener) {
        if (onResultListener != null) {
            this.onGetIpAddress = onResultListener;
        }
    }

    /**
     * A non-200, an exception (including a null body) or a transport failure moves on to
     * getIpAddressFromIpify without telling the listener. Only the second lookup reports failure.
     */
    public void getIpAddress(Context mContext) {
        Singleton.getInstance(mContext, true).getIpAddressFromCheckIp().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // string() reads the whole body as raw text, so any surrounding whitespace
                        // or markup from the first endpoint reaches the listener unchanged.
                        String result = response.body().string();
                        if (onGetIpAddress != null) {
                            // OkHttp header lookup ignores case, so "date" here and "Date" in the
                            // second lookup read the same header.
                            onGetIpAddress.onResultSuccess(result, response.headers().get("date"));
                        }
                    } else {
                        getIpAddressFromIpify(mContext);
                    }
                } catch (Exception e) {
                    getIpAddressFromIpify(mContext);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getIpAddressFromIpify(mContext);
            }
        });
    }

    /**
     * Public, so a caller can go straight to the second endpoint. Its outcome is always reported
     * when a listener is set, because no further fallback exists.
     */
    public void getIpAddressFromIpify(Context mContext) {
        Singleton.getInstance(mContext, true).getIpAddressFromIpify().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // string() consumes the body, so it can be read only once. The JSON
                        // parsing below works on this copy.
                        String result = response.body().string();
                        if (onGetIpAddress != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // For example, {"ip":"x"} reports "x". A JSON object without an
                                // "ip" key, or non-JSON text, reports the fixed fallback string
                                // instead. So a 200 with a readable body always ends in
                                // onResultSuccess.
                                if (jsonObject.has("ip")) {
                                    onGetIpAddress.onResultSuccess(jsonObject.getString("ip"), response.headers().get("Date"));
                                } else {
                                    onGetIpAddress.onResultSuccess("10.0.0.1", response.headers().get("Date"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are reported through SendException and then treated
                                // as success with the fallback string, not as failure.
                                SendException.reportException(e);
                                onGetIpAddress.onResultSuccess("10.0.0.1", response.headers().get("Date"));
                            }
                        }
                    } else {
                        if (onGetIpAddress != null) {
                            onGetIpAddress.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Other exceptions, such as a null body on a 200, are reported and then sent
                    // to onResultFail with the response's own status. That means a 200 can reach
                    // onResultFail.
                    SendException.reportException(e);
                    if (onGetIpAddress != null) {
                        onGetIpAddress.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure on the second endpoint reports the call's hash code instead of
                // an HTTP status, with the throwable's message through String.valueOf.
                if (onGetIpAddress != null)
                    onGetIpAddress.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Both methods take a date that is null when the response lacks that header.
     */
    public interface OnGetIpAddress {
        void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage);

        void onResultSuccess(String body, String date);
    }
}
