/*
 * Wraps the Room DAOs from AppDatabase for requested verification documents, document categories
 * and captured document images, mostly keyed by business id and document type. Every database call
 * runs inside an AsyncTask whose result is awaited with get(), so each public method blocks its
 * caller until the work finishes and then returns the data directly. Each method catches
 * exceptions and prints them; queries then return null (false for checkAnyOneSelected) and writes
 * return silently. saveRequestedDocument upserts the requested list and rebuilds the category
 * table from it. Later calls flag selections and store captured image paths, and
 * validateFileUploadedToS3 turns uploaded images into submission records.
 */
package com.pelmerex.paywow.verifier.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.pelmerex.paywow.verifier.Constants;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.DocumentCount;
import com.pelmerex.paywow.verifier.core.DocumentVerificationList;
import com.pelmerex.paywow.verifier.core.VerifierBusinessDocumentsDetails;
import com.pelmerex.paywow.verifier.core.VerifierDocuments;
import com.pelmerex.paywow.verifier.core.pw_DocumentCategory;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.room_db.AppDatabase;
import com.pelmerex.paywow.verifier.utils.AndroidDeviceInfo;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.EnumUtils;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Business repository to save all document related
 * data in local database.
 */

public class DocumentRepository {

    /* Function to insert Document Verification list in table
     * and then rebuild the document category list.
     * */
    public static void saveRequestedDocument(final Context mContext, final String businessId, final Vector<DocumentVerificationList> documentVerificationList, DocumentCount documentCount, VerifierDocuments verifierDocuments) {
        // The try covers only the upsert, so a failure partway leaves earlier rows written and
        // still lets saveCategoryList run below on whatever the table then holds.
        try {
            // execute().get() waits for the background loop, so every upsert has completed, or one
            // has thrown, before the category rebuild starts.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // Each incoming entry is matched to a stored row by business id plus
                    // verification document id, so sending the same id twice updates one row
                    // rather than adding a second.
                    for (int i = 0; i < documentVerificationList.size(); i++) {
                        pw_DocumentVerificationList mPastEntry = AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().
                                getDocumentVerificationListByBusinessVerificationDocumentId(businessId, documentVerificationList.get(i).getVerificationDocumentId());
                        // Reusing the stored row keeps any columns this loop does not overwrite; a
                        // fresh object is used only when the lookup above found nothing.
                        pw_DocumentVerificationList mCurrentListData = mPastEntry == null ? new pw_DocumentVerificationList() : mPastEntry;
                        mCurrentListData.setVerificationDocumentId(documentVerificationList.get(i).getVerificationDocumentId());
                        mCurrentListData.setBusinessId(businessId);
                        mCurrentListData.setAccessType(documentVerificationList.get(i).getAccessType());
                        mCurrentListData.setDocumentName(documentVerificationList.get(i).getDocumentName());
                        mCurrentListData.setDocumentType(documentVerificationList.get(i).getDocumentType());
                        mCurrentListData.setInstructions(documentVerificationList.get(i).getInstructions());
                        mCurrentListData.setDisplayOrder(documentVerificationList.get(i).getDisplayOrder());
                        // Written once per entry, so a list of n entries costs n lookups and n
                        // writes, all on the one background thread.
                        AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().insertOrUpdateRequestedDocument(mCurrentListData);
                    }
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the upsert whatever its outcome, because the category table is derived
        // entirely from the verification list rows now stored for this business.
        saveCategoryList(mContext, businessId, documentCount, verifierDocuments);
    }

    /* Function to delete back side items from the document verification list table
     * for the fixed set of verification document ids below.
     * */
    public static void deleteBackSide(final Context mContext, final String businessId) {
        try {
            // All the deletes below share one background task and are awaited together, so the
            // caller sees either all of them done or the printed exception.
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // Rows are removed for this fixed list of verification document ids, one DAO call
                    // each. If one call throws, the remaining deletes are skipped and the earlier
                    // ones stay done.
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 2L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 4L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 5L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 6L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 8L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 9L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 10L);
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().deleteBackSide(businessId, 11L);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Function to delete document category list
     * Used in: DocumentRepository.saveCategoryList
     * */
    private static void deleteDocumentCategory(final Context mContext, final String businessId) {
        // Clears every category row for the business so that saveCategoryList can rebuild the
        // table from scratch with no types left over from an earlier list.
        try {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // Scoped by business id only; categories of other businesses are untouched.
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentCategoryDao().deleteDocumentCategory(businessId);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* Function to get pw_DocumentVerificationList
     * by business id and verification document id
     * */
    public static pw_DocumentVerificationList getDocumentVerificationListByBusinessVerificationDocumentId(final Context mContext, final String businessId,
                                                                                                         final long verificationDocumentId) {
        try {
            // Returns the single stored row for this business and verification document id, or
            // null when none matches or the lookup throws.
            return new AsyncTask<Void, Void, pw_DocumentVerificationList>() {
                @Override
                protected pw_DocumentVerificationList doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().
                            getDocumentVerificationListByBusinessVerificationDocumentId(businessId, verificationDocumentId);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to insert Document Category list in local db
     * Used in: DocumentRepository.saveRequestedDocument
     * */
    private static void saveCategoryList(final Context mContext, final String businessId, DocumentCount documentCount, VerifierDocuments verifierDocuments) {
        try {
            // The delete must come first; without it the inserts below would be added on top of
            // the previous category rows.
            deleteDocumentCategory(mContext, businessId);
            // The helper yields one entry per verification list row, not per distinct type, so a
            // type with three requested documents gives three entries here, each passed to
            // insertDocumentCategory.
            final Vector<pw_DocumentCategory> documentCategoryList = getRequestedDocumentCategoryList(mContext, businessId);
            // A null list (the helper's task threw) or an empty one leaves the category table
            // empty after the delete above.
            if (documentCategoryList != null && documentCategoryList.size() > 0) {
                for (int i = 0; i < documentCategoryList.size(); i++) {
                    // A new object is built instead of inserting the helper's entry, so that
                    // counts, documents and a name can be attached to it.
                    final pw_DocumentCategory mDocumentCategory = new pw_DocumentCategory();
                    mDocumentCategory.setBusinessId(documentCategoryList.get(i).getBusinessId());
                    mDocumentCategory.setDocumentType(documentCategoryList.get(i).getDocumentType());
                    // 995: personal, 1352: business, 1353: bank verification documents
                    if (documentCategoryList.get(i).getDocumentType() == 995L) {
                        // documentCount and verifierDocuments are read only for the three types
                        // tested here; for any other type neither setter is called, and only the
                        // business id, type and name are set.
                        mDocumentCategory.setSubmittedDocumentCount(documentCount.getPersonalVerificationDocuments());
                        mDocumentCategory.setVerifierDocuments(verifierDocuments.getPersonalDocument());
                    } else if (documentCategoryList.get(i).getDocumentType() == 1352L) {
                        mDocumentCategory.setSubmittedDocumentCount(documentCount.getBusinessVerificationDocuments());
                        mDocumentCategory.setVerifierDocuments(verifierDocuments.getBusinessDocument());
                    } else if (documentCategoryList.get(i).getDocumentType() == 1353L) {
                        mDocumentCategory.setSubmittedDocumentCount(documentCount.getBankVerificationDocuments());
                        mDocumentCategory.setVerifierDocuments(verifierDocuments.getBankDocument());
                    }
                    // The display name comes from EnumUtils for the type, so it is set for every
                    // entry, including types outside the three branches above.
                    mDocumentCategory.setDocumentCategoryName(EnumUtils.getCategoryName(documentCategoryList.get(i).getDocumentType()));
                    // Each insert is awaited before the next entry is built; if one throws, the
                    // outer catch stops the remaining inserts and the categories written so far
                    // stay.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentCategoryDao().insertDocumentCategory(mDocumentCategory);
                            return null;
                        }
                    }.execute().get();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /* Function to get the Document Category list
     * Used in: DocumentRepository.saveCategoryList
     * */
    private static Vector<pw_DocumentCategory> getRequestedDocumentCategoryList(final Context mContext, final String businessId) {
        try {
            // Builds the category seeds on a background thread from the stored verification list
            // rows of the business.
            return new AsyncTask<Void, Void, Vector<pw_DocumentCategory>>() {
                @Override
                protected Vector<pw_DocumentCategory> doInBackground(Void... voids) {
                    Vector<pw_DocumentCategory> documentCategoryList = new Vector<>();
                    List<pw_DocumentVerificationList> documentVerificationList = AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().getDocumentVerificationList(businessId);
                    // A null or empty DAO result skips the loop, so the method then returns an
                    // empty Vector rather than null.
                    if (documentVerificationList != null && documentVerificationList.size() > 0) {
                        for (int i = 0; i < documentVerificationList.size(); i++) {
                            pw_DocumentCategory mDocumentCategory = new pw_DocumentCategory();
                            // Only the type and business id are copied; counts, documents and
                            // names are filled in by saveCategoryList.
                            mDocumentCategory.setDocumentType(documentVerificationList.get(i).getDocumentType());
                            mDocumentCategory.setBusinessId(documentVerificationList.get(i).getBusinessId());
                            documentCategoryList.add(mDocumentCategory);
                        }
                    }
                    // Null is returned only when the task throws; an empty Vector means the
                    // business has no requested documents.
                    return documentCategoryList;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to get the Document Category  list
     * */
    public static List<pw_DocumentCategory> getDocumentCategoryList(final Context mContext, final String businessId) {
        try {
            // Reads the category rows written by saveCategoryList; null means the task threw, not
            // that none exist.
            return new AsyncTask<Void, Void, List<pw_DocumentCategory>>() {
                @Override
                protected List<pw_DocumentCategory> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentCategoryDao().getDocumentCategoryList(businessId);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to get the Document Category by document type
     * */
    public static pw_DocumentCategory getDocumentCategoryByDocumentType(final Context mContext, final String businessId, final long documentType) {
        try {
            // Looks up one category row by business and type, returning null when none matches or
            // the task throws.
            return new AsyncTask<Void, Void, pw_DocumentCategory>() {
                @Override
                protected pw_DocumentCategory doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentCategoryDao().getDocumentCategoryByDocumentType(businessId, documentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to get the requested Document list
     * */
    public static List<pw_DocumentVerificationList> getRequestedDocumentList(final Context mContext, final String businessId, final long documentType) {
        try {
            // Delegates to the DAO's getOnlyRequestedDocumentVerificationList filter for one
            // business and type, returning null if the task throws.
            return new AsyncTask<Void, Void, List<pw_DocumentVerificationList>>() {
                @Override
                protected List<pw_DocumentVerificationList> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().getOnlyRequestedDocumentVerificationList(businessId, documentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /* Function to update boolean value of Category
     * */
    public static void updateSelectedDocumentCategory(final Context mContext, final String businessId, final long documentType, final boolean isSelected) {
        try {
            // Writes the selection flag for one category, identified by business id and type, and
            // waits for it before returning.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    AppDatabase.getDatabase(mContext).getDocumentCategoryDao().updateSelectedDocumentCategory(businessId, documentType, isSelected);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* Function to update boolean value of document
     * */
    public static void updateDocumentSelectedOrNot(final Context mContext, final String businessId, final long DocumentType, final String DocumentName, final boolean isSelected, final String OtherDocumentName) {
        try {
            // Identifies the document by business, type and name, and passes OtherDocumentName
            // along with the flag so the DAO can store or match it.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    AppDatabase.getDatabase(mContext).getDocumentVerificationListDao().updateDocumentSelectedOrNot(businessId, DocumentType, DocumentName, isSelected, OtherDocumentName);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Function to get the is any one file selected or not
     * */
    public static boolean checkAnyOneSelected(final Context mContext, final String businessId, final long documentType) {
        try {
            // Answers whether the DAO reports any selected document for this business and type.
            return new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    List<pw_DocumentVerificationList> documentVerificationLists = AppDatabase.getDatabase(mContext).getDocumentVerificationListDao().checkAnyOneSelected(businessId, documentType);
                    // True when the DAO returns at least one row; false for a null or empty
                    // result, and false also when the task throws.
                    return documentVerificationLists != null && documentVerificationLists.size() > 0;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /* Function to get the user selected document from
     * pw_DocumentVerificationList list table on the behalf of
     * document type
     * */
    public static pw_DocumentVerificationList getUserSelectedDocumentByDocumentType(final Context mContext, final String businessId, final long documentType) {
        try {
            // Returns whichever row the DAO yields for this business and type, or null when none
            // exists or the task throws.
            return new AsyncTask<Void, Void, pw_DocumentVerificationList>() {
                @Override
                protected pw_DocumentVerificationList doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext).getDocumentVerificationListDao().getUserSelectedDocumentByDocumentType(businessId, documentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /* Function to delete all the submitted entries
     * for the given image id.
     * */
    public static void deleteAllSubmittedEntries(final Context mContext, final int imageId) {
        try {
            // Deletes image rows by image id alone; business and type play no part.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    AppDatabase.getDatabase(mContext).getDocumentImagesDao().deleteAllSubmittedEntries(imageId);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Function to get the user selected document list
     * marked for submission by the verifier.
     * */
    public static List<pw_DocumentVerificationList> getUserSelectedDocumentList(final Context mContext, final String businessId, final long documentType) {
        try {
            // Returns the DAO's list of selected documents for one business and type, or null if
            // the task throws.
            return new AsyncTask<Void, Void, List<pw_DocumentVerificationList>>() {
                @Override
                protected List<pw_DocumentVerificationList> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext).getDocumentVerificationListDao().getUserSelectedDocumentList(businessId, documentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /* Function to save the path of the document in local DB
     * after successfully capturing from the camera
     * */
    public static void saveDocumentLocalPaths(final Context mContext, final String businessId, final long DocumentType,
                                              final long documentVerificationId, final ArrayList<String> previewItems) {
        try {
            // The active user is read before the task starts so that its location can be copied
            // into each image row; with no active user, the location is left unset.
            final pw_Users user = UserRepository.getActiveUserDetail(mContext);
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... aVoid) {
                    // One lookup supplies the document name, other name and access type for every
                    // image; if no row matches, the first dereference throws, no image is saved
                    // and the error is only printed.
                    pw_DocumentVerificationList documentVerificationList = AppDatabase.getDatabase(mContext).getDocumentVerificationListDao()
                            .getDocumentVerificationListByDocumentVerificationId(businessId, DocumentType, documentVerificationId);
                    // One image row per preview path; an empty list inserts nothing and leaves the
                    // table unchanged.
                    for (int i = 0; i < previewItems.size(); i++) {
                        pw_DocumentImages mDocumentImages = new pw_DocumentImages();
                        mDocumentImages.setBusinessId(businessId);
                        mDocumentImages.setVerificationDocumentId(documentVerificationId);
                        mDocumentImages.setDocumentType(DocumentType);
                        mDocumentImages.setLocalPath(previewItems.get(i));
                        // The local name is derived from the path through UtilsClass.getKeyName,
                        // so two paths that yield the same key get the same local name.
                        mDocumentImages.setDocumentLocalName(UtilsClass.getKeyName(previewItems.get(i)));
                        mDocumentImages.setDocumentName(documentVerificationList.getDocumentName());
                        mDocumentImages.setOtherDocumentName(documentVerificationList.getOtherDocumentName());
                        if (user != null) {
                            mDocumentImages.setLocation(user.getLocation());
                        }
                        // The capture time is taken per image as the row is built, in epoch
                        // milliseconds; validateFileUploadedToS3 later formats it for submission.
                        mDocumentImages.setDocumentCapturedOn(System.currentTimeMillis());
                        mDocumentImages.setAccessType(documentVerificationList.getAccessType());
                        AppDatabase.getDatabase(mContext).getDocumentImagesDao().insertOrUpdateDocumentImages(mDocumentImages);
                    }
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Function to get the locally saved document paths,
     * matching the other document name when the document is "others"
     * */
    public static List<pw_DocumentImages> getLocalPathList(final Context mContext, final String businessId,
                                                           final long documentType, final String documentName,
                                                           final String otherDocumentName) {
        try {
            // Chooses between two DAO queries depending on whether this is the generic "others"
            // document.
            return new AsyncTask<Void, Void, List<pw_DocumentImages>>() {
                @Override
                protected List<pw_DocumentImages> doInBackground(Void... voids) {
                    // The match uses the localized R.string.others text and ignores case; only
                    // that name is also filtered by otherDocumentName, so separate "others"
                    // documents of one type keep separate image lists.
                    if (documentName.equalsIgnoreCase(mContext.getResources().getString(R.string.others)))
                        return AppDatabase.getDatabase(mContext).getDocumentImagesDao().
                                getLocalPathListWithOtherDocumentName(businessId, documentType, documentName, otherDocumentName);
                    else
                        return AppDatabase.getDatabase(mContext).getDocumentImagesDao().getLocalPathListWithoutOtherDocumentName(businessId, documentType, documentName);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to get the saved document images
     * for a document type
     * */
    public static List<pw_DocumentImages> getTotalDocumentsListByDocumentType(final Context mContext, final String businessId, final long documentType) {
        try {
            // Returns every stored image for the business and type, across all document names.
            return new AsyncTask<Void, Void, List<pw_DocumentImages>>() {
                @Override
                protected List<pw_DocumentImages> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext).getDocumentImagesDao().getTotalDocumentsListByDocumentType(businessId, documentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /* Function to delete document images from local db
     * */
    public static void deleteDataByImageId(final Context mContext, final pw_DocumentImages mDocumentImages) {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Counts the images stored under the same business, type and document name
                    // before deleting; the other document name is not part of this filter.
                    List<pw_DocumentImages> mDocumentImagesList = AppDatabase.getDatabase(mContext).getDocumentImagesDao().
                            getLocalPathListWithoutOtherDocumentName(mDocumentImages.getBusinessId(), mDocumentImages.getDocumentType(), mDocumentImages.getDocumentName());
                    // When this is the last image (size 1) or none are found, the document's
                    // selected and uploaded status is cleared; for example, with 2 images the
                    // status is kept and only the row goes.
                    if (mDocumentImagesList == null || mDocumentImagesList.size() <= 1)
                        AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().
                                updateDocumentSelectedAndUploadedStatus(mDocumentImages.getBusinessId(), mDocumentImages.getDocumentType(), mDocumentImages.getDocumentName(), false);
                    // The image row itself is deleted in every case, after any status change
                    // above.
                    AppDatabase.getDatabase(mContext).getDocumentImagesDao().deleteDataByImageId(mDocumentImages.getImageId());
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* Function to insert or update document images in local db
     * */
    public static void insertOrUpdateDocumentImages(final Context mContext, final pw_DocumentImages documentImages) {
        try {
            // Passes the caller's object straight to the DAO, so the stored row mirrors it field
            // for field.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    AppDatabase.getDatabase(mContext).getDocumentImagesDao().insertOrUpdateDocumentImages(documentImages);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /* Function to get path list user selected.
     * */
    public static List<pw_DocumentImages> getTotalLocalPathList(final Context mContext, final String businessId, final long DocumentType) {
        try {
            // Supplies the locally captured images that validateFileUploadedToS3 counts against
            // the uploaded ones.
            return new AsyncTask<Void, Void, List<pw_DocumentImages>>() {
                @Override
                protected List<pw_DocumentImages> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext).getDocumentImagesDao().getTotalLocalPathList(businessId, DocumentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to get the list of images uploaded to S3.
     * Used in: DocumentRepository.validateFileUploadedToS3
     * */
    private static List<pw_DocumentImages> getS3AmazonImagePathList(final Context mContext, final String businessId, final long DocumentType) {
        try {
            // Supplies the images that have an S3 path; its size is compared with the local list
            // to decide whether submission can go ahead.
            return new AsyncTask<Void, Void, List<pw_DocumentImages>>() {
                @Override
                protected List<pw_DocumentImages> doInBackground(Void... voids) {
                    return AppDatabase.getDatabase(mContext).getDocumentImagesDao().getS3AmazonImagePathList(businessId, DocumentType);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /* Function to validate whether all the locally saved files
     * were uploaded to S3; if so, builds the document details
     * list for submission, otherwise returns null.
     * */
    public static List<VerifierBusinessDocumentsDetails> validateFileUploadedToS3(final Context context, final String businessId, final long documentType,
                                                                                  final String comments) {
        try {
            // Looked up first because every record needs the user id.
            pw_Users user = UserRepository.getActiveUserDetail(context);
            // Without an active user, null is returned before any image query runs.
            if (user == null) return null;
            List<pw_DocumentImages> mLocallySavedPathList = getTotalLocalPathList(context, businessId, documentType);
            List<pw_DocumentImages> mAmazonListFilePath = getS3AmazonImagePathList(context, businessId, documentType);
            // One formatter, with a fixed English locale and 24-hour time to the second, formats
            // both the capture and the submission times.
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            List<VerifierBusinessDocumentsDetails> mVerifierBusinessDocumentsDetailsList = new ArrayList<>();
            // The check compares counts only: 3 local images and 3 S3 paths pass; 3 and 2, or
            // either list null, return null.
            if (mAmazonListFilePath != null && mLocallySavedPathList != null && mAmazonListFilePath.size() == mLocallySavedPathList.size()) {
                System.out.println("Call Api all files are uploaded" + mLocallySavedPathList.size() + " " + mAmazonListFilePath.size());
                // Records are built from the S3 list, so each one carries the uploaded path rather
                // than the local one.
                for (int i = 0; i < mAmazonListFilePath.size(); i++) {
                    VerifierBusinessDocumentsDetails mVerifierBusinessDocumentsDetails = new VerifierBusinessDocumentsDetails();
                    pw_DocumentImages pw_documentImages = mAmazonListFilePath.get(i);
                    // Every record gets Constants.CAPTURE here, whatever access type the image row
                    // stored.
                    mVerifierBusinessDocumentsDetails.setAccessType(Constants.CAPTURE);
                    mVerifierBusinessDocumentsDetails.setBusinessId(pw_documentImages.getBusinessId());
                    mVerifierBusinessDocumentsDetails.setUserId(user.getUserId());
                    mVerifierBusinessDocumentsDetails.setVerificationDocumentId(pw_documentImages.getVerificationDocumentId());
                    mVerifierBusinessDocumentsDetails.setDocumentType(pw_documentImages.getDocumentType());
                    // For the localized "others" name the user-entered other document name is sent
                    // instead; a null document name throws here, and the method then returns null.
                    if (pw_documentImages.getDocumentName().equalsIgnoreCase(context.getResources().getString(R.string.others)))
                        mVerifierBusinessDocumentsDetails.setDocumentName(pw_documentImages.getOtherDocumentName());
                    else
                        mVerifierBusinessDocumentsDetails.setDocumentName(pw_documentImages.getDocumentName());
                    mVerifierBusinessDocumentsDetails.setDocumentPath(pw_documentImages.getS3AmazonImagePath());
                    // Capture time comes from the stored epoch milliseconds; submission time, set
                    // on the next line, is the current time for each record.
                    mVerifierBusinessDocumentsDetails.setDocumentCapturedOn(DateUtilityClass.getLongToString(pw_documentImages.getDocumentCapturedOn(), DATE_FORMAT));
                    mVerifierBusinessDocumentsDetails.setSubmittedOn(DATE_FORMAT.format(new Date()));
                    mVerifierBusinessDocumentsDetails.setLocation(pw_documentImages.getLocation());
                    mVerifierBusinessDocumentsDetails.setComments(comments);
                    // The IP address is looked up again for every record, each time through
                    // AndroidDeviceInfo.
                    mVerifierBusinessDocumentsDetails.setIPAddress(AndroidDeviceInfo.getIpAddress(context));
                    mVerifierBusinessDocumentsDetailsList.add(mVerifierBusinessDocumentsDetails);
                }
                // A full list is returned only when every image was converted; any exception
                // inside the loop drops the partial list and yields null.
                return mVerifierBusinessDocumentsDetailsList;
            } else
                return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /* Function to set all the documents not selected.
     * */
    public static void setIsSelectedFalse(final Context mContext) {
        try {
            // Resets the selection flag through one DAO call and waits for it to finish.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The DAO call takes no business id or document type, so this reset is not
                    // scoped by either of them.
                    AppDatabase.getDatabase(mContext.getApplicationContext()).getDocumentVerificationListDao().setIsSelectedFalse();
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
