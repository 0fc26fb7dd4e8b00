/*
 * Holds one business document record for verification as a mutable bean: identifiers, type, access
 * and requirement codes as long numbers, flags for deletion and resubmission, and capture,
 * submission and creation times kept as strings. Each getter returns its field as stored, and each
 * setter overwrites it with no check, so nulls and any numeric code pass through unchanged.
 * Nothing is derived or validated inside the class. Any rule on these values lives in the code
 * that fills or reads it.
 */
package com.pelmerex.paywow.verifier.core;

public class VerifierBusinessDocumentsDetails {
    /**
     * The ids and codes are long, so a new instance reports 0 for each until it is set, and a
     * caller cannot tell an unset id from a stored 0.
     */
    private long VerifierBusinessDocumentId;
    private String BusinessId;
    private long DocumentType;
    private String DocumentName;
    private long AccessType;
    private String Instructions;
    private long DocumentRequirement;
    private long VerifierBusinessDocumentDetailId;
    private String IPAddress;
    /**
     * Both flags start false on a new instance.
     */
    private boolean IsDeleted;
    private boolean IsReSubmitted;
    private String DocumentPath;
    private String Password;
    /**
     * The capture, submission and creation times are strings, so the class does no parsing or
     * ordering, and their format is whatever the caller sets.
     */
    private String DocumentCapturedOn;
    private String SubmissionId;
    private String SubmittedOn;
    private String Location;
    private String CreatedTimeStamp;
    private String FileName;
    private String Comments;
    private long VerificationDocumentId;
    private long Status;
    private String UserId;

    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field unset.
     */
    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public long getVerifierBusinessDocumentId() {
        return VerifierBusinessDocumentId;
    }

    public void setVerifierBusinessDocumentId(long verifierBusinessDocumentId) {
        VerifierBusinessDocumentId = verifierBusinessDocumentId;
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

    public long getVerifierBusinessDocumentDetailId() {
        return VerifierBusinessDocumentDetailId;
    }

    public void setVerifierBusinessDocumentDetailId(long verifierBusinessDocumentDetailId) {
        VerifierBusinessDocumentDetailId = verifierBusinessDocumentDetailId;
    }

    /**
     * isReSubmitted and setReSubmitted follow the JavaBeans boolean pattern, so bean introspection
     * sees the property as reSubmitted, not IsReSubmitted; renaming either method changes that
     * property name.
     */
    public boolean isReSubmitted() {
        return IsReSubmitted;
    }

    public void setReSubmitted(boolean reSubmitted) {
        IsReSubmitted = reSubmitted;
    }

    /**
     * Same pattern: the bean property is deleted.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String documentPath) {
        DocumentPath = documentPath;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getDocumentCapturedOn() {
        return DocumentCapturedOn;
    }

    public void setDocumentCapturedOn(String documentCapturedOn) {
        DocumentCapturedOn = documentCapturedOn;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getCreatedTimeStamp() {
        return CreatedTimeStamp;
    }

    public void setCreatedTimeStamp(String createdTimeStamp) {
        CreatedTimeStamp = createdTimeStamp;
    }

    public long getVerificationDocumentId() {
        return VerificationDocumentId;
    }

    public void setVerificationDocumentId(long verificationDocumentId) {
        VerificationDocumentId = verificationDocumentId;
    }

    /**
     * Status is a raw long code; the setter accepts any value, including negatives.
     */
    public long getStatus() {
        return Status;
    }

    public void setStatus(long status) {
        Status = status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
