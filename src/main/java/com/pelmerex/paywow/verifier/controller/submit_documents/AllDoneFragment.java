/*
 * Shows a read-only summary of the documents picked for one business and document type, then
 * removes their stored image entries. onCreateView takes the host activity as context, binds the
 * views, and then calls loadValues. loadValues adds one card per selected document, and each card
 * holds a two-column grid of that document's images through ListImageAdapter in view-only mode.
 * Deletion runs after the cards are built, so each card's image list is read before its entries
 * are removed. An empty selection, or a tap on the dashboard button, sends the request through
 * ApiHome.getBusinessDocumentVerification.
 */
package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.dashboard.ApiHome;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

import java.util.List;

public class AllDoneFragment extends Fragment {

    private View view;
    private Context mContext;
    private AnyTextView gotoDashBoard;
    private String BusinessId;
    private long DocumentType;
    private String otherDocumentName;
    private LinearLayout mainDocumentLayout;
    private ProgressBar progressBar;

    /**
     * No-argument constructor for the framework. An instance built this way keeps null ids and a
     * zero document type until something else sets them.
     */
    public AllDoneFragment() {
    }

    /**
     * These values key every repository query in this fragment. mContext is replaced by the host
     * activity in onCreateView.
     */
    public AllDoneFragment(Context mContext, String businessId, long documentType, String otherDocumentName) {
        this.mContext = mContext;
        this.BusinessId = businessId;
        this.DocumentType = documentType;
        this.otherDocumentName = otherDocumentName;
    }


    private void loadValues() {
        // Clearing first means a second run does not stack duplicate cards.
        mainDocumentLayout.removeAllViews();
        List<pw_DocumentVerificationList> mainList = DocumentRepository.getUserSelectedDocumentList(mContext, BusinessId, DocumentType);
        if (mainList != null && mainList.size() > 0) {
            for (int i = 0; i < mainList.size(); i++) {
                mainDocumentLayout.addView(addListView(mainList.get(i)));
            }
        } else {
            //No data available.
            navigateToHomePage();
        }
        // Runs in both branches and only after the cards have read their image lists. Running it
        // earlier would leave the cards with nothing to show.
        deleteAllSubmittedEntries();
    }

    /**
     * Re-reads the selected documents, fetches each document's image rows and deletes each one by
     * its image id. One try wraps the whole loop, so the first exception stops all remaining
     * deletions and is only printed.
     */
    private void deleteAllSubmittedEntries() {
        try {
            List<pw_DocumentVerificationList> mainList = DocumentRepository.getUserSelectedDocumentList(mContext, BusinessId, DocumentType);
            if (mainList != null && mainList.size() > 0) {
                for (int i = 0; i < mainList.size(); i++) {
                    List<pw_DocumentImages> localPathList = DocumentRepository.getLocalPathList(mContext, BusinessId, DocumentType, mainList.get(i).getDocumentName(), otherDocumentName);
                    if (localPathList != null && localPathList.size() > 0) {
                        for (int j = 0; j < localPathList.size(); j++) {
                            int imageId = localPathList.get(j).getImageId();
                            DocumentRepository.deleteAllSubmittedEntries(mContext, imageId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the constructor's context with the host activity, which the inflater and
        // repository calls below use.
        this.mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_all_done, container, false);
        // Views must be bound before loadValues writes into mainDocumentLayout.
        initialization();
        loadValues();
        setOnClickListener();
        return view;
    }

    private void initialization() {
        gotoDashBoard = view.findViewById(R.id.gotoDashBoard);
        mainDocumentLayout = view.findViewById(R.id.mainDocumentLayout);
        progressBar = view.findViewById(R.id.progressBar);
    }

    private void setOnClickListener() {
        gotoDashBoard.setOnClickListener(view -> {
            // The tap goes ahead only when UtilsClass.continuousClickCheck accepts it.
            if (UtilsClass.continuousClickCheck(view)) {
                navigateToHomePage();
            }
        });
    }

    private void navigateToHomePage() {
        ApiHome.getBusinessDocumentVerification(mContext, getFragmentManager(), progressBar, BusinessId);
    }

    /**
     * Builds one card: a title, plus a grid of the document's images. The menu icon is hidden. On
     * any exception it prints the error and returns null.
     */
    private View addListView(pw_DocumentVerificationList value) {
        try {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied before addView.
            View view = inflater.inflate(R.layout.submit_layout, null);
            RecyclerView listImageRecyclerView = view.findViewById(R.id.listImageRecyclerView);
            ImageView menuIcon = view.findViewById(R.id.menuIcon);
            AnyTextView tvDocumentName = view.findViewById(R.id.tvDocumentName);
            List<pw_DocumentImages> localPathList = DocumentRepository.getLocalPathList(mContext, BusinessId, DocumentType, value.getDocumentName(), otherDocumentName);
            listImageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // When the image list is null, the card keeps its layout defaults: no title, no
            // adapter and a visible menu icon.
            if (localPathList != null) {
                if (value.getDocumentName().equalsIgnoreCase(mContext.getResources().getString(R.string.others))) {
                    // Entries named like the others resource get the user's own name appended, as
                    // "<name> - <otherDocumentName>".
                    tvDocumentName.setText(value.getDocumentName() + " - " + otherDocumentName);
                } else {
                    tvDocumentName.setText(value.getDocumentName());
                }
                setAdapter(listImageRecyclerView, localPathList);
                menuIcon.setVisibility(View.GONE);
            }
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setAdapter(RecyclerView listImageRecyclerView, List<pw_DocumentImages> localPathList) {
        // The false flag puts the adapter in view-only mode: no delete icon, no count and no add
        // tile.
        ListImageAdapter listImageAdapter = new ListImageAdapter(mContext, localPathList, false);
        listImageRecyclerView.setAdapter(listImageAdapter);
    }
}
