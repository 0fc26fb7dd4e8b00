package com.pelmerex.paywow.verifier.webservices.web_services;

import com.pelmerex.paywow.verifier.webservices.MyService;

import retrofit2.Retrofit;

/**
 * Hands on the shared Retrofit that MyService builds.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return MyService.getInstance().getRetrofit();
    }
}
