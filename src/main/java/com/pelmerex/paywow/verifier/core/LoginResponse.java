/*
 * Holds the answer to a login: user and business ids, contact details and display format, language
 * preference, profile photo, a status with Messages, device details, a user info key, and the same
 * access token, refresh token and expiry trio found in AccessTokenGetResponse. Every field starts
 * null, false or 0. In particular, Messages is null here, unlike PayWowBaseResponse and
 * AccessTokenGetResponse, which start with an empty Vector.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class LoginResponse {


	private String UserId;


	/**
	 * Accessors drop the "Is" prefix of the field: IsAuthenticationEnabled is read by
	 * isAuthenticationEnabled, and IsAnyMobileDeviceActive by isAnyMobileDeviceActive.
	 */
	public boolean isAuthenticationEnabled() {
		return IsAuthenticationEnabled;
	}

	public void setAuthenticationEnabled(boolean authenticationEnabled) {
		IsAuthenticationEnabled = authenticationEnabled;
	}

	private boolean IsAuthenticationEnabled;
	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	private String PhoneNumber;


	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	private String Status;

	private Vector<Messages> Messages;

	/**
	 * May return null until setMessages runs, so callers looking for messages need a null test
	 * first.
	 */
	public Vector<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(Vector<Messages> messages) {

		Messages = messages;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		BusinessId = businessId;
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

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	public String getProfilePhoto() {
		return ProfilePhoto;
	}

	public void setProfilePhoto(String profilePhoto) {
		ProfilePhoto = profilePhoto;
	}

	public String getContactNameDisplayFormat() {
		return ContactNameDisplayFormat;
	}

	public void setContactNameDisplayFormat(String contactNameDisplayFormat) {
		ContactNameDisplayFormat = contactNameDisplayFormat;
	}

	public String getLoginResponseType() {
		return LoginResponseType;
	}

	public void setLoginResponseType(String loginResponseType) {
		LoginResponseType = loginResponseType;
	}

	private String BusinessId;

	private String EmailAddress;

	private String ContactName;

	private String LanguagePreference;

	private String AccessToken;

	private String ProfilePhoto;

	private String ContactNameDisplayFormat;

	private String LoginResponseType;

	/**
	 * Device type id is text here, while LoginRequest and DisableMobileDeviceModel hold
	 * DeviceTypeId as an int. Moving a value between them needs a conversion such as
	 * Integer.parseInt, which throws NumberFormatException on non-numeric text.
	 */
	private String DeviceTypeId;

	public String getDeviceTypeId() {
		return DeviceTypeId;
	}

	public void setDeviceTypeId(String deviceTypeId) {
		DeviceTypeId = deviceTypeId;
	}
	public int getUserDeviceId() {
		return UserDeviceId;
	}

	public void setUserDeviceId(int userDeviceId) {
		UserDeviceId = userDeviceId;
	}

	public boolean isAnyMobileDeviceActive() {
		return IsAnyMobileDeviceActive;
	}

	public void setAnyMobileDeviceActive(boolean anyMobileDeviceActive) {
		IsAnyMobileDeviceActive = anyMobileDeviceActive;
	}

	/**
	 * UserDeviceId is an int starting at 0, matching the int field of the same name in
	 * DisableMobileDeviceModel.
	 */
	private int UserDeviceId;

	private boolean IsAnyMobileDeviceActive;


	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	private String DeviceName;

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	/**
	 * AppType is a String here but an int in DisableMobileDeviceModel.
	 */
	public String getAppType() {
		return AppType;
	}

	public void setAppType(String appType) {
		AppType = appType;
	}

	private String DeviceToken;

	private String AppType;


	public  String getUserInfoKey() {
		return UserInfoKey;
	}

	public void setUserInfoKey(String userInfoKey) {
		UserInfoKey = userInfoKey;
	}

	private String UserInfoKey;

	private String RefreshToken;

	public String getRefreshToken() {
		return RefreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		RefreshToken = refreshToken;
	}

	/**
	 * Expiry is stored as raw text with no parsing here.
	 */
	private String AccessTokenExpiryIn;

	public String getAccessTokenExpiryIn() {
		return AccessTokenExpiryIn;
	}

	public void setAccessTokenExpiryIn(String accessTokenExpiryIn) {
		AccessTokenExpiryIn = accessTokenExpiryIn;
	}
}
