/*
 * Holds the answer to a verification-code check: the user's identity and contact details, account
 * flags, numeric login and access values, a status with Messages, and the access token, refresh
 * token and expiry that AccessTokenGetResponse also carries. Fields are declared after the
 * accessors, which changes nothing in Java. Object fields start null, booleans false and numbers
 * 0, and only Messages starts filled, as an empty Vector.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class CheckUserLoginVerificationCodeResponse {

	private String UserId;

	private boolean IsCPACollaborator;

	private String LanguagePreference;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getLanguagePreference() {
		return LanguagePreference;
	}

	public void setLanguagePreference(String languagePreference) {
		LanguagePreference = languagePreference;
	}

	public boolean isBeginStart() {
		return IsBeginStart;
	}

	public void setBeginStart(boolean beginStart) {
		IsBeginStart = beginStart;
	}

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	public String getRegisterFrom() {
		return RegisterFrom;
	}

	public void setRegisterFrom(String registerFrom) {
		RegisterFrom = registerFrom;
	}

	public String getLastBusinessId() {
		return LastBusinessId;
	}

	public void setLastBusinessId(String lastBusinessId) {
		LastBusinessId = lastBusinessId;
	}

	/**
	 * LoginType is a float, and a float holds whole numbers exactly only up to 16,777,216, so a
	 * value of 16,777,217 set here reads back as 16,777,216. The same range applies to
	 * UserAccessId, BusinessCount and SecurityAccess.
	 */
	public float getLoginType() {
		return LoginType;
	}

	public void setLoginType(float loginType) {
		LoginType = loginType;
	}

	public String getLoginResponseType() {
		return LoginResponseType;
	}

	public void setLoginResponseType(String loginResponseType) {
		LoginResponseType = loginResponseType;
	}

	public boolean isProvisioned() {
		return IsProvisioned;
	}

	public void setProvisioned(boolean provisioned) {
		IsProvisioned = provisioned;
	}

	public String getUserRequestId() {
		return UserRequestId;
	}

	public void setUserRequestId(String userRequestId) {
		UserRequestId = userRequestId;
	}

	public float getUserAccessId() {
		return UserAccessId;
	}

	public void setUserAccessId(float userAccessId) {
		UserAccessId = userAccessId;
	}

	public float getBusinessCount() {
		return BusinessCount;
	}

	public void setBusinessCount(float businessCount) {
		BusinessCount = businessCount;
	}

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	/**
	 * Boolean accessors use the is/set pattern without the "Is" of the field name; for example,
	 * IsEnableAuthentication becomes isEnableAuthentication and setEnableAuthentication.
	 */
	public boolean isEnableAuthentication() {
		return IsEnableAuthentication;
	}

	public void setEnableAuthentication(boolean enableAuthentication) {
		IsEnableAuthentication = enableAuthentication;
	}

	public boolean isCPAUser() {
		return IsCPAUser;
	}

	public void setCPAUser(boolean CPAUser) {
		IsCPAUser = CPAUser;
	}

	public boolean isCPACollaborator() {
		return IsCPACollaborator;
	}

	public void setCPACollaborator(boolean CPACollaborator) {
		IsCPACollaborator = CPACollaborator;
	}

	public boolean isSetupFinished() {
		return IsSetupFinished;
	}

	public void setSetupFinished(boolean setupFinished) {
		IsSetupFinished = setupFinished;
	}

	public float getSecurityAccess() {
		return SecurityAccess;
	}

	public void setSecurityAccess(float securityAccess) {
		SecurityAccess = securityAccess;
	}

	public boolean isEmailVerified() {
		return IsEmailVerified;
	}

	public void setEmailVerified(boolean emailVerified) {
		IsEmailVerified = emailVerified;
	}

	private boolean IsBeginStart;

	/**
	 * Stays null until setAccessToken is called, unlike AccessTokenGetResponse, where the same
	 * field starts as an empty string.
	 */
	private String AccessToken;

	private String RegisterFrom;

	private String LastBusinessId;

	private float LoginType;

	private boolean IsProvisioned;

	private String EmailAddress;

	private String UserRequestId;

	private float UserAccessId;

	private float BusinessCount;

	private String UserType;

	private String ContactName;

	private boolean IsEnableAuthentication;

	private boolean IsCPAUser;

	private String LoginResponseType;

	private boolean IsSetupFinished;

	private float SecurityAccess;

	private boolean IsEmailVerified;

	private Vector<Messages> Messages=new Vector<>();

	/**
	 * Returns the Vector itself, not a copy, so changes made through the result show up in this
	 * response.
	 */
	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> messages) {
		Messages = messages;
	}

	private String Status;

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	private String RefreshToken;

	public String getRefreshToken() {
		return RefreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		RefreshToken = refreshToken;
	}

	/**
	 * Expiry is kept as raw text with no parsing or unit check here. The same String type is used
	 * for this field in AccessTokenGetResponse, LoginResponse and DisableMobileDeviceModel.
	 */
	private String AccessTokenExpiryIn;

	public String getAccessTokenExpiryIn() {
		return AccessTokenExpiryIn;
	}

	public void setAccessTokenExpiryIn(String accessTokenExpiryIn) {
		AccessTokenExpiryIn = accessTokenExpiryIn;
	}
}
