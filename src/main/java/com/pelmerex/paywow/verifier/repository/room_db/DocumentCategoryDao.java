/*
 * Declares operations on document categories keyed by business id, and also by document type for
 * single rows: insert, delete per business, toggle selection, and two reads.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import com.pelmerex.paywow.verifier.core.pw_DocumentCategory;

import java.util.List;

public interface DocumentCategoryDao {

    public void insertDocumentCategory(pw_DocumentCategory documentCategoryEntity);

    public void deleteDocumentCategory(String businessId);

    public void updateSelectedDocumentCategory(String businessId, long documentType, boolean isSelected);

    public List<pw_DocumentCategory> getDocumentCategoryList(String businessId);

    public pw_DocumentCategory getDocumentCategoryByDocumentType(String businessId, long documentType);
}
