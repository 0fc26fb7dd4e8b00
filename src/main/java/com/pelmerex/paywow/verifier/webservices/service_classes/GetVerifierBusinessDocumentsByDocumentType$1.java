package com.pelmerex.paywow.verifier.webservices.service_classes;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.GetVerifierBusinessDocumentsByDocumentTypeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes a Retrofit result to the owner's listener, read when the callback runs, so a listener set
 * after enqueue still receives it.
 */
class GetVerifierBusinessDocumentsByDocumentType$1 implements Callback<GetVerifierBusinessDocumentsByDocumentTypeResponse> {
    final GetVerifierBusinessDocumentsByDocumentType owner;

    GetVerifierBusinessDocumentsByDocumentType$1(GetVerifierBusinessDocumentsByDocumentType service) {
        this.owner = service;
    }

    @Override
    public void onResponse(@NonNull Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call, @NonNull Response<GetVerifierBusinessDocumentsByDocumentTypeResponse> response) {
        // An exception thrown from either listener method is printed and stops here.
        try {
            // Only 200 counts as success; every other status, other 2xx codes included, goes to
            // onResultFail. The body is passed on even when null.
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
    public void onFailure(@NonNull Call<GetVerifierBusinessDocumentsByDocumentTypeResponse> call, @NonNull Throwable th) {
        // errorCode here is the Call's hash code, not an HTTP status; a null message arrives as
        // the string "null".
        if (this.owner.interfaceObj != null) {
            this.owner.interfaceObj.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
        }
    }
}
