/*
 * Refreshes the requested-document list for a business and then shows HomeFragment in the
 * dashboard container. An invalid business id skips the request and navigates immediately.
 * Otherwise a progress indicator is shown and BusinessDocumentVerification is started. Both
 * callbacks navigate home and hide the progress. On success with a non-empty list, the documents
 * are saved for that business and deleteBackSide is called for it.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.DocumentList;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.utils.UtilProgress;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.ProgressDialog.MaterialProgress;
import com.pelmerex.paywow.verifier.webservices.service_classes.BusinessDocumentVerification;

public class ApiHome {
    public static void getBusinessDocumentVerification(Context mContext, FragmentManager fm, ProgressBar materialProgress, String businessId) {
        if (UtilsClass.isValidString(businessId)) {
            MaterialProgress progress = new MaterialProgress(mContext);
            // BusinessSelection passes null for materialProgress; the MaterialProgress dialog
            // built here is passed alongside it.
            UtilProgress.showProgress(mContext, materialProgress, progress, false);

            BusinessDocumentVerification documentVerification = new BusinessDocumentVerification();
            documentVerification.businessDocumentVerification(mContext, businessId);
            documentVerification.setOnResultListener(new BusinessDocumentVerification.OnBusinessDocumentVerification() {
                @Override
                public void onResultSuccess(DocumentList data) {
                    // The home transaction is issued before the documents are saved.
                    navigateToHomePage(mContext, fm);
                    UtilProgress.hideProgress(mContext, materialProgress, progress);
                    // A null or empty result saves nothing and deletes nothing, so previously
                    // stored documents for the business remain.
                    if (data != null && data.getVerifierDocumentList() != null && data.getVerifierDocumentList().size() > 0) {
                        DocumentRepository.saveRequestedDocument(mContext, businessId, data.getVerifierDocumentList(), data.getDocumentCount(), data.getVerifierDocuments());
                        DocumentRepository.deleteBackSide(mContext, businessId);
                    }
                }

                @Override
                public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                    navigateToHomePage(mContext, fm);
                    UtilProgress.hideProgress(mContext, materialProgress, progress);
                    UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
                }
            });
        } else {
            navigateToHomePage(mContext, fm);
        }
    }

    private static void navigateToHomePage(Context mContext, FragmentManager fm) {
        UtilsClass.beginFragmentTransaction(new HomeFragment(mContext), fm, R.id.dashboardContainer);
    }
}
