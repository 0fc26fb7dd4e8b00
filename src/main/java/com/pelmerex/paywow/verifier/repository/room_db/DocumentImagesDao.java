/*
 * Declares reads of pw_DocumentImages lists for a business id and document type, some narrowed by
 * local path, S3 image path or other-document name. It also declares writes that insert or update
 * one image, delete one by image id, and delete submitted entries by document verification history
 * id.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import com.pelmerex.paywow.verifier.core.pw_DocumentImages;

import java.util.List;

public interface DocumentImagesDao {

    public List<pw_DocumentImages> getTotalLocalPathList(String businessId, long documentType);

    public List<pw_DocumentImages> getLocalPathListWithoutOtherDocumentName(String businessId, long documentType, String defaultOtherDocName);

    public List<pw_DocumentImages> getLocalPathListWithOtherDocumentName(String businessId, long documentType, String defaultOtherDocName, String otherDocName);

    public List<pw_DocumentImages> getS3AmazonImagePathList(String businessId, long documentType);

    public List<pw_DocumentImages> getTotalDocumentsListByDocumentType(String businessId, long documentType);

    public List<pw_DocumentImages> getImageListByOtherDocName(String businessId, long documentType, String otherDocName);

    public void deleteDataByImageId(int documentImageId);

    public void insertOrUpdateDocumentImages(pw_DocumentImages documentImages);

    public void deleteAllSubmittedEntries(int documentVerificationHistoryId);
}
