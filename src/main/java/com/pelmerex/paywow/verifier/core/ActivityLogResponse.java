/*
 * Describes one submission: its id, its submission time kept as plain text, and the
 * VerifierBusinessDocumentsDetails entries it holds. ActivityLogMainResponse keeps a list of
 * these, and all three fields start null.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.ArrayList;

public class ActivityLogResponse {

	private ArrayList<VerifierBusinessDocumentsDetails> DocumentsList;
	private String SubmissionId;
	private String SubmittedOn;


	public ArrayList<VerifierBusinessDocumentsDetails> getDocumentsList() {
		return DocumentsList;
	}

	public void setDocumentsList(ArrayList<VerifierBusinessDocumentsDetails> documentsList) {
		DocumentsList = documentsList;
	}

	public String getSubmissionId() {
		return SubmissionId;
	}

	public void setSubmissionId(String submissionId) {
		SubmissionId = submissionId;
	}

	public String getSubmittedOn() {
		return SubmittedOn;
	}

	public void setSubmittedOn(String submittedOn) {
		SubmittedOn = submittedOn;
	}
}
