/*
 * Carries one row of a verifier's document list as a mutable bean: document and detail ids, type
 * and access codes, a status with the admin id and time of its last update, and flags for
 * resubmission, deletion, source and notification. Getters return fields as stored, and setters
 * overwrite them without checks. Unlike VerifierBusinessDocumentsDetails, ids and codes here are
 * int and there are no password, instructions or requirement fields. Copying a long from that
 * class into these setters needs an explicit cast, and a value outside the int range changes when
 * cast.
 */
package com.pelmerex.paywow.verifier.core;

public class VerifierDocList {
    /**
     * The int ids start at 0 on a new instance and hold values up to 2147483647.
     */
    private int VerifierBusinessDocumentId;
    private String BusinessId;
    private int DocumentType;
    private String DocumentName;
    private int AccessType;
    private int VerifierBusinessDocumentDetailId;
    private boolean IsReSubmitted;
    private boolean IsDeleted;
    /**
     * All four flags start false and use is/set accessors, so bean introspection names them
     * reSubmitted, deleted, fromSecure and notified.
     */
    private boolean IsFromSecure;
    private boolean IsNotified;
    private String DocumentPath;
    private String FileName;
    private String DocumentCapturedOn;
    private String SubmissionId;
    private String SubmittedOn;
    private String Location;
    private String CreatedTimeStamp;
    private int VerificationDocumentId;
    private int Status;
    private String UserId;
    /**
     * setStatus does not touch AdminUserId or StatusUpdatedOn, so a caller changing the status
     * must set both itself if they are to match the new value.
     */
    private int AdminUserId;
    private String StatusUpdatedOn;

    public int getVerifierBusinessDocumentId() {
        return VerifierBusinessDocumentId;
    }

    public void setVerifierBusinessDocumentId(int verifierBusinessDocumentId) {
        VerifierBusinessDocumentId = verifierBusinessDocumentId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }

    public int getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(int documentType) {
        DocumentType = documentType;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public int getAccessType() {
        return AccessType;
    }

    public void setAccessType(int accessType) {
        AccessType = accessType;
    }

    public int getVerifierBusinessDocumentDetailId() {
        return VerifierBusinessDocumentDetailId;
    }

    public void setVerifierBusinessDocumentDetailId(int verifierBusinessDocumentDetailId) {
        VerifierBusinessDocumentDetailId = verifierBusinessDocumentDetailId;
    }

    public boolean isReSubmitted() {
        return IsReSubmitted;
    }

    public void setReSubmitted(boolean reSubmitted) {
        IsReSubmitted = reSubmitted;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isFromSecure() {
        return IsFromSecure;
    }

    public void setFromSecure(boolean fromSecure) {
        IsFromSecure = fromSecure;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String documentPath) {
        DocumentPath = documentPath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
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

    /**
     * Times here are strings set by the caller; the class neither parses nor compares them.
     */
    public String getCreatedTimeStamp() {
        return CreatedTimeStamp;
    }

    public void setCreatedTimeStamp(String createdTimeStamp) {
        CreatedTimeStamp = createdTimeStamp;
    }

    public int getVerificationDocumentId() {
        return VerificationDocumentId;
    }

    public void setVerificationDocumentId(int verificationDocumentId) {
        VerificationDocumentId = verificationDocumentId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * AdminUserId is an int while UserId is a String; each has its own setter, and neither is
     * filled from the other.
     */
    public int getAdminUserId() {
        return AdminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        AdminUserId = adminUserId;
    }

    public String getStatusUpdatedOn() {
        return StatusUpdatedOn;
    }

    public void setStatusUpdatedOn(String statusUpdatedOn) {
        StatusUpdatedOn = statusUpdatedOn;
    }

    /**
     * These flag accessors sit apart from the others but behave the same way, giving the bean
     * property notified.
     */
    public boolean isNotified() {
        return IsNotified;
    }

    public void setNotified(boolean notified) {
        IsNotified = notified;
    }
}
