/*
 * Shows the document submission history of the active user's active business. onCreateView runs
 * loadOnCreate, which binds views and the add button, then requests the history. The history comes
 * from the active user and the business stored for them. A "success" status leads either to the
 * empty-state layout or to one inflated row per submission, each row listing its documents. The
 * business found during the request is kept in pwBusiness and reused by the add button. The add
 * button opens HomeFragment when no documentType was given, otherwise the document list for that
 * business and type.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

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

import com.pelmerex.paywow.verifier.Constants;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.core.ActivityLogMainResponse;
import com.pelmerex.paywow.verifier.core.ActivityLogResponse;
import com.pelmerex.paywow.verifier.core.VerifierBusinessDocumentsDetails;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetVerifierBusinessDocumentsByBusinessId;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogFragment extends Fragment {
    private Context mContext;
    private View view;
    private Button docAdd;
    private ProgressBar materialProgress;
    private LinearLayout activityLogListView, noDataAvailableLayout;
    private TextView helpText;
    private pw_Business pwBusiness = null;
    /**
     * Null when the no-argument constructor is used, which sends the add button to HomeFragment.
     */
    private Long documentType;

    public ActivityLogFragment() {
    }

    public ActivityLogFragment(Context mContext, Long documentType) {
        this.mContext = mContext;
        this.documentType = documentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any constructor context with the host activity, since the no-argument
        // constructor leaves it null.
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_activity_log, container, false);
        loadOnCreate();
        return view;
    }

    private void callActivityLogApi() {
        pw_Users pwUser = UserRepository.getActiveUserDetail(mContext);
        if (pwUser != null) {
            // With no active user, pwBusiness stays null, no request is sent and the progress bar
            // is never shown.
            pwBusiness = UserRepository.getActiveBusinessByUserId(mContext, pwUser.getUserId());
        }
        if (pwBusiness != null) {
            // Hidden again in both callbacks.
            materialProgress.setVisibility(View.VISIBLE);
            GetVerifierBusinessDocumentsByBusinessId verifierBusinessDocumentsByBusiness = new GetVerifierBusinessDocumentsByBusinessId();
            verifierBusinessDocumentsByBusiness.getVerifierBusinessDocumentsByBusinessId(mContext, pwBusiness.getBusinessId(), pwBusiness.getUserId());
            verifierBusinessDocumentsByBusiness.setOnResultListener(new GetVerifierBusinessDocumentsByBusinessId.OnGetVerifierBusinessDocumentsByBusinessId() {
                @Override
                public void onResultSuccess(ActivityLogMainResponse activityLogResponse) {
                    materialProgress.setVisibility(View.GONE);
                    if (activityLogResponse != null) {
                        try {
                            // Compared ignoring case. A null status throws, is caught below, and
                            // leaves the list unpopulated.
                            if (activityLogResponse.getStatus().equalsIgnoreCase("success")) {
                                setDetails(activityLogResponse.getVerifierBusinessDocumentsList());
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
    }

    private void setDetails(List<ActivityLogResponse> activityLogResponseList) {
        // A null or empty list shows the empty-state layout and hides both the list and the help
        // text.
        if (activityLogResponseList == null || activityLogResponseList.size() == 0) {
            noDataAvailableLayout.setVisibility(View.VISIBLE);
            activityLogListView.setVisibility(View.GONE);
            helpText.setVisibility(View.GONE);
        } else {
            noDataAvailableLayout.setVisibility(View.GONE);
            activityLogListView.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.VISIBLE);
            setListView(activityLogResponseList);
        }
    }

    private void loadOnCreate() {
        initialization();
        setOnClickListeners();
        callActivityLogApi();
    }

    private void setListView(List<ActivityLogResponse> activityLogResponseList) {
        // Appends one submission row per entry, in list order, after any children already in the
        // layout.
        for (int i = 0; i < activityLogResponseList.size(); i++)
            activityLogListView.addView(getActivityLogListView(activityLogResponseList.get(i)));
    }

    private View getActivityLogListView(ActivityLogResponse activityLogResponse) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached by the caller's addView.
        View activityListView = inflater.inflate(R.layout.activity_log_item, null);
        TextView tvSubmissionDate = activityListView.findViewById(R.id.tv_submissionDate);
        LinearLayout docListLayout = activityListView.findViewById(R.id.docListLayout);
        // Converts submittedOn from the common pattern to month, day, year, weekday and a 12-hour
        // time with AM/PM.
        String submissionDateTime = DateUtilityClass.convertDateStringToOtherFormat(activityLogResponse.getSubmittedOn(), DateUtilityClass.COMMON_DATE_PATTERN, "MMM dd, yyyy, EEE hh:mm:ss a");
        tvSubmissionDate.setText(submissionDateTime);

        ArrayList<VerifierBusinessDocumentsDetails> docList = activityLogResponse.getDocumentsList();
        // Null document entries are skipped, so a submission can show a date with no documents.
        if (docList != null && docList.size() > 0) {
            for (int i = 0; i < docList.size(); i++) {
                VerifierBusinessDocumentsDetails details = docList.get(i);
                if (details != null) {
                    docListLayout.addView(getDocumentsListView(details));
                }
            }
        }
        return activityListView;
    }

    private boolean isViewAddedAlready(LinearLayout docLayout, String submissionId, VerifierBusinessDocumentsDetails details) {
        try {
            if (submissionId.equals(details.getSubmissionId())) {
                for (int i = 0; i < docLayout.getChildCount(); i++) {
                    View child = docLayout.getChildAt(i);
                    TextView docNameTv = child.findViewById(R.id.tv_documentName);
                    if (details.getDocumentName().equals(docNameTv.getText().toString())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private View getDocumentsListView(VerifierBusinessDocumentsDetails details) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View documentsListView = inflater.inflate(R.layout.doc_list_item, null);

        TextView tvLocation = documentsListView.findViewById(R.id.tv_location);
        TextView tvDocName = documentsListView.findViewById(R.id.tv_documentName);
        tvDocName.setText(details.getDocumentName());

        String loc = details.getLocation();
        // The location line is hidden entirely when the value is not a valid string, instead of
        // showing blank text.
        if (UtilsClass.isValidString(loc)) {
            tvLocation.setText(loc);
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        return documentsListView;
    }

    private void setOnClickListeners() {
        docAdd.setOnClickListener(view -> {
            // continuousClickCheck filters rapid repeated taps before either navigation runs.
            if (UtilsClass.continuousClickCheck(view)) {
                if (documentType == null) {
                    UtilsClass.beginFragmentTransaction(new HomeFragment(mContext), getFragmentManager(), R.id.dashboardContainer);
                } else {
                    loadListOfDocumentsFragment();
                }

            }

        });
    }

    private void initialization() {
        docAdd = view.findViewById(R.id.docAdd);
        materialProgress = view.findViewById(R.id.materialProgress);

        activityLogListView = view.findViewById(R.id.activityLogListView);
        noDataAvailableLayout = view.findViewById(R.id.noDataAvailableLayout);
        helpText = view.findViewById(R.id.helpText);

        UtilsClass.setToolBarTitle(Constants.ACTIVITY_LOG);
        // Marks the activity log entry in the left menu for this screen.
        DashboardActivity.getLeftMenu(mContext, LeftSideMenuFragment.ACTIVITY_LOG, getFragmentManager());
    }


    private void loadListOfDocumentsFragment() {
        // pwBusiness is set synchronously in callActivityLogApi, so it is null here only when no
        // active user or business was found. The tap then does nothing.
        if (pwBusiness == null)
            return;

        try {
            // documentType is non-null here because the caller only takes this branch when it is.
            UtilsClass.beginFragmentTransaction(new ListOfDocumentsFragmentNew(mContext, pwBusiness.getBusinessId(), documentType.longValue()), getFragmentManager(), R.id.dashboardContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
