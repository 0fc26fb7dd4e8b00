/*
 * Describes one message returned with a response: an error code, a priority, and a short and a
 * long text, all stored as strings that start null. The response classes here collect these in a
 * Vector or an ArrayList.
 */
package com.pelmerex.paywow.verifier.core;

public class Messages {

	private String ErrorCode;

	private String Priority;

	private String ShortMessage;



	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		Priority = priority;
	}

	public String getShortMessage() {
		return ShortMessage;
	}

	public void setShortMessage(String shortMessage) {
		ShortMessage = shortMessage;
	}

	public String getLongMessage() {
		return LongMessage;
	}

	public void setLongMessage(String longMessage) {
		LongMessage = longMessage;
	}

	private String LongMessage;
}
