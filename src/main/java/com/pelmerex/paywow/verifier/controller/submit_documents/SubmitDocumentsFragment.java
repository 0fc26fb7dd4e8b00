/*
 * Lists the locally captured pages for a business's selected documents, one card per document with
 * a two-column image grid, and lets the verifier preview, rescan, add or delete pages before
 * submitting them. loadValues rebuilds every card from DocumentRepository whenever local data
 * changes, and it sends the user back to the document list when nothing is selected or a document
 * has no pages. Submit asks for a comment, then uploads every page that has a local path to S3,
 * each one independently. Each successful upload stores its S3 URL and checks whether the uploaded
 * records now match the page count; the isApiCalled flag lets only one save request go out at a
 * time. A successful save moves on to AllDoneFragment, and all navigation replaces the fragment in
 * dashboardContainer.
 */
package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.dashboard.HomeFragment;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.s3.OnProcessComplete;
import com.pelmerex.paywow.verifier.controller.s3.UploadS3Location;
import com.pelmerex.paywow.verifier.controller.scan_documents.ScanDocumentFragment;
import com.pelmerex.paywow.verifier.core.HolderModel;
import com.pelmerex.paywow.verifier.core.PayWowBaseResponse;
import com.pelmerex.paywow.verifier.core.SaveOrGetVerifierBusinessDocuments;
import com.pelmerex.paywow.verifier.core.VerifierBusinessDocumentsDetails;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.utils.AlertPopUp;
import com.pelmerex.paywow.verifier.utils.PermissionUtils;
import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.utils.UtilProgress;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.webservices.APILibrary;
import com.pelmerex.paywow.verifier.webservices.service_classes.SaveVerifierBusinessDocuments;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SubmitDocumentsFragment extends Fragment {
    //views
    private AnyTextView submitBtn,cancelBtn;
    private LinearLayout mainDocumentLayout;
    private ProgressBar progressBarSubmitDocuments;
    private View view;
    private String BusinessId,otherDocumentName;
    /**
     * Together with BusinessId, this document type scopes every repository query made by this
     * screen.
     */
    private long DocumentType;
    private Context mContext;
    /**
     * Reassigned by setAdapter for each card, so after loadValues it refers to the grid of the
     * last card built, or null if no grid was built.
     */
    private ListImageAdapter adapter;
    /**
     * Set just before the save request so that other upload completions don't send it again, and
     * cleared when the request fails.
     */
    private boolean isApiCalled;
    /**
     * Overwritten with the adapter's holders on each progress bar lookup.
     */
    private ArrayList<HolderModel> myViewHolders = new ArrayList<>();
    /**
     * The page handed to ScanDocumentFragment: the tapped page when rescanning, or null when
     * adding a new page.
     */
    private pw_DocumentImages documentImages;

    public SubmitDocumentsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the business, document type and custom "Others" name that the repository queries and
     * later fragments receive.
     */
    public SubmitDocumentsFragment(Context mContext, String BusinessId,long DocumentType,String otherDocumentName) {
        this.mContext=mContext;
        this.BusinessId=BusinessId;
        this.DocumentType=DocumentType;
        this.otherDocumentName=otherDocumentName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The hosting activity replaces any context passed to the constructor, and all inflation
        // and repository calls use it from here on.
        this.mContext= getActivity();
        view=inflater.inflate(R.layout.fragment_submit_documents, container, false);
        // Views must be found before loadValues fills mainDocumentLayout and before the click
        // listeners are attached.
        initialization();
        loadValues();
        onClickListeners();
        return view;

    }

    private void initialization() {
        mainDocumentLayout=view.findViewById(R.id.mainDocumentLayout);
        submitBtn=view.findViewById(R.id.submitBtn);
        cancelBtn=view.findViewById(R.id.cancelBtn);
        progressBarSubmitDocuments=view.findViewById(R.id.progressBarSubmitDocuments);
    }

    private void loadValues() {
        // Clearing the old cards keeps a reload from duplicating them, and resetting adapter makes
        // progress bar lookups return null until a grid is built again.
        mainDocumentLayout.removeAllViews();
        adapter=null;
        //send user selected document list
        List<pw_DocumentVerificationList> pwDocumentVerificationLists= DocumentRepository.getUserSelectedDocumentList(mContext,BusinessId,DocumentType);
        //check the list has element.
        if(pwDocumentVerificationLists!=null && pwDocumentVerificationLists.size()>0){
            for (int i=0; i<pwDocumentVerificationLists.size();i++){
                mainDocumentLayout.addView(addListView(pwDocumentVerificationLists.get(i)));
            }
        }else{
            // With no selected documents there is nothing to review, so the user goes back to pick
            // documents.
            loadListOfDocumentsFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only proceeds when all requested permissions are granted; loadScanDocumentFragment then
        // checks them again before opening the scanner.
        if(PermissionUtils.isAllPermissionsGranted(mContext,permissions)){
            loadScanDocumentFragment();
        }
    }

    private void loadScanDocumentFragment(){
        // The scanner opens only when all four permissions are held; otherwise they are requested,
        // and the result is handled in onRequestPermissionsResult.
        String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
        if(PermissionUtils.checkPermissionsGranted(mContext,permissions)) {
            UtilsClass.beginFragmentTransaction(new ScanDocumentFragment(mContext,BusinessId,DocumentType,otherDocumentName,documentImages), getFragmentManager(), R.id.dashboardContainer);
        }else {
            PermissionUtils.requestPermissions(mContext,permissions);
        }
    }

    private void loadListOfDocumentsFragment(){
        UtilsClass.beginFragmentTransaction(new ListOfDocumentsFragmentNew(mContext,BusinessId,DocumentType), getFragmentManager(), R.id.dashboardContainer);
    }

    private void navigateToAllDone(){
        // Hides both buttons so that neither can be tapped again while the transaction runs.
        cancelBtn.setVisibility(View.GONE);
        submitBtn.setVisibility(View.GONE);
        UtilsClass.beginFragmentTransaction(new AllDoneFragment(mContext,BusinessId,DocumentType,otherDocumentName), getFragmentManager(), R.id.dashboardContainer);
    }

    private void addMoreDocuments() {
        // Clearing the rescan target makes the scanner capture a new page instead of replacing an
        // existing one.
        documentImages =null;
        loadScanDocumentFragment();

    }

    private void navigateToHomePage(){
        UtilsClass.beginFragmentTransaction(new HomeFragment(mContext), getFragmentManager(), R.id.dashboardContainer);

    }

    private void onClickListeners() {

        cancelBtn.setOnClickListener(v->{
            // continuousClickCheck filters out rapid repeated taps on the same view.
            if(UtilsClass.continuousClickCheck(v)){
                navigateToHomePage();

            }
        });

        submitBtn.setOnClickListener(v -> {
            if (UtilsClass.continuousClickCheck(v)) {
                showCommentPopup();
            }
        });
    }

    private void showCommentPopup() {
        // Only the Yes button continues, and it passes the entered comment to the upload flow; No
        // does nothing.
        DocumentVerificationCommentDialog documentVerificationCommentDialog = new DocumentVerificationCommentDialog(mContext,new DocumentVerificationCommentDialog.OnBtnClick() {
            @Override
            public void onYesBtnClick(String comment) {
                submitBtnOnClicked(comment);
            }

            @Override
            public void onNoBtnClick() {

            }
        });
        // Not cancelable, so the dialog closes only through its own buttons.
        documentVerificationCommentDialog.setCancelable(false);
        documentVerificationCommentDialog.show();
    }


    // Method to add a View
    private View addListView(pw_DocumentVerificationList pwDocumentVerificationList  ) {
        // Any exception is printed and null is returned to loadValues instead of a card.
        try {
            LayoutInflater inflater =(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View addView =inflater.inflate(R.layout.submit_layout ,null);
            RecyclerView recyclerView = addView.findViewById(R.id.listImageRecyclerView);
            ImageView menuIcon = addView.findViewById(R.id.menuIcon);
            AnyTextView tvDocumentName = addView.findViewById(R.id.tvDocumentName);
            // Fetches this document's pages; otherDocumentName is passed so that pages of the
            // custom "Others" document can be told apart.
            List<pw_DocumentImages> pwDocumentImagesList = DocumentRepository.getLocalPathList(mContext,BusinessId,DocumentType,pwDocumentVerificationList.getDocumentName(),otherDocumentName);

            // Two columns, so pages and the trailing add cell fill the grid in pairs.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            if (pwDocumentImagesList != null && pwDocumentImagesList.size() > 0) {
                // The "Others" document shows the custom name after a dash, for example "Others -
                // Lease Agreement".
                if(pwDocumentVerificationList.getDocumentName().equalsIgnoreCase(mContext.getResources().getString(R.string.others))){
                    tvDocumentName.setText(pwDocumentVerificationList.getDocumentName()+" - "+otherDocumentName);
                }else{
                    tvDocumentName.setText(pwDocumentVerificationList.getDocumentName());
                }
                setAdapter(recyclerView, pwDocumentImagesList);
                menuIcon.setOnClickListener(v -> {
                    if (UtilsClass.continuousClickCheck(v)) {
                        showPopupWindow(v, pwDocumentImagesList);
                    }
                });
            } else {
                // A document with no pages sends the user back to the document list, but the empty
                // card is still returned.
                loadListOfDocumentsFragment();
            }
            return addView;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    @SuppressLint({"RestrictedApi", "LongLogTag"})
    private void showPopupWindow(View v,List<pw_DocumentImages> pwDocumentImagesList) {

        PopupMenu popupMenu;
        // The constructor that takes a gravity is used only from KitKat onward, so the menu aligns
        // to the end of the icon there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            popupMenu = new PopupMenu(mContext, v, Gravity.END);
        } else popupMenu = new PopupMenu(mContext, v);

        // force the popup menu to show its icons
        try {
            // Uses reflection to find the menu's "mPopup" helper and call setForceShowIcon(true)
            // on it, so item icons appear. Any failure is reported, and the menu still shows
            // without icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception ex) {
            SendException.reportException(ex);
        }




        popupMenu.getMenuInflater()
                .inflate(R.menu.delete_popup, popupMenu.getMenu());
        // Only the delete item is handled: it asks for confirmation before removing every page of
        // this document. The listener returns false for every item.
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {

                case R.id.delete:
                    showAlert(pwDocumentImagesList);
                    break;

            }
            return false;
        });
        popupMenu.show();




    }

    private void setAdapter(RecyclerView recyclerView, List<pw_DocumentImages> pwDocumentImagesList) {
        // Adds a blank entry to the shared list for the add-image cell, so a document with 3 pages
        // shows 4 cells. The same list object is held by this card's popup menu.
        if(pwDocumentImagesList!=null && pwDocumentImagesList.size()>=1){
            // empty entry for the "add image" cell
            pwDocumentImagesList.add(new pw_DocumentImages());
            adapter = new ListImageAdapter(mContext, pwDocumentImagesList ,true);

            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ListImageAdapter.CustomInterface() {
                @Override
                public void onGridImageClick(View view, int position) {
                    // When the preview asks for a rescan, the tapped page is kept as the rescan
                    // target and the scanner opens; otherwise the cards are rebuilt from stored
                    // data.
                    ImagePreviewDialogFromSummary imagePreviewDialog = new ImagePreviewDialogFromSummary(mContext,pwDocumentImagesList.get(position), (shouldRescan, shouldReload) -> {
                        if(shouldRescan) {
                            documentImages = pwDocumentImagesList.get(position);
                            loadScanDocumentFragment();
                        }else{
                            loadValues();
                        }
                    });
                    imagePreviewDialog.show();
                }

                @Override
                public void onDeleteImageClick(View view, int position) {
                    showAlertForDeletePage(pwDocumentImagesList.get(position));


                }

                @Override
                public void onAddImageClick(View view) {
                   addMoreDocuments();

                }
            });
        }


    }

    //delete document
    private void deleteDocument(List<pw_DocumentImages> pwDocumentImagesList){
        // An empty list does nothing, and no reload happens; otherwise each page is deleted by its
        // image id before a single rebuild.
        if(pwDocumentImagesList.size()>0){
            for(int i=0;i<pwDocumentImagesList.size();i++){
                DocumentRepository.deleteDataByImageId(mContext,pwDocumentImagesList.get(i));
            }
            loadValues();
        }
    }

    private void showAlert(List<pw_DocumentImages> pwDocumentImagesList) {
        // Confirming deletes every page of the document passed in.
        AlertPopUp alertPopUp = new AlertPopUp(mContext, mContext.getResources().getDrawable(R.drawable.warning), "Alert!", "Are you sure you want to delete this document?", "No", "Yes");
        alertPopUp.show();
        alertPopUp.setOnBtnClickListener(new AlertPopUp.OnBtnClick() {
            @Override
            public void onYesBtnClick() {
               deleteDocument(pwDocumentImagesList);
            }

            @Override
            public void onNoBtnClick() {

            }
        });
    }


    private void showAlertForDeletePage(pw_DocumentImages pwDocumentImages) {
        AlertPopUp alertPopUp = new AlertPopUp(mContext, mContext.getResources().getDrawable(R.drawable.warning), "Alert!", "Are you sure you want to delete this page?", "No", "Yes");
        alertPopUp.show();
        alertPopUp.setOnBtnClickListener(new AlertPopUp.OnBtnClick() {
            @Override
            public void onYesBtnClick() {
                // After the page is removed, the cards are rebuilt; if that was the document's
                // last page, addListView sends the user back to the document list.
                DocumentRepository.deleteDataByImageId(mContext,pwDocumentImages);
                loadValues();
            }

            @Override
            public void onNoBtnClick() {

            }
        });
    }

    private void submitBtnOnClicked(String adminComment){
        // Loads every page for this business and document type across all documents, not just one
        // card, and starts one upload per page that has a local path. Uploads finish in any order.
        List<pw_DocumentImages> pwDocumentImagesList=DocumentRepository.getTotalLocalPathList(mContext,BusinessId,DocumentType);
        if(pwDocumentImagesList!=null && pwDocumentImagesList.size()>0){
            for(int i=0;i<pwDocumentImagesList.size();i++){
                if(pwDocumentImagesList.get(i).getLocalPath()!= null){
                    saveImageInS3Browser(pwDocumentImagesList.get(i),pwDocumentImagesList,adminComment);
                }
            }
        }
    }
    /**
     * Uploads one page and records its result; the page list and comment are passed along so the
     * last matching completion can build the save request.
     */
    private void saveImageInS3Browser(pw_DocumentImages pwDocumentImage,List<pw_DocumentImages> pwDocumentImagesList,String adminComment){

        if(pwDocumentImage!=null && pwDocumentImage.getLocalPath()!=null){
            // May be null when no visible grid cell matches this path.
            ProgressBar progressBar=getProgressBarFromAdapterByLocalPath(pwDocumentImage.getLocalPath());
            //Upload image to aws s3
            UploadS3Location.uploadToS3ByFilePath(mContext, progressBar,pwDocumentImage.getLocalPath(), new OnProcessComplete() {
                @Override
                public void onProcessComplete(String location, int status) {

                    // Only status 1 records the S3 path. Other values leave the stored page
                    // unchanged.
                    if (status==1){
                        String s3ImagePath=new StringBuilder().append("https://s3.amazonaws.com").append("/").append(APILibrary.getS3_BUCKET_NAME()).append("/").append(pwDocumentImage.getDocumentLocalName()).toString();
                        Log.i("s3ImagePath ",""+s3ImagePath);
                        pwDocumentImage.setS3AmazonImagePath(s3ImagePath);
                        // The submission time is stored in epoch milliseconds together with the S3
                        // path.
                        pwDocumentImage.setDocumentSubmittedOn(System.currentTimeMillis());
                        DocumentRepository.insertOrUpdateDocumentImages(mContext,pwDocumentImage);
                        // submit once every image has been uploaded
                        if(!isApiCalled){
                            // The save request is made only when the number of returned records
                            // equals the page count loaded at submit. For example, with 3 pages,
                            // completions that get 1 or 2 records do nothing, and the one that
                            // gets 3 sends the request.
                            List<VerifierBusinessDocumentsDetails> verifierBusinessDocumentsDetailsList= DocumentRepository.validateFileUploadedToS3(mContext,BusinessId,DocumentType,adminComment);
                            if(verifierBusinessDocumentsDetailsList!=null && verifierBusinessDocumentsDetailsList.size()>0){
                                if(pwDocumentImagesList.size() == verifierBusinessDocumentsDetailsList.size()){
                                    // Set before the request so that a later completion that also
                                    // sees a full list does not submit a second time.
                                    isApiCalled=true;
                                    //api call
                                    saveBusinessVerificationDocuments(verifierBusinessDocumentsDetailsList);
                                }
                            }

                        }

                        }

                    }



                @Override
                public void onProcessFailed(String errorMessage) {
                    System.out.println(errorMessage);
                    // Nothing is submitted; the user is told, and Submit stays to try again.
                    UtilsClass.showSnackBar(mContext, mContext.getResources().getString(R.string.somethingWrong), true);
                }
            });
        }
    }

    /**
     * First marks every visible cell's progress bar as indeterminate and visible, then returns the
     * bar of the first cell whose page path matches localPath, ignoring case. Returns null when
     * there is no adapter, no holders or no match, or when an exception is thrown.
     */
    private ProgressBar getProgressBarFromAdapterByLocalPath(String localPath){
        try {


            if(adapter==null){
                System.out.println("adapter null");
                return null;
            }
            myViewHolders = adapter.getMyViewHolders();

            if(myViewHolders==null || myViewHolders.size()<1){
                System.out.println("myViewHolders null or 0");
                return null;
            }
            for (int i=0;i<myViewHolders.size();i++){
                HolderModel holderModel=myViewHolders.get(i);
                if(holderModel!=null ){
                    ListImageAdapter.ListImageViewHolder listImageViewHolder=holderModel.getListImageViewHolder();
                    if(listImageViewHolder!=null){
                        listImageViewHolder.progressBar.setVisibility(View.VISIBLE);
                        listImageViewHolder.progressBar.setIndeterminate(true);
                        // Refreshes the whole grid after each holder's bar is changed.
                        adapter.notifyDataSetChanged();
                    }
                }

            }
            System.out.println("myViewHolders size "+myViewHolders.size());
            for (int i=0;i<myViewHolders.size();i++){
                HolderModel holderModel=myViewHolders.get(i);
                if(holderModel!=null ){
                    pw_DocumentImages pwDocumentImages=holderModel.getPwDocumentImages();
                    if(pwDocumentImages!=null && pwDocumentImages.getLocalPath().equalsIgnoreCase(localPath)){
                        ListImageAdapter.ListImageViewHolder listImageViewHolder=holderModel.getListImageViewHolder();
                        if(listImageViewHolder!=null){
                            return listImageViewHolder.progressBar;

                        }
                    }
                }

                }
            }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }


    private void saveBusinessVerificationDocuments(List<VerifierBusinessDocumentsDetails> verifierBusinessDocumentsDetailsList){
        // The progress indicator stays up until either callback hides it.
        UtilProgress.showProgress(mContext,progressBarSubmitDocuments,false);
        SaveOrGetVerifierBusinessDocuments saveOrGetVerifierBusinessDocuments= new SaveOrGetVerifierBusinessDocuments();
        saveOrGetVerifierBusinessDocuments.setVerifierBusinessDocumentsDetails(verifierBusinessDocumentsDetailsList);
        SaveVerifierBusinessDocuments saveVerifierBusinessDocuments= new SaveVerifierBusinessDocuments();
        saveVerifierBusinessDocuments.saveVerifierBusinessDocuments(mContext,saveOrGetVerifierBusinessDocuments);
        saveVerifierBusinessDocuments.setOnResultListener(new SaveVerifierBusinessDocuments.OnSaveVerifierBusinessDocuments() {
            @Override
            public void onResultSuccess(PayWowBaseResponse payWowBaseResponse) {
                UtilProgress.hideProgress(mContext,progressBarSubmitDocuments);
                // The buttons are hidden and the success screen opens before the confirmation
                // message is shown.
                navigateToAllDone();
                UtilsClass.showSnackBar(mContext,"Documents submitted successfully",true);


            }

            @Override
            public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                // Clearing the flag lets the next Submit, once its uploads complete, send the
                // request again.
                isApiCalled=false;
                UtilProgress.hideProgress(mContext,progressBarSubmitDocuments);
                UtilsClass.responseError(mContext,errorCode,request,requestHeaders,errorMessage);
            }
        });
    }

}
