/*
 * Builds the dashboard's side drawer menu. It fills a header with the active user's name, email,
 * active business and last-login text from UserRepository, highlights the entry matching the type
 * passed by its creator, and wires three entries to load the home, business-selection or
 * activity-log screens into R.id.dashboardContainer. onCreateView runs the steps in a fixed order:
 * bind the views, load the user data (which sets pwBusiness for the home entry), apply the
 * highlight and close the drawer, then attach the click handlers. The drawer itself belongs to the
 * hosting activity, not to this fragment's view.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import java.util.List;

public class LeftSideMenuFragment extends Fragment {

    private ImageView activityLogImage;
    private TextView activityLogLbl, businessName, userName, emailAddress, manageAccountsLbl, dashboardLbl, tv_lastLoginDate;
    private LinearLayout activityLogLayout, manageAccountsLayout, dashboardLayout;
    private ImageView manageAccountsImage, dashboardImage;
    private View view;
    private DrawerLayout rootDrawerLayout;
    /**
     * Active business of the active user. It stays null when either one is missing, and
     * navigateToHomePage then passes a null business id.
     */
    private pw_Business pwBusiness;
    private pw_Users pwUsers;
    private Context mContext;
    /**
     * Which entry to highlight, compared with the constants below. It is null when the no-argument
     * constructor was used.
     */
    private String type;

    /**
     * Values a caller passes as type. Any other string, like null, highlights the dashboard entry.
     */
    public static final String ACTIVITY_LOG = "activityLog";
    public static final String MANAGE_ACCOUNTS = "manageAcc";
    public static final String HOME = "home";

    public LeftSideMenuFragment() {
        mContext = getActivity();
    }

    public LeftSideMenuFragment(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_left_side_widget, container, false);
        // Rebinds the context to the attached activity, replacing whatever context the constructor
        // stored.
        mContext = getActivity();
        // init must come first because every later step uses the views it binds. loadBusinessList
        // runs before setOnClick so that pwBusiness is ready when the dashboard entry is tapped.
        init();
        loadBusinessList();
        updateViewChange(type);
        setOnClick();
        return view;
    }

    /**
     * Resets all three entries to the plain black90 label and the normal icon, then recolours one
     * entry with secondaryColor and its active icon, so only one entry looks selected. For
     * example, a type of "manageAcc" highlights only Manage Accounts.
     */
    private void updateViewChange(String type) {

        dashboardLbl.setTextColor(ContextCompat.getColor(mContext, R.color.black90));
        activityLogLbl.setTextColor(ContextCompat.getColor(mContext, R.color.black90));
        manageAccountsLbl.setTextColor(ContextCompat.getColor(mContext, R.color.black90));

        dashboardImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dashboard));
        manageAccountsImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.manage_account));
        activityLogImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.activity_log));

        // A menu the system recreates has no type; it highlights the dashboard entry.
        switch (type != null ? type : HOME) {
            case ACTIVITY_LOG:
                activityLogLbl.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryColor));
                activityLogImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.activitylog_active));
                break;

            case MANAGE_ACCOUNTS:
                manageAccountsLbl.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryColor));
                manageAccountsImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.manage_account_active));

                break;

            default:
                dashboardLbl.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryColor));
                dashboardImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.dashboard_active));
                break;
        }
        // Closing the START drawer here dismisses the menu each time this view is created.
        rootDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Each handler acts only when UtilsClass.continuousClickCheck returns true for the tapped
     * view; otherwise the tap does nothing.
     */
    private void setOnClick() {
        dashboardLayout.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                navigateToHomePage();
            }
        });
        manageAccountsLayout.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                navigateToBusinessSelectionPage();
            }
        });
        activityLogLayout.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                navigateToActivityLogPage();
            }
        });
    }

    private void navigateToHomePage() {
        // pwBusiness is set by loadBusinessList only when both an active user and an active
        // business exist. Without one, ApiHome opens the home page straight away.
        ApiHome.getBusinessDocumentVerification(mContext, getFragmentManager(), null, pwBusiness != null ? pwBusiness.getBusinessId() : null);
    }

    /**
     * The activity log opens with a null second argument. Both this screen and business selection
     * are loaded into R.id.dashboardContainer through UtilsClass.beginFragmentTransaction.
     */
    private void navigateToActivityLogPage() {
        Fragment fragment = new ActivityLogFragment (mContext, null);
        UtilsClass.beginFragmentTransaction(fragment, getFragmentManager(), R.id.dashboardContainer);
    }

    private void navigateToBusinessSelectionPage() {
        Fragment fragment = new BusinessSelection(mContext);
        UtilsClass.beginFragmentTransaction(fragment, getFragmentManager(), R.id.dashboardContainer);
    }

    private void init() {
        activityLogImage = view.findViewById(R.id.activityLogImage);
        activityLogLbl = view.findViewById(R.id.activityLogLbl);
        activityLogLayout = view.findViewById(R.id.activityLogLayout);
        manageAccountsImage = view.findViewById(R.id.manageAccountsImage);
        manageAccountsLayout = view.findViewById(R.id.manageAccountsLayout);
        manageAccountsLbl = view.findViewById(R.id.manageAccountsLbl);
        dashboardImage = view.findViewById(R.id.dashboardImage);
        dashboardLbl = view.findViewById(R.id.dashboardLbl);
        dashboardLayout = view.findViewById(R.id.dashboardLayout);
        emailAddress = view.findViewById(R.id.emailAddress);
        businessName = view.findViewById(R.id.businessName);
        tv_lastLoginDate = view.findViewById(R.id.tv_lastLoginDate);
        userName = view.findViewById(R.id.userName);

        // Looked up from the activity rather than from this view, so the hosting activity's layout
        // must contain R.id.rootDrawerLayout for updateViewChange to close it.
        rootDrawerLayout = getActivity().findViewById(R.id.rootDrawerLayout);
    }

    /**
     * Does nothing when there is no active user, which leaves the header texts and the Manage
     * Accounts visibility as the layout defines them. Otherwise the business name is set only when
     * a business and its name exist, and the last-login line only when the user has an update
     * timestamp.
     */
    private void loadBusinessList() {
        pwUsers = UserRepository.getActiveUserDetail(mContext);

        if (pwUsers != null) {
            userName.setText(pwUsers.getContactName());
            emailAddress.setText(pwUsers.getEmailAddress());

            pwBusiness = UserRepository.getActiveBusinessByUserId(mContext, pwUsers.getUserId());

            if (pwBusiness != null && pwBusiness.getBusinessName() != null)
                businessName.setText(pwBusiness.getBusinessName());

            if (pwUsers.getUpdateTimeStamp() != null) {
                // The text is the last_login string, a space, then the value
                // UtilsClass.DateTimeSplitter returns for the timestamp, passed through
                // validateString.
                tv_lastLoginDate.setText(mContext.getResources().getString(R.string.last_login) + " " + UtilsClass.validateString(UtilsClass.DateTimeSplitter(pwUsers.getUpdateTimeStamp(), true)));

            }

            List<pw_Business> businessList = UserRepository.getBusinessList(mContext, pwUsers.getUserId());

            // Manage Accounts shows only when the user has two or more businesses. A null list, an
            // empty list or a single business hides it.
            if (businessList != null && businessList.size() > 1) {
                manageAccountsLayout.setVisibility(View.VISIBLE);
            } else {
                manageAccountsLayout.setVisibility(View.GONE);
            }
        }
    }
}
