/*
 * Holds a business's name, id, owning user id, postal address with state id, name and code, EIN,
 * and active and deleted flags as a mutable bean. Getters return fields as stored, and setters
 * replace them without checks.
 */
package com.pelmerex.paywow.verifier.core;

public class pw_Business {
    private String BusinessName;
    /**
     * Only BusinessId starts as an empty string, so getBusinessId on a new instance returns a
     * non-null value, while the other String getters return null until set.
     */
    private String BusinessId = "";
    private String UserId;
    private String AddressLine1;
    private String AddressLine2;
    private String City;
    private String StateName;
    private String ZipCode;
    /**
     * StateId is an int with default 0 and is kept apart from StateName and StateCode; setting one
     * does not update the others.
     */
    private int StateId;
    private String StateCode;
    private String EIN;
    private boolean isActive;
    private boolean IsDeleted;

    public String getEIN() {
        return EIN;
    }

    /**
     * this. is needed here because the parameter shadows the field of the same name.
     */
    public void setEIN(String EIN) {
        this.EIN = EIN;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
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

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    /**
     * getIsActive and getIsDeleted use get rather than is, so bean introspection exposes them as
     * isActive and isDeleted.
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
}
