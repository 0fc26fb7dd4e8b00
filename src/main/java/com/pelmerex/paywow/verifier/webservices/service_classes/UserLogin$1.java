package com.pelmerex.paywow.verifier.webservices.service_classes;

import androidx.annotation.NonNull;

import com.pelmerex.paywow.verifier.core.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the login result and the server's date header to the listener.
 */
class UserLogin$1 implements Callback<LoginResponse> {
    final UserLogin owner;

    UserLogin$1(UserLogin userLogin) {
        this.owner = userLogin;
    }

    @Override
    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
        if (response.code() == 200) {
            LoginResponse objLoginResponse = response.body();
            // A 200 with a null body calls neither listener method.
            if (objLoginResponse != null && this.owner.onUserLogin != null) {
                // OkHttp looks headers up case-insensitively and gives null when the date header
                // is absent, so dateFromServer can be null.
                this.owner.onUserLogin.onResultSuccess(objLoginResponse, response.headers().get("date"));
            }
        } else if (this.owner.onUserLogin != null) {
            this.owner.onUserLogin.onResultFail(response.code(), call.request().toString(), call.request().headers().toString(), response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable th) {
        // errorCode is the Call's hash code, not an HTTP status; a null message becomes "null".
        if (this.owner.onUserLogin != null) {
            this.owner.onUserLogin.onResultFail(call.hashCode(), call.request().toString(), call.request().headers().toString(), String.valueOf(th.getMessage()));
        }
    }
}
