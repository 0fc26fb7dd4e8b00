/*
 * Holds just a status and a Messages Vector that starts empty. The other response classes shown
 * declare these two fields themselves instead of extending this class.
 */
package com.pelmerex.paywow.verifier.core;

import java.util.Vector;

public class PayWowBaseResponse {

	private String Status;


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

	private Vector<Messages> Messages=new Vector<>();
}
