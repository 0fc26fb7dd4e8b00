/*
 * Pairs an AccessTokenGetResponse with a date held as plain text.
 */
package com.pelmerex.paywow.verifier.core;

public class ResultRefreshToken {

    public AccessTokenGetResponse getAccessTokenGetResponse() {
        return accessTokenGetResponse;
    }

    public void setAccessTokenGetResponse(AccessTokenGetResponse accessTokenGetResponse) {
        this.accessTokenGetResponse = accessTokenGetResponse;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private AccessTokenGetResponse accessTokenGetResponse;
    private String date;

    /**
     * The only constructor takes both values, so there is no no-argument way to build one. Either
     * argument may still be null, since nothing is checked.
     */
    public ResultRefreshToken(AccessTokenGetResponse accessTokenGetResponse, String date) {
        this.accessTokenGetResponse = accessTokenGetResponse;
        this.date=date;
    }
}
