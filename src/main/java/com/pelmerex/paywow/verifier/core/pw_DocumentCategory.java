/*
 * Holds one document category for a business: its type code, a name, a selection flag and two
 * counts, as a mutable bean with pass-through accessors.
 */
package com.pelmerex.paywow.verifier.core;

public class pw_DocumentCategory {
    /**
     * Starts as an empty string rather than null.
     */
    private String BusinessId = "";
    private long DocumentType;
    private String DocumentCategoryName;
    private boolean Selected;
    /**
     * Both counts are plain ints set by callers. Nothing here computes SubmittedDocumentCount, and
     * VerifierDocuments is an int count, not a list.
     */
    private  int SubmittedDocumentCount;
    private int VerifierDocuments = 0;

    public int getSubmittedDocumentCount() {
        return SubmittedDocumentCount;
    }

    public void setSubmittedDocumentCount(int submittedDocumentCount) {
        SubmittedDocumentCount = submittedDocumentCount;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public long getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(long documentType) {
        DocumentType = documentType;
    }

    public String getDocumentCategoryName() {
        return DocumentCategoryName;
    }

    public void setDocumentCategoryName(String documentCategoryName) {
        DocumentCategoryName = documentCategoryName;
    }

    /**
     * The is/set pair gives the bean property selected.
     */
    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public int getVerifierDocuments() {
        return VerifierDocuments;
    }

    public void setVerifierDocuments(int verifierDocuments) {
        VerifierDocuments = verifierDocuments;
    }
}
