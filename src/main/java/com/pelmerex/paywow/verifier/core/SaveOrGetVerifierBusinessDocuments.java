/*
 * Holds a status string and a list of VerifierBusinessDocumentsDetails. The list starts null, so
 * getVerifierBusinessDocumentsDetails returns null until a setter assigns it, and since the field
 * is typed as List, any List implementation can be stored.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.List;

public class SaveOrGetVerifierBusinessDocuments {


    public List<VerifierBusinessDocumentsDetails> getVerifierBusinessDocumentsDetails() {
        return VerifierBusinessDocumentsDetails;
    }

    public void setVerifierBusinessDocumentsDetails(List<VerifierBusinessDocumentsDetails> verifierBusinessDocumentsDetails) {
        VerifierBusinessDocumentsDetails = verifierBusinessDocumentsDetails;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }


    private List<VerifierBusinessDocumentsDetails> VerifierBusinessDocumentsDetails=null;
    private String Status;

}
