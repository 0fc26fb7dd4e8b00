/*
 * Describes one document image: its verification document id, business, type, requirement and
 * access codes, names, location, and capture and submission times, plus an s3AmazonImagePath
 * string beside a local name and path. Getters return fields as stored, and setters replace them
 * without checks.
 */
package com.pelmerex.paywow.verifier.core;

public class pw_DocumentImages {
    private long VerificationDocumentId;
    private String BusinessId;
    private long DocumentType;
    private long DocumentRequirement;
    private long AccessType;
    private String DocumentName;
    private String Location;
    /**
     * OtherDocumentName is a second name string kept beside DocumentName; the class does not
     * choose between them.
     */
    private String OtherDocumentName;
    /**
     * Capture and submission times are long here, while the other document classes keep them as
     * strings, so values moving between them need conversion; this class fixes no unit.
     */
    private long DocumentCapturedOn;
    private long DocumentSubmittedOn;
    /**
     * ImageId is an int while VerificationDocumentId is a long.
     */
    private int ImageId;
    /**
     * The lowercase field name gives the accessors getS3AmazonImagePath and setS3AmazonImagePath.
     * The setter needs this. because its parameter has the same name.
     */
    private String s3AmazonImagePath;
    private String DocumentLocalName;
    private String LocalPath;

    public long getDocumentRequirement() {
        return DocumentRequirement;
    }

    public void setDocumentRequirement(long documentRequirement) {
        DocumentRequirement = documentRequirement;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public long getDocumentCapturedOn() {
        return DocumentCapturedOn;
    }

    public void setDocumentCapturedOn(long documentCapturedOn) {
        DocumentCapturedOn = documentCapturedOn;
    }

    public long getDocumentSubmittedOn() {
        return DocumentSubmittedOn;
    }

    public void setDocumentSubmittedOn(long documentSubmittedOn) {
        DocumentSubmittedOn = documentSubmittedOn;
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

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }

    /**
     * LocalPath and DocumentLocalName are independent strings; neither is built from the other or
     * from s3AmazonImagePath.
     */
    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public String getDocumentLocalName() {
        return DocumentLocalName;
    }

    public void setDocumentLocalName(String documentLocalName) {
        DocumentLocalName = documentLocalName;
    }

    public String getS3AmazonImagePath() {
        return s3AmazonImagePath;
    }

    public void setS3AmazonImagePath(String s3AmazonImagePath) {
        this.s3AmazonImagePath = s3AmazonImagePath;
    }

    public long getVerificationDocumentId() {
        return VerificationDocumentId;
    }

    public void setVerificationDocumentId(long verificationDocumentId) {
        VerificationDocumentId = verificationDocumentId;
    }

    public String getBusinessId() {
        return BusinessId;
    }

    public void setBusinessId(String businessId) {
        BusinessId = businessId;
    }
}
