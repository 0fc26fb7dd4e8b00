/*
 * Holds one entry of a document verification list: the document id, type, name and alternate name,
 * access and requirement codes, instructions, business id, display position, and selected and
 * uploaded flags. Getters return fields as stored, and setters replace them without checks.
 */
package com.pelmerex.paywow.verifier.core;

public class pw_DocumentVerificationList {
    private long VerificationDocumentId;
    private long DocumentType;
    private String DocumentName;
    /**
     * OtherDocumentName is kept apart from DocumentName; neither replaces the other when empty or
     * null.
     */
    private String OtherDocumentName;
    private long AccessType;
    private String Instructions;
    private long DocumentRequirement;
    private String BusinessId;
    /**
     * DisplayOrder is a plain int that the class never compares or sorts by, so ordering is up to
     * callers, and a new instance reports 0.
     */
    private int DisplayOrder;
    /**
     * Both flags start false.
     */
    private boolean IsSelected;
    private boolean IsUploaded;

    /**
     * The get-prefixed boolean accessors make bean introspection report these as isSelected and
     * isUploaded.
     */
    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public boolean getIsUploaded() {
        return IsUploaded;
    }

    public void setIsUploaded(boolean uploaded) {
        IsUploaded = uploaded;
    }

    public long getVerificationDocumentId() {
        return VerificationDocumentId;
    }

    public void setVerificationDocumentId(long verificationDocumentId) {
        VerificationDocumentId = verificationDocumentId;
    }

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

    public String getOtherDocumentName() {
        return OtherDocumentName;
    }

    public void setOtherDocumentName(String otherDocumentName) {
        OtherDocumentName = otherDocumentName;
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
}
