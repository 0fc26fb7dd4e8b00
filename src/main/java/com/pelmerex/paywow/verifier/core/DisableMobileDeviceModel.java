/*
 * Bundles what identifies one user device (user and business ids, device token, device type, app
 * type and user device id) with a disable flag, a status, Messages and the access, refresh and
 * expiry token fields. Unlike most classes here, it keeps Messages in an ArrayList, and that list
 * starts null.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.ArrayList;

public class DisableMobileDeviceModel {

    /**
     * App type is an int here, while LoginResponse stores AppType as a String.
     */
    private int AppType;

	public int getAppType() {
		return AppType;
	}

	public void setAppType(int appType) {
		AppType = appType;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	private String DeviceToken;
	public String getStatus() {
		return Status;
	}

	private String Status;

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * May return null, since Messages has no initial value.
	 */
	public ArrayList<Messages> getMessages() {
		return Messages;
	}

	public void setMessages(ArrayList<Messages> messages) {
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

	public int getDeviceTypeId() {
		return DeviceTypeId;
	}

	public void setDeviceTypeId(int deviceTypeId) {
		DeviceTypeId = deviceTypeId;
	}

	public String getIsDisableDevice() {
		return IsDisableDevice;
	}

	public void setIsDisableDevice(String isDisableDevice) {
		IsDisableDevice = isDisableDevice;
	}

	public int getUserDeviceId() {
		return UserDeviceId;
	}

	public void setUserDeviceId(int userDeviceId) {
		UserDeviceId = userDeviceId;
	}

	private ArrayList<Messages> Messages;

	private String UserId;

	private String BusinessId;

	private int DeviceTypeId;

	/**
	 * The disable flag is held as text, not a boolean, and its accessors keep the "Is" prefix:
	 * getIsDisableDevice and setIsDisableDevice.
	 */
	private String IsDisableDevice;

	private int UserDeviceId;


	private String AccessToken;


	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}
	private String RefreshToken;

	public String getRefreshToken() {
		return RefreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		RefreshToken = refreshToken;
	}

	private String AccessTokenExpiryIn;

	public String getAccessTokenExpiryIn() {
		return AccessTokenExpiryIn;
	}

	public void setAccessTokenExpiryIn(String accessTokenExpiryIn) {
		AccessTokenExpiryIn = accessTokenExpiryIn;
	}
}
