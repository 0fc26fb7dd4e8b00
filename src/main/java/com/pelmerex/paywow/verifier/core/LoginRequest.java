/*
 * Carries login input: email address, password, device token and device type id. The strings start
 * null and the device type id starts at 0.
 */
package com.pelmerex.paywow.verifier.core;

public class LoginRequest {


	private String EmailAddress;

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	private String Password;

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	public int getDeviceTypeId() {
		return DeviceTypeId;
	}

	public void setDeviceTypeId(int deviceTypeId) {
		DeviceTypeId = deviceTypeId;
	}

	private String DeviceToken;

	/**
	 * DeviceTypeId is an int here but a String in LoginResponse.
	 */
	private int DeviceTypeId;
}
