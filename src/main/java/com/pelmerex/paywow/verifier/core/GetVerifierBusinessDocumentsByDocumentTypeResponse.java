/*
 * Holds a status, a list of VerifierBusinessDocsList entries and a Vector of Messages; the list
 * and the messages start null.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.List;
import java.util.Vector;

public class GetVerifierBusinessDocumentsByDocumentTypeResponse {
    /**
     * Status and the list are public, so callers can read or replace them without the accessors;
     * only Messages is private.
     */
    public String Status;
    public List<VerifierBusinessDocsList> VerifierBusinessDocsList = null;

    public List<VerifierBusinessDocsList> getVerifierBusinessDocsList() {
        return VerifierBusinessDocsList;
    }

    public void setVerifierBusinessDocsList(List<VerifierBusinessDocsList> verifierBusinessDocsList) {
        VerifierBusinessDocsList = verifierBusinessDocsList;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Vector<Messages> getMessages() {
        return Messages;
    }

    public void setMessages(Vector<Messages> messages) {
        Messages = messages;
    }

    private Vector<Messages> Messages=null;

}
