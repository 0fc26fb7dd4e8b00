/*
 * Carries a user id and a verification code, plus a flag telling whether the code came through
 * phone authentication.
 */
package com.pelmerex.paywow.verifier.core;

public class CheckUserLoginVerificationCodeRequest {

	private String UserId;

	private String VerificationCode;

	/**
	 * Defaults to false. Its accessors drop the "Is" prefix, so they read
	 * isFromPhoneAuthentication and setFromPhoneAuthentication.
	 */
	private boolean IsFromPhoneAuthentication;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getVerificationCode() {
		return VerificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}

	public boolean isFromPhoneAuthentication() {
		return IsFromPhoneAuthentication;
	}

	public void setFromPhoneAuthentication(boolean fromPhoneAuthentication) {
		IsFromPhoneAuthentication = fromPhoneAuthentication;
	}
}
