/*
 * Describes one state by name, id and code, all held as strings.
 */
package com.pelmerex.paywow.verifier.core;

public class State {

    /**
     * Fields have no access modifier, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String StateName;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    String StateId;
    String StateCode;

}
