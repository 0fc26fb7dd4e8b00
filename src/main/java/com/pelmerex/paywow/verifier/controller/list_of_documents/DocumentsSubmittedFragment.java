/*
 * Fetches the documents already submitted for one business and document type from a web service,
 * and lists them as nested rows, or shows an empty-state layout when nothing comes back.
 * onCreateView inflates the layout and then runs loadOnCreate, which binds the views, wires the OK
 * button and starts the request, in that order. The success callback passes the list to
 * setDetails, which switches between the empty and data layouts and builds one group view per
 * entry. Each group shows only the inner items whose type equals this fragment's documentType. The
 * OK button replaces this screen with ListOfDocumentsFragmentNew for the same business and type.
 */
package com.pelmerex.paywow.verifier.controller.list_of_documents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.GetVerifierBusinessDocumentsByDocumentTypeResponse;
import com.pelmerex.paywow.verifier.core.VerifierBusinessDocsList;
import com.pelmerex.paywow.verifier.core.VerifierDocList;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.EnumUtils;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetVerifierBusinessDocumentsByDocumentType;

import java.util.List;

public class DocumentsSubmittedFragment extends Fragment {

    /**
     * Holds the context given to the constructor until onCreateView replaces it with the hosting
     * activity, which is then used for inflation, the service call and error display.
     */
    private Context mContext;
    private Button okBtn;
    private ProgressBar materialProgress;
    private LinearLayout activityLogListView, noDataAvailableLayout;
    private View view;
    /**
     * Set only by the three-argument constructor; with the no-argument constructor it stays 0 and
     * businessId stays null.
     */
    private long documentType;
    private String businessId;


    public DocumentsSubmittedFragment() {
    }

    public DocumentsSubmittedFragment(Context mContext, String businessId, long documentType) {
        this.mContext = mContext;
        this.documentType = documentType;
        this.businessId = businessId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = this.getActivity();
        // The root view must exist before loadOnCreate, because initialization looks up every
        // child view on it.
        view = inflater.inflate(R.layout.fragment_submitted_documents, container, false);
        loadOnCreate ();
        return view;
    }

    private void callActivityLogApi(){
        // With no active user the request is skipped and the progress bar is never shown, so the
        // layout stays as inflated.
        if (UserRepository.getActiveUserDetail(mContext) == null)
            return;
        materialProgress.setVisibility(View.VISIBLE);
        GetVerifierBusinessDocumentsByDocumentType documentsByTypeService = new GetVerifierBusinessDocumentsByDocumentType();
        // The type goes out as its decimal string, for example 3 becomes "3"; the same value later
        // filters the inner items.
        documentsByTypeService.getVerifierBusinessDocumentsByDocumentType(mContext, businessId, String.valueOf(documentType));
        documentsByTypeService.setOnResultListener(new GetVerifierBusinessDocumentsByDocumentType.OnGetVerifierBusinessDocumentsByDocumentType() {
            @Override
            public void onResultSuccess(GetVerifierBusinessDocumentsByDocumentTypeResponse response) {
                // The progress bar is hidden before any checks, so it clears even for a null
                // response or a status other than success.
                materialProgress.setVisibility(View.GONE);
                if (response != null) {
                    try {
                        // The status check ignores case, so "SUCCESS" also renders; a null status
                        // throws inside the try, and the exception is printed while the layouts
                        // stay as they are.
                        if (response.getStatus().equalsIgnoreCase("success")) {
                            setDetails(response.getVerifierBusinessDocsList());
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                materialProgress.setVisibility(View.GONE);
                UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
            }
        });
    }

    private void setDetails (List<VerifierBusinessDocsList> activityLogLists){
        // A null list and an empty list both show the no-data layout.
        if (activityLogLists == null || activityLogLists.size() == 0){
            noDataAvailableLayout.setVisibility(View.VISIBLE);
            activityLogListView.setVisibility(View.GONE);
            return;
        }else{
            noDataAvailableLayout.setVisibility(View.GONE);
            activityLogListView.setVisibility(View.VISIBLE);
        }
        setListView(activityLogLists);
    }

    private void loadOnCreate (){
        initialization();
        setOnClickListeners ();
        callActivityLogApi();
    }

    private void setListView (List<VerifierBusinessDocsList> businessDocsList){
        // Each entry becomes one group view, appended in list order to whatever
        // activityLogListView already holds.
        for (int i=0; i<businessDocsList.size(); i++){
            activityLogListView.addView(getActivityLogListView(businessDocsList.get(i)));
        }
    }

    /** This method is used to create layout view. */
    private View getActivityLogListView(VerifierBusinessDocsList businessDocs) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.submiited_documents_layout, null);

        TextView tv_DocumentName = convertView.findViewById(R.id. tv_DocumentName);
        LinearLayout docListLayout = convertView.findViewById(R.id.docListLayout);

        // The heading comes from the first inner item's name; when the inner list is null or
        // empty, the heading keeps its text from the layout.
        if (businessDocs.getVerifierDocList() != null && businessDocs.getVerifierDocList().size() > 0){
            String documentName = UtilsClass.validateString(businessDocs.getVerifierDocList().get(0).getDocumentName());
            tv_DocumentName.setText(documentName);
        }

        List<VerifierDocList> verifierDocList =  businessDocs.getVerifierDocList();
        if (docListLayout != null && docListLayout.getChildCount()>0)
            docListLayout.removeAllViews();

        if (verifierDocList != null && verifierDocList.size() > 0){
            for (int i=0; i< verifierDocList.size(); i++){
                VerifierDocList verifierDocItem = verifierDocList.get(i);
                // Null items and items of another type are skipped, so a group can end up with a
                // heading and no rows.
                if (verifierDocItem != null && verifierDocItem.getDocumentType() == documentType){
                    docListLayout.addView(getDocumentsListView(verifierDocItem));
                }
            }
        }
        return convertView;
    }

    private View getDocumentsListView(VerifierDocList documentItem){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.doc_submitted_item, null);
        TextView tv_documentFileName = convertView.findViewById(R.id. tv_documentFileName);
        TextView tv_uploadedOn = convertView.findViewById(R.id. tv_uploadedOn);

        // Reformats the capture time from COMMON_DATE_PATTERN into abbreviated month, day, year,
        // weekday, then 12-hour time with seconds and an AM/PM marker.
        String capturedDate = DateUtilityClass.convertDateStringToOtherFormat(documentItem.getDocumentCapturedOn(), DateUtilityClass.COMMON_DATE_PATTERN, "MMM dd, yyyy, EEE hh:mm:ss a");

        tv_documentFileName.setText(UtilsClass.getKeyName(documentItem.getDocumentPath()));
        tv_uploadedOn.setText(capturedDate);

        return convertView;
    }

    private void setOnClickListeners (){
        okBtn.setOnClickListener(v -> {
           if (UtilsClass.continuousClickCheck(v))
               loadListOfDocumentsFragment();
        });
    }

    private void initialization(){
        okBtn = view.findViewById(R.id.okBtn);
        TextView helpText = view.findViewById (R.id.helpText);
        materialProgress = view.findViewById(R.id.materialProgress);
        activityLogListView = view.findViewById(R.id.activityLogListView);
        noDataAvailableLayout = view.findViewById(R.id.noDataAvailableLayout);

        String helpContent = helpText.getText().toString();
        // String.replace swaps every "@@Document" in the layout's help text for the category name
        // of documentType.
        helpContent = helpContent.replace("@@Document", EnumUtils.getCategoryName(documentType));
        helpText.setText(helpContent);
    }

    private void loadListOfDocumentsFragment (){
        try{
            Fragment fragment = new ListOfDocumentsFragmentNew(mContext, businessId, documentType);
            UtilsClass.beginFragmentTransaction (fragment, getFragmentManager(), R.id.dashboardContainer);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
