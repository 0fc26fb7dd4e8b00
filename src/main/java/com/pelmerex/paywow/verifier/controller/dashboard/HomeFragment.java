/*
 * Shows the active business's name and address and one row for each document category stored for
 * it, with submitted and pending counts, and routes a tap on a row to the next page. onCreateView
 * binds the views, sets the toolbar title and side menu, loads the active business into pwBusiness
 * and then builds the rows. Every later step reads pwBusiness, so getActiveUsersAndBusiness must
 * run before getDocumentList. When the business has no state code, the address waits for a state
 * web lookup whose result is also saved. Tapping a verified category only shows a toast; any other
 * tap marks the category selected and opens either the first pending document's submit page or the
 * category's document list.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.Constants;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.submit_documents.SubmitDocumentsFragment;
import com.pelmerex.paywow.verifier.core.State;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_DocumentCategory;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.EnumUtils;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.utils.widget.ProgressDialog.MaterialProgress;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetStateByStateId;

import java.util.List;

public class HomeFragment extends Fragment {
    private View view;
    private Context mContext;
    private AnyTextView tvCompanyName, homeHelpText, businessAddress;
    private LinearLayout documentsListView, llBusinessDocumentAlert;
    private pw_Business pwBusiness;
    private MaterialProgress materialProgress;

    /**
     * Android needs a public no-argument constructor to recreate the fragment; mContext is then
     * set in onCreateView.
     */
    public HomeFragment() {
    }

    /**
     * Every method here uses mContext, which onCreateView sets again from the host activity.
     */
    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        initialization();
        setOnClickListeners();
        // Must run before getDocumentList, because that method and the row builder read pwBusiness
        // set here.
        getActiveUsersAndBusiness();
        getDocumentList();
        return view;
    }

    private void navigateToActivityLogPage() {
        UtilsClass.beginFragmentTransaction(new ActivityLogFragment(mContext, null), getFragmentManager(), R.id.dashboardContainer);
    }

    private void setOnClickListeners() {
        homeHelpText.setOnClickListener(v -> {
            // Opens the activity log only when the click check passes.
            if (UtilsClass.continuousClickCheck(v)) {
                navigateToActivityLogPage();
            }
        });
    }


    private void setAlphaVerified(boolean isVerified) {
    }

    //Get list of category
    private void getDocumentList() {
        // Without an active business there are no categories to list.
        if (pwBusiness == null)
            return;
        List<pw_DocumentCategory> documentCategoryList = DocumentRepository.getDocumentCategoryList(mContext, pwBusiness.getBusinessId());
        loadValues(documentCategoryList);
    }

    private void loadValues(List<pw_DocumentCategory> documentCategoryList) {
        // Clears earlier rows so that rebuilding the list does not add duplicates.
        if (documentsListView.getChildCount() > 0) {
            documentsListView.removeAllViews();
        }
        // One row per category, in list order; an empty list leaves the container empty.
        for (int i = 0; i < documentCategoryList.size(); i++) {
            View view = getDocumentsListView(documentCategoryList.get(i));
            documentsListView.addView(view);
        }
    }

    //Initialise the Document view
    private View getDocumentsListView(pw_DocumentCategory pwDocumentCategory) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout parameters; attachToRoot is false because
        // loadValues adds the row itself.
        @SuppressLint("InflateParams") View documentListChildView = layoutInflater.inflate(R.layout.documents_list_item, documentsListView, false);
        AnyTextView tvCategoryName = documentListChildView.findViewById(R.id.documentLabel);
        AnyTextView tvDescription = documentListChildView.findViewById(R.id.description);
        AnyTextView tvDocumentCount = documentListChildView.findViewById(R.id.submittedDocumentCount);
        AnyTextView tvPendingDocumentCount = documentListChildView.findViewById(R.id.pendingDocumentCount);
        // Stored documents for this business and category type; their count drives the pending
        // label and which page a tap opens.
        List<pw_DocumentImages> pendingDocumentList = DocumentRepository.getTotalDocumentsListByDocumentType(mContext, pwBusiness.getBusinessId(), pwDocumentCategory.getDocumentType());
        if (pendingDocumentList != null && pendingDocumentList.size() > 0) {
            String documentsCount = UtilsClass.findNoOfDocument(mContext.getResources().getString(R.string.pending_documentCount), pendingDocumentList.size());
            tvPendingDocumentCount.setText(documentsCount);
            tvPendingDocumentCount.setVisibility(View.VISIBLE);
        } else {
            tvPendingDocumentCount.setVisibility(View.GONE);
        }
        ImageView ivForwardImage = documentListChildView.findViewById(R.id.imRightArrow);
        ImageView ivHelpImage = documentListChildView.findViewById(R.id.iv_helpImage);
        LinearLayout llDocumentListView = documentListChildView.findViewById(R.id.documentList);
        ivHelpImage.setImageDrawable(EnumUtils.getImageDrawable(mContext, pwDocumentCategory.getDocumentType()));
        tvDescription.setText(EnumUtils.getDescription(pwDocumentCategory.getDocumentType()));
        tvCategoryName.setEnabled(false);
        tvCategoryName.setText(pwDocumentCategory.getDocumentCategoryName());
        // The submitted label appears only for a count above zero. For type 1353 it also reveals
        // the alert banner, which this code only ever makes visible.
        if (pwDocumentCategory.getSubmittedDocumentCount() > 0) {
            String documentsCount = UtilsClass.findNoOfDocument(mContext.getResources().getString(R.string.documentCount), pwDocumentCategory.getSubmittedDocumentCount());
            tvDocumentCount.setText(documentsCount);
            tvDocumentCount.setVisibility(View.VISIBLE);
            if (pwDocumentCategory.getDocumentType() == 1353L) {
                llBusinessDocumentAlert.setVisibility(View.VISIBLE);
            }
        } else {
            tvDocumentCount.setVisibility(View.GONE);
        }
        // Verified categories are faded: the row background to alpha 125 of 255, about 49%, and
        // each child view to 0.5.
        if (pwDocumentCategory.getVerifierDocuments() == EnumUtils.VERIFIED) {
            llDocumentListView.getBackground().setAlpha(125);
            ivHelpImage.setAlpha(0.5f);
            tvCategoryName.setAlpha(0.5f);
            tvDescription.setAlpha(0.5f);
            ivForwardImage.setAlpha(0.5f);
            tvDocumentCount.setAlpha(0.5f);
            tvPendingDocumentCount.setAlpha(0.5f);
        }
        //navigate to the list of documents or submit documents screen
        llDocumentListView.setOnClickListener(v -> {
            try {
                if (pwDocumentCategory.getVerifierDocuments() == EnumUtils.VERIFIED) {
                    // For "Personal Identity Proof" the name goes in without " Proof", as
                    // "Personal Identity". For "Business Documents" the placeholder together with
                    // the word " documents" after it is replaced, so the word is not repeated.
                    if (pwDocumentCategory.getDocumentCategoryName().equalsIgnoreCase("Personal Identity Proof")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.verified_document_notes).replace("_@@DocumentName", pwDocumentCategory.getDocumentCategoryName().replace(" Proof", "")), Toast.LENGTH_SHORT).show();
                    } else if (pwDocumentCategory.getDocumentCategoryName().equalsIgnoreCase("Business Documents")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.verified_document_notes).replace("_@@DocumentName documents", pwDocumentCategory.getDocumentCategoryName()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.verified_document_notes).replace("_@@DocumentName", pwDocumentCategory.getDocumentCategoryName()), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Marks this category selected before leaving the page.
                    DocumentRepository.updateSelectedDocumentCategory(mContext, pwBusiness.getBusinessId(), pwDocumentCategory.getDocumentType(), true);
                    UtilsClass.setToolBarTitle(tvCategoryName.getText().toString());
                    if (pendingDocumentList != null && pendingDocumentList.size() > 0) {
                        // Clears all selection flags first, so only the first pending document is
                        // selected, and then opens its submit page.
                        DocumentRepository.setIsSelectedFalse(mContext);
                        DocumentRepository.updateDocumentSelectedOrNot(mContext, pendingDocumentList.get(0).getBusinessId(), pendingDocumentList.get(0).getDocumentType(), pendingDocumentList.get(0).getDocumentName(),
                                true, UtilsClass.validateString(pendingDocumentList.get(0).getOtherDocumentName()));
                        loadSubmitDocumentsFragment(mContext, pendingDocumentList.get(0).getBusinessId(), pendingDocumentList.get(0).getDocumentType(), pendingDocumentList.get(0).getOtherDocumentName());
                    } else {
                        // Without pending documents the category's document list opens instead.
                        loadListOfDocumentsFragment(mContext, pwBusiness.getBusinessId(), pwDocumentCategory.getDocumentType());
                    }
                }
            } catch (Exception e) {
                // Any error while handling the tap falls back to opening the document list.
                e.printStackTrace();
                loadListOfDocumentsFragment(mContext, pwBusiness.getBusinessId(), pwDocumentCategory.getDocumentType());
            }
        });
        return documentListChildView;
    }

    private void loadListOfDocumentsFragment(Context mContext, String businessId, long documentType) {
        // Errors while starting the transaction are only printed, and the page stays as it is.
        try {
            UtilsClass.beginFragmentTransaction(new ListOfDocumentsFragmentNew(mContext, businessId, documentType), getFragmentManager(), R.id.dashboardContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSubmitDocumentsFragment(Context mContext, String businessId, long documentType, String otherDocumentName) {
        try {
            UtilsClass.beginFragmentTransaction(new SubmitDocumentsFragment(mContext, businessId, documentType, otherDocumentName), getFragmentManager(), R.id.dashboardContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void getActiveUsersAndBusiness() {
        // With no active user, pwBusiness stays null, the header is left empty and getDocumentList
        // returns at once.
        pw_Users activeUser = UserRepository.getActiveUserDetail(mContext);
        if (activeUser != null) {
            pwBusiness = UserRepository.getActiveBusinessByUserId(mContext, activeUser.getUserId());
        }
        if (pwBusiness != null) {
            updateBusinessDetail();
        }
    }

    private void updateBusinessDetail() {
        tvCompanyName.setText(pwBusiness.getBusinessName());
        // A missing state code is fetched from the web service; until that succeeds the address
        // stays blank, and a failure only reports the error.
        if (pwBusiness.getStateCode() == null) {
            getStateByStateId(pwBusiness.getBusinessId(), pwBusiness.getStateId());
        } else {
            businessAddress.setText(UtilsClass.getValidAddress(pwBusiness.getAddressLine1(), pwBusiness.getAddressLine2(), pwBusiness.getCity(), pwBusiness.getStateCode(), pwBusiness.getZipCode()));
        }
    }

    private void getStateByStateId(String businessId, int stateId) {
        materialProgress.showProgress();
        GetStateByStateId getStateByStateId = new GetStateByStateId();
        getStateByStateId.getStateByStateId(mContext, stateId);
        getStateByStateId.setOnResultListener(new GetStateByStateId.OnGetStateByStateId() {
            @Override
            public void onResultSuccess(State state) {
                materialProgress.hideProgress();
                if (state != null && state.getStateCode() != null) {
                    // Saves the fetched state against this business id before the address is built
                    // from its code.
                    UserRepository.updateStateCode(mContext, businessId, state);
                    businessAddress.setText(UtilsClass.getValidAddress(pwBusiness.getAddressLine1(), pwBusiness.getAddressLine2(), pwBusiness.getCity(), state.getStateCode(), pwBusiness.getZipCode()));
                }
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                materialProgress.hideProgress();
                UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });
    }

    private void initialization() {
        // Created before updateBusinessDetail can call showProgress on it.
        materialProgress = new MaterialProgress(mContext);
        tvCompanyName = view.findViewById(R.id.tvCompanyName);
        homeHelpText = view.findViewById(R.id.homeHelpText);
        businessAddress = view.findViewById(R.id.businessAddress);
        documentsListView = view.findViewById(R.id.documentsListView);
        llBusinessDocumentAlert = view.findViewById(R.id.llBusinessDocumentAlert);
        UtilsClass.setToolBarTitle(Constants.HOME);
        // Marks Home in the activity's side menu through the static helper, using this fragment's
        // manager.
        DashboardActivity.getLeftMenu(mContext, LeftSideMenuFragment.HOME, getFragmentManager());
    }
}
