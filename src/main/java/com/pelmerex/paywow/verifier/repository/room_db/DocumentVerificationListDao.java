/*
 * Declares access to pw_DocumentVerificationList rows. Every method except setIsSelectedFalse
 * takes a business id, and most also take a document type. Reads return a business's full list,
 * rows filtered to requested or user-selected documents, or a single row found by document
 * verification id or verification document id. Writes insert or update a requested document, clear
 * the selected flag without any business filter, update upload and selection state by document
 * name, and delete a back-side entry by verification document id.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;

import java.util.List;

public interface DocumentVerificationListDao {

    public List<pw_DocumentVerificationList> getDocumentVerificationList(String businessId);

    public pw_DocumentVerificationList getDocumentVerificationListByDocumentVerificationId(String businessId, long documentType, long documentVerificationId);

    public pw_DocumentVerificationList getDocumentVerificationListByBusinessVerificationDocumentId(String businessId, long verificationDocumentId);

    public void insertOrUpdateRequestedDocument(pw_DocumentVerificationList documentVerificationList);

    public void setIsSelectedFalse();

    public List<pw_DocumentVerificationList> getOnlyRequestedDocumentVerificationList(String businessId, long documentType);

    public List<pw_DocumentVerificationList> getUserSelectedDocumentList(String businessId, long documentType);

    public pw_DocumentVerificationList getUserSelectedDocumentByDocumentType(String businessId, long documentType);

    public void updateUploadedStatus(String businessId, long documentType, long verificationDocumentId, String documentName, boolean isSelected, String otherDocumentName);

    public List<pw_DocumentVerificationList> checkAnyOneSelected(String businessId, long documentType);

    public void deleteBackSide(String businessId, long verificationDocumentId);

    public void updateDocumentSelectedOrNot(String businessId, long documentType, String documentName, boolean isSelected, String otherDocumentName);

    public void updateDocumentSelectedAndUploadedStatus(String businessId, long documentType, String documentName, boolean isSelected);
}
