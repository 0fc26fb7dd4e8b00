/*
 * Describes one verification document: its id, name, instructions, owning business id, display
 * order and three numeric codes for type, access and requirement. Numeric fields start at 0 and
 * strings at null, and the setters store values without checks.
 */
package com.pelmerex.paywow.verifier.core;

public class DocumentVerificationList {
	private long DocumentType;

	/**
	 * The id is a long here, while VerifierBusinessDocsList keeps VerificationDocumentId as an int
	 * with a maximum of 2,147,483,647. Only ids up to that value fit both classes.
	 */
	public long getVerificationDocumentId() {
		return VerificationDocumentId;
	}

	public void setVerificationDocumentId(long verificationDocumentId) {
		VerificationDocumentId = verificationDocumentId;
	}

	private long VerificationDocumentId;

	public long getDocumentType() {
		return DocumentType;
	}

	public void setDocumentType(long documentType) {
		DocumentType = documentType;
	}

	public String getDocumentName() {
		return DocumentName;
	}

	public void setDocumentName(String documentName) {
		DocumentName = documentName;
	}

	public long getAccessType() {
		return AccessType;
	}

	public void setAccessType(long accessType) {
		AccessType = accessType;
	}

	public String getInstructions() {
		return Instructions;
	}

	public void setInstructions(String instructions) {
		Instructions = instructions;
	}

	public long getDocumentRequirement() {
		return DocumentRequirement;
	}

	public void setDocumentRequirement(long documentRequirement) {
		DocumentRequirement = documentRequirement;
	}

	public String getBusinessId() {
		return BusinessId;
	}

	public void setBusinessId(String businessId) {
		BusinessId = businessId;
	}

	public int getDisplayOrder() {
		return DisplayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		DisplayOrder = displayOrder;
	}

	private String DocumentName;

	private long AccessType;

	private String Instructions;

	private long DocumentRequirement;

	private String BusinessId;

	private int DisplayOrder;
}
