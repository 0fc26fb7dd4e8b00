package com.pelmerex.paywow.verifier.webservices.service_classes;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the resend result to the owner's listener, read when the callback runs.
 */
class ResendVerificationCode$1 implements Callback<PayWowBaseResponse> {
    final ResendVerificationCode owner;

    ResendVerificationCode$1(ResendVerificationCode service) {
        this.owner = service;
    }

    @Override
    public void onResponse(@NonNull Call<PayWowBaseResponse> call, @NonNull Response<PayWowBaseResponse> response) {
        // An exception thrown by the listener is printed and goes no further.
        try {
            // Only 200 is success; any other status, other 2xx codes included, goes to
            // onResultFail with the response message.
            if (response.code() == 200) {
                if (this.owner.interfaceObj != null) {
                    this.owner.interfaceObj.onResultSuccess(response.body());
                }
            } else if (this.owner.interfaceObj != null) {
                this.owner.interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<PayWowBaseResponse> call, @NonNull Throwable th) {
        // errorCode is the Call's hash code rather than an HTTP status; a null message becomes
        // "null".
        if (this.owner.interfaceObj != null) {
            this.owner.interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
        }
    }
}
