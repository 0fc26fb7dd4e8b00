/*
 * Lets the verifier pick one of the documents requested for a business and document category, and
 * give it a name when "others" is chosen, before moving on to scanning. The spinner is filled from
 * DocumentRepository with a placeholder at position 0, so spinner position p matches list index
 * p-1. Next validates the choice, records it in DocumentRepository and opens ScanDocumentFragment
 * once the camera, storage and location permissions are held. If a permission is missing, the flow
 * resumes in onRequestPermissionsResult. The category header can show the submitted count, and
 * tapping it opens DocumentsSubmittedFragment. Back returns to HomeFragment.
 */
package com.pelmerex.paywow.verifier.controller.list_of_documents;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.dashboard.HomeFragment;
import com.pelmerex.paywow.verifier.controller.scan_documents.ScanDocumentFragment;
import com.pelmerex.paywow.verifier.core.pw_DocumentCategory;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.utils.EnumUtils;
import com.pelmerex.paywow.verifier.utils.PermissionUtils;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.utils.widget.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

public class ListOfDocumentsFragmentNew extends Fragment {

    private Context mContext;
    private CustomSpinner documentSpinner;
    private MaterialEditText etDocumentName;
    private AnyTextView backBtn, nextBtn, tvChooseDocumentHead;
    private View view;
    private List<pw_DocumentVerificationList> pwDocumentVerificationLists;
    private long documentType;
    /**
     * Passed to every repository call and to each fragment this screen opens; the no-argument
     * constructor leaves it null.
     */
    private String BusinessId;

    public ListOfDocumentsFragmentNew() {
    }

    public ListOfDocumentsFragmentNew(Context mContext, String businessId, long documentType) {
        this.mContext = mContext;
        this.documentType = documentType;
        this.BusinessId = businessId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = this.getActivity();
        view = inflater.inflate(R.layout.fragment_list_of_documents_new, container, false);
        loadOnCreate ();
        return view;
    }

    private void loadOnCreate (){
        // initialization must run first, since the listeners and setDetails use the views it
        // binds.
        initialization();
        setOnClickListeners();
        setDetails();
    }

    private void setOnClickListeners (){
        backBtn.setOnClickListener(v ->
                UtilsClass.beginFragmentTransaction(new HomeFragment(mContext), getFragmentManager(), R.id.dashboardContainer));

        nextBtn.setOnClickListener(v -> {
            try{
                // If all the fields are validate
                if (validation()){
                    // Hide the keyboard
                    UtilsClass.hideSoftKeyBoard(v, mContext);
                    // Navigate user to the documents scan page
                    navigateToScanPage();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        documentSpinner.setOnItemClickListener((position, view) -> documentSpinnerItemClick (position));
    }

    // This method is used to navigate user to the documents scan page
    private void navigateToScanPage() {
        // Clears the earlier selection flags first, then flags the chosen document with the typed
        // name.
        DocumentRepository.setIsSelectedFalse(mContext);
        DocumentRepository.updateDocumentSelectedOrNot(mContext,
                BusinessId,
                pwDocumentVerificationLists.get(documentSpinner.getSelectedItemPosition()-1).getDocumentType(),
                pwDocumentVerificationLists.get(documentSpinner.getSelectedItemPosition()-1).getDocumentName(),
                true, UtilsClass.validateString(getDocumentName()));
        loadScanDocumentFragment();
    }

    // This method is invoked when user select any document from the document list
    private void documentSpinnerItemClick (int position){
        // Position 0 is the placeholder; for higher positions, the name field shows only if the
        // label matches the localized "others" string, ignoring case.
        if (position > 0){
            String selectedDocument = documentSpinner.getSelectedItem();
            checkIsOtherDocument(selectedDocument.equalsIgnoreCase(mContext.getResources().getString(R.string.others)));
        }else{
            checkIsOtherDocument(false);
        }
    }

    // This method is used to validate the fields
    private boolean validation(){
        boolean isValid = true;

        // Both checks always run, so the spinner error and the name error can appear together.
        if (documentSpinner.getSelectedItemPosition() <=0){
            documentSpinner.setError(mContext.getResources().getString(R.string.please_select));
            isValid = false;
        }
        // A name is required only when "others" is selected; if the editor's text is null, the
        // check is skipped.
        if (documentSpinner.getSelectedItem().equalsIgnoreCase(mContext.getResources().getString(R.string.others))
                && etDocumentName.getText() != null && !UtilsClass.isValidString(etDocumentName.getText().toString())){
            etDocumentName.setError(mContext.getResources().getString(R.string.document_name_required));
            isValid = false;
        }
        return isValid;
    }

    private void checkIsOtherDocument (boolean isOtherDocument){
        try{
            if (isOtherDocument){
                etDocumentName.setVisibility(View.VISIBLE);
            }else{
                // Hiding the field also clears its text, so a name typed for "others" is not
                // passed on after another choice; getDocumentName then returns "".
                etDocumentName.setVisibility(View.GONE);
                etDocumentName.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked; the scan page opens only when every requested permission is
        // now granted, otherwise the screen stays as it is.
        if (PermissionUtils.isAllPermissionsGranted(mContext, permissions)) {
            loadScanDocumentFragment();
        }
    }

    private void setDetails (){
        try{
            tvChooseDocumentHead.setText(EnumUtils.getCategoryHelpText(documentType));
            // The spinner labels are added in this list's order, which navigateToScanPage relies
            // on when it maps a position back to a list index.
            pwDocumentVerificationLists = DocumentRepository.getRequestedDocumentList(mContext, BusinessId, documentType);

            // Adding values to the spinner
            ArrayList<String> spinnerDocumentList = new ArrayList<>();
            // The placeholder takes index 0, which is why both the selection index and the
            // validation are offset by one.
            spinnerDocumentList.add(mContext.getResources().getString(R.string.select_spinner));

            if (pwDocumentVerificationLists != null && pwDocumentVerificationLists.size()>0){
                for (int i=0; i<pwDocumentVerificationLists.size(); i++){
                    spinnerDocumentList.add(pwDocumentVerificationLists.get(i).getDocumentName());
                }
            }
            documentSpinner.setAdapter(spinnerDocumentList);
            
            // Set default selected item to the spinner
            documentSpinner.setSelection(0);
            // Calls the handler directly with 0, so the name field starts hidden and empty.
            documentSpinnerItemClick(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadScanDocumentFragment (){
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        // All four permissions must be held; otherwise they are requested, and
        // onRequestPermissionsResult retries this method.
        if (PermissionUtils.checkPermissionsGranted(mContext, permissions)) {
            // Passes the typed name, trimmed as it was stored; it is "" unless "others" was chosen.
            Fragment fragment = new ScanDocumentFragment (mContext, BusinessId, documentType, UtilsClass.validateString(getDocumentName()), null);
            UtilsClass.beginFragmentTransaction (fragment, getFragmentManager(), R.id.dashboardContainer);
        }else{
            PermissionUtils.requestPermissions(mContext, permissions);
        }
    }

    private void initialization (){
        documentSpinner = view.findViewById(R.id.documentSpinner);
        backBtn = view.findViewById(R.id.backBtn);
        nextBtn = view.findViewById(R.id.nextBtn);
        tvChooseDocumentHead = view.findViewById(R.id.tvChooseDocumentHead);
        etDocumentName = view.findViewById(R.id.etDocumentName);

        ImageView ivHelpImage = view.findViewById(R.id.iv_helpImage);
        LinearLayout documentList = view.findViewById(R.id.documentList);
        TextView submittedDocumentCount = view.findViewById(R.id.submittedDocumentCount);

        // The submitted-documents row starts hidden and is shown only when the category exists and
        // its submitted count is above 0.
        documentList.setVisibility(View.GONE);
        pw_DocumentCategory pwDocumentCategory = DocumentRepository.getDocumentCategoryByDocumentType (mContext, BusinessId, documentType);
        if (pwDocumentCategory != null){
            UtilsClass.setToolBarTitle(pwDocumentCategory.getDocumentCategoryName());
            Drawable drawable = EnumUtils.getImageDrawable(mContext, pwDocumentCategory.getDocumentType());
            ivHelpImage.setImageDrawable(drawable);
            if (pwDocumentCategory.getSubmittedDocumentCount()>0){
                String content = mContext.getResources().getString(R.string.documentCount_);
                // findNoOfDocument merges the submitted count into the documentCount_ string
                // resource.
                content = UtilsClass.findNoOfDocument(content, pwDocumentCategory.getSubmittedDocumentCount());
                submittedDocumentCount.setText(content);
                documentList.setVisibility(View.VISIBLE);
            }
        }
        // The listener is attached even when the row stays hidden, and it navigates only when
        // continuousClickCheck returns true.
        documentList.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v))
                navigateToDocumentsSubmittedFragment();
        });
    }

    private void navigateToDocumentsSubmittedFragment (){
        Fragment fragment = new DocumentsSubmittedFragment(mContext, BusinessId, documentType);
        UtilsClass.beginFragmentTransaction (fragment, getFragmentManager(), R.id.dashboardContainer);
    }

    private String getDocumentName (){
        // Returns the editor's text, or "" when getText is null.
        if (etDocumentName.getText() != null)
            return etDocumentName.getText().toString();
        return "";
    }
}
