/*
 * Wraps a status string with a list of ActivityLogResponse entries, one level above
 * ActivityLogResponse in the nesting. Both fields start null until a setter assigns them.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.ArrayList;

public class ActivityLogMainResponse {

	private ArrayList<ActivityLogResponse> VerifierBusinessDocumentsList;

	private String Status;

	public ArrayList<ActivityLogResponse> getVerifierBusinessDocumentsList() {
		return VerifierBusinessDocumentsList;
	}

	public void setVerifierBusinessDocumentsList(ArrayList<ActivityLogResponse> verifierBusinessDocumentsList) {
		VerifierBusinessDocumentsList = verifierBusinessDocumentsList;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
