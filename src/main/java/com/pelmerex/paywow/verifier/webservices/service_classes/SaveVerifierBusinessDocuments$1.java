package com.pelmerex.paywow.verifier.webservices.service_classes;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the save result to the owner's listener, read when the callback runs.
 */
class SaveVerifierBusinessDocuments$1 implements Callback<PayWowBaseResponse> {
    final SaveVerifierBusinessDocuments owner;

    SaveVerifierBusinessDocuments$1(SaveVerifierBusinessDocuments service) {
        this.owner = service;
    }

    @Override
    public void onResponse(@NonNull Call<PayWowBaseResponse> call, @NonNull Response<PayWowBaseResponse> response) {
        // There is no try block here, so an exception thrown by the listener leaves onResponse.
        // Only 200 is success.
        if (response.code() == 200) {
            if (this.owner.interfaceObj != null) {
                this.owner.interfaceObj.onResultSuccess(response.body());
            }
        } else if (this.owner.interfaceObj != null) {
            this.owner.interfaceObj.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<PayWowBaseResponse> call, @NonNull Throwable th) {
        // errorCode is the Call's hash code, not an HTTP status; a null message becomes "null".
        if (this.owner.interfaceObj != null) {
            this.owner.interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
        }
    }
}
