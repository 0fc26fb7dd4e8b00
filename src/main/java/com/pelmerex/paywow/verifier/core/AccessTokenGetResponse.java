/*
 * Holds the result of an access-token request: the access token, its expiry and refresh token as
 * text, plus a status and a list of Messages. Every field starts non-null, with strings set to ""
 * and the list set to an empty Vector.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class AccessTokenGetResponse {

	private String AccessToken="";

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	private String AccessTokenExpiryIn="";

	private String RefreshToken="";

	public String getAccessTokenExpiryIn() {
		return AccessTokenExpiryIn;
	}

	public void setAccessTokenExpiryIn(String accessTokenExpiryIn) {
		AccessTokenExpiryIn = accessTokenExpiryIn;
	}

	public String getRefreshToken() {
		return RefreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		RefreshToken = refreshToken;
	}
	private String Status="";

	private Vector<Messages> Messages=new Vector<>();

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * Returns the live Vector rather than a copy, so entries a caller adds or removes also change
	 * this object.
	 */
	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> messages) {
		Messages = messages;
	}
}
