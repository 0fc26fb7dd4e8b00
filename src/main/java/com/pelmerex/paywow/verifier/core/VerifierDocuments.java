/*
 * Holds three int counters, one each for personal, business and bank documents, as a mutable bean
 * whose setters overwrite values without checks.
 */
package com.pelmerex.paywow.verifier.core;

public class VerifierDocuments {
    /**
     * The explicit 0 matches Java's default for int, so a new instance reports zero for all three.
     */
    private int PersonalDocument = 0;
    private int BusinessDocument = 0;
    private int BankDocument = 0;

    public int getBankDocument() {
        return BankDocument;
    }

    public void setBankDocument(int bankDocument) {
        BankDocument = bankDocument;
    }

    public int getBusinessDocument() {
        return BusinessDocument;
    }

    public void setBusinessDocument(int businessDocument) {
        BusinessDocument = businessDocument;
    }

    public int getPersonalDocument() {
        return PersonalDocument;
    }

    public void setPersonalDocument(int personalDocument) {
        PersonalDocument = personalDocument;
    }
}
