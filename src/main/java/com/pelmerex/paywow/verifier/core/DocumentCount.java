/*
 * Counts verification documents in three groups: personal, business and bank. Each count is an int
 * starting at 0, and the setters accept any int, negatives included, with no check.
 */
package com.pelmerex.paywow.verifier.core;

public class DocumentCount {

	private int PersonalVerificationDocuments;

	public int getPersonalVerificationDocuments() {
		return PersonalVerificationDocuments;
	}

	public void setPersonalVerificationDocuments(int personalVerificationDocuments) {
		PersonalVerificationDocuments = personalVerificationDocuments;
	}

	public int getBusinessVerificationDocuments() {
		return BusinessVerificationDocuments;
	}

	public void setBusinessVerificationDocuments(int businessVerificationDocuments) {
		BusinessVerificationDocuments = businessVerificationDocuments;
	}

	public int getBankVerificationDocuments() {
		return BankVerificationDocuments;
	}

	public void setBankVerificationDocuments(int bankVerificationDocuments) {
		BankVerificationDocuments = bankVerificationDocuments;
	}

	/**
	 * These two fields are declared after their accessors, which Java allows with no effect.
	 */
	private int BusinessVerificationDocuments;

	private int BankVerificationDocuments;
}
