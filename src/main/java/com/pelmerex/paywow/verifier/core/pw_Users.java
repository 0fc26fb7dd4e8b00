/*
 * Holds a user's session and profile data as a mutable bean: ids, email, contact name, language
 * preference, access and refresh tokens with expiry values, status, login response type, a device
 * id, the last location with its timestamp, and a vector of Messages. Getters return fields as
 * stored, and setters replace them without checks. Nothing here checks token expiry or keeps
 * tokens and expiry values in step.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class pw_Users {
    private String BusinessId;
    private boolean isActive;
    private String EmailAddress;
    private int UserDeviceId;
    private String ContactName;
    private String LanguagePreference;
    private String AccessToken;
    private String UserInfoKey;
    private String Status;
    private String LoginResponseType;
    private boolean IsDeleted;
    /**
     * The field has the same name as its element type. In type positions such as Vector<Messages>
     * the name means the type, and in expressions inside this class it means the field.
     */
    private Vector<Messages> Messages;
    /**
     * Only UserId starts as an empty string; the other String fields start null.
     */
    private String UserId = "";
    private String UpdateTimeStamp;
    private String RefreshToken;
    /**
     * AccessTokenExpiryIn and AccessTokenExpiryTimeStamp are separate strings. setAccessToken and
     * setRefreshToken update neither, so a caller storing new tokens must set them itself.
     */
    private String AccessTokenExpiryIn;
    private String AccessTokenExpiryTimeStamp;
    /**
     * LocationTimeStamp is a long while Location is a string, and setting one leaves the other as
     * it was.
     */
    private long LocationTimeStamp;
    private String Location;

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        UpdateTimeStamp = updateTimeStamp;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    /**
     * getIsActive and getIsDeleted give the bean properties isActive and isDeleted.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        isActive = active;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    /**
     * Returns the stored Vector itself, not a copy, so changes a caller makes to it show in this
     * object; it is null until setMessages runs.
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

    public String getLoginResponseType() {
        return LoginResponseType;
    }

    public void setLoginResponseType(String loginResponseType) {
        LoginResponseType = loginResponseType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUserInfoKey() {
        return UserInfoKey;
    }

    public void setUserInfoKey(String userInfoKey) {
        UserInfoKey = userInfoKey;
    }

    public int getUserDeviceId() {
        return UserDeviceId;
    }

    public void setUserDeviceId(int userDeviceId) {
        UserDeviceId = userDeviceId;
    }

    public long getLocationTimeStamp() {
        return LocationTimeStamp;
    }

    public void setLocationTimeStamp(long locationTimeStamp) {
        LocationTimeStamp = locationTimeStamp;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        RefreshToken = refreshToken;
    }

    public String getAccessTokenExpiryIn() {
        return AccessTokenExpiryIn;
    }

    public void setAccessTokenExpiryIn(String accessTokenExpiryIn) {
        AccessTokenExpiryIn = accessTokenExpiryIn;
    }

    public String getAccessTokenExpiryTimeStamp() {
        return AccessTokenExpiryTimeStamp;
    }

    public void setAccessTokenExpiryTimeStamp(String accessTokenExpiryTimeStamp) {
        AccessTokenExpiryTimeStamp = accessTokenExpiryTimeStamp;
    }
}
