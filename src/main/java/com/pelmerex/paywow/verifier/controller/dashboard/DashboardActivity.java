/*
 * Runs the dashboard screen. On create it binds the drawer and toolbar, then fetches the active
 * user's businesses from a web service and stores them. On success it fetches that business's
 * document verification list, saves it and picks the first page to show. Each step starts only
 * from the previous step's success callback, so the order is getBusinessDetailsByUserId, then
 * getBusinessDocumentVerification, then defaultHomePage. A failed or empty business lookup, or a
 * missing active business, ends in navigateToLoginPage. The static toolbar fields and getLeftMenu
 * let fragments change the title and side menu, and permission and activity results with fixed
 * request codes are passed on to whichever matching fragment is visible.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmerex.paywow.verifier.Constants;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.controller.SharedPreferencesClass;
import com.pelmerex.paywow.verifier.controller.list_of_documents.ListOfDocumentsFragmentNew;
import com.pelmerex.paywow.verifier.controller.scan_documents.ScanDocumentFragment;
import com.pelmerex.paywow.verifier.controller.submit_documents.SubmitDocumentsFragment;
import com.pelmerex.paywow.verifier.core.DocumentList;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;
import com.pelmerex.paywow.verifier.webservices.service_classes.BusinessDocumentVerification;
import com.pelmerex.paywow.verifier.webservices.service_classes.GetBusinessDetailsbyUserId;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Locked closed in initialization, so a swipe cannot open it; the toolbar navigation icon
     * still opens it by calling openDrawer.
     */
    private DrawerLayout rootDrawerLayout;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is true exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ProgressBar progressBar;
    /**
     * Holds the activity itself; navigateToLoginPage casts it back to Activity in order to finish
     * it.
     */
    private Context mContext = this;
    /**
     * Public and static, so these can be reached without an activity reference. Each onCreate
     * reassigns them to the newest instance's views, and onDestroy lets go of its own.
     */
    public static TextView toolBarTitle;
    public static Toolbar dashBoardToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are not restored from a saved state: each holds the business and document it
        // was opened with, which the system does not keep, and every create opens the start page
        // again below.
        super.onCreate(null);
        setContentView(R.layout.activity_dashboard);
        // Must run before initToolbar, which writes to toolBarTitle, and before the web calls,
        // which use progressBar; both are assigned here.
        initialization();
        initToolbar();
        getBusinessDetailsByUserId();
    }

    /**
     * Reads the active user from the local repository; callers treat null as having no user.
     */
    private pw_Users getActiveUser() {
        return UserRepository.getActiveUserDetail(mContext);
    }

    //Get active business
    private pw_Business getActiveBusiness() {
        pw_Users activeUser = getActiveUser();
        // A null user or an invalid user id yields null, and getBusinessDocumentVerification then
        // sends the user to login.
        if (activeUser != null && UtilsClass.isValidString(activeUser.getUserId())) {
            return UserRepository.getActiveBusinessByUserId(mContext, activeUser.getUserId());
        }
        return null;
    }

    //Get business details by user id from webservice
    private void getBusinessDetailsByUserId() {
        final pw_Users pwUsers = getActiveUser();
        // With no active user nothing is requested, the progress bar stays hidden and no page is
        // opened.
        if (pwUsers != null && UtilsClass.isValidString(pwUsers.getUserId())) {
            progressBar.setVisibility(View.VISIBLE);
            GetBusinessDetailsbyUserId businessDetailsbyUserId = new GetBusinessDetailsbyUserId();
            businessDetailsbyUserId.getBusinessDetailsByUserId(mContext, pwUsers.getUserId());
            businessDetailsbyUserId.setOnResultListener(new GetBusinessDetailsbyUserId.OnGetBusinessDetailsbyUserId() {
                @Override
                public void onResultSuccess(Vector<pw_Business> listOfBusiness) {
                    progressBar.setVisibility(View.GONE);
                    if (listOfBusiness != null && listOfBusiness.size() > 0) {
                        // getBusinessDocumentVerification reads the active business back through
                        // the repository, so the fetched list is saved before that call.
                        UserRepository.updateBusinessList(mContext, listOfBusiness, pwUsers);
                        getBusinessDocumentVerification();
                    } else {
                        // An empty or null business list counts as an unknown account: a toast is
                        // shown and the user is logged out.
                        Toast.makeText(mContext, "Sorry we couldn't find your account", Toast.LENGTH_SHORT).show();
                        navigateToLoginPage();
                    }
                }

                @Override
                public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
                    // Any failure of the business lookup shows the error and logs the user out.
                    navigateToLoginPage();
                }
            });
        }
    }

    //Get business document verification list from webservices
    private void getBusinessDocumentVerification() {
        final pw_Business business = getActiveBusiness();
        if (business != null && business.getBusinessId() != null) {
            progressBar.setVisibility(View.VISIBLE);
            BusinessDocumentVerification verification = new BusinessDocumentVerification();
            verification.businessDocumentVerification(mContext, business.getBusinessId());
            verification.setOnResultListener(new BusinessDocumentVerification.OnBusinessDocumentVerification() {
                @Override
                public void onResultSuccess(DocumentList documentList) {
                    progressBar.setVisibility(View.GONE);
                    // Only a non-empty verifier list is saved and leads to a page; an empty list
                    // leaves the container empty, with no toast and no logout.
                    if (documentList != null && documentList.getVerifierDocumentList() != null && documentList.getVerifierDocumentList().size() > 0) {
                        DocumentRepository.saveRequestedDocument(mContext, business.getBusinessId(), documentList.getVerifierDocumentList(),
                                documentList.getDocumentCount(), documentList.getVerifierDocuments());
                        defaultHomePage();
                        DocumentRepository.deleteBackSide(mContext, business.getBusinessId());
                    }
                }

                @Override
                public void onResultFail(int errorCode, String request, String requestHeaders, String errorMessage) {
                    progressBar.setVisibility(View.GONE);
                    UtilsClass.responseError(mContext, errorCode, request, requestHeaders, errorMessage);
                }
            });
        } else {
            // No stored active business, or one with a null id, logs the user out.
            navigateToLoginPage();
        }
    }

    private void defaultHomePage() {
        try {
            pw_Users users = getActiveUser();
            if (users == null) {
                return;
            }
            List<pw_Business> businessList = UserRepository.getBusinessList(mContext, users.getUserId());
            // Two or more businesses open the selection page. With one business, or none, the tour
            // page opens until it has been shown, and after that the home page.
            if (businessList != null && businessList.size() > 1) {
                UtilsClass.beginFragmentTransaction(new BusinessSelection(mContext), getSupportFragmentManager(), R.id.dashboardContainer);
            } else {
                if (!SharedPreferencesClass.isTourShowed()) {
                    UtilsClass.beginFragmentTransaction(new WelcomeFragment(mContext), getSupportFragmentManager(), R.id.dashboardContainer);
                } else {
                    navigateToHomePage();
                }
            }
        } catch (Exception e) {
            // Any exception here is only printed, leaving no page in the container.
            e.printStackTrace();
        }
    }

    private void navigateToHomePage() {
        UtilsClass.beginFragmentTransaction(new HomeFragment(mContext), getSupportFragmentManager(), R.id.dashboardContainer);
    }

    private void logout() {
        // A new dialog is built on every logout request.
        final Dialog logOutDialog = new Dialog(mContext);
        logOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logOutDialog.setContentView(R.layout.logout_dialog);
        String messageText = getResources().getString(R.string.log_off_text);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // 85% of the screen width, so a 1080 px wide screen gives 918 px.
        int dialogWidth = (int) (displaymetrics.widthPixels * 0.85);
        if (logOutDialog.getWindow() != null) {
            logOutDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            logOutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key can close the dialog, but taps outside it cannot.
        logOutDialog.setCancelable(true);
        logOutDialog.setCanceledOnTouchOutside(false);

        AnyTextView noLogOutBtn = logOutDialog.findViewById(R.id.noBtn);
        AnyTextView yesLogOutBtn = logOutDialog.findViewById(R.id.yesBtn);
        AnyTextView logOffText = logOutDialog.findViewById(R.id.logOffText);
        AnyTextView dialogBodyText = logOutDialog.findViewById(R.id.dialogBodyText);
        ImageView logOutIcon = logOutDialog.findViewById(R.id.dialogImage);

        logOutIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.logout_icon));
        logOffText.setText(R.string.log_off);
        dialogBodyText.setText(messageText);

        noLogOutBtn.setOnClickListener(v -> {
            if (logOutDialog.isShowing()) {
                logOutDialog.dismiss();
            }
        });

        // The dialog is dismissed before navigateToLoginPage finishes this activity.
        yesLogOutBtn.setOnClickListener(v -> {
            if (logOutDialog.isShowing()) {
                logOutDialog.dismiss();
            }
            navigateToLoginPage();
        });

        if (!logOutDialog.isShowing()) {
            logOutDialog.show();
        }
    }

    private void navigateToLoginPage() {
        // Clears the active flag on every stored user before leaving, then opens login.
        UserRepository.updateAllUsersIsActiveFalse(mContext);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // If LoginActivity is already in the task, the activities above it are cleared; finish()
        // removes this one in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    private void initToolbar() {
        dashBoardToolbar = findViewById(R.id.dashBoardToolbar);
        dashBoardToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.menu_icon));
        dashBoardToolbar.inflateMenu(R.menu.dashboard_toolbar_menu);
        // The title is written both to the toolbar and to the separate title TextView.
        dashBoardToolbar.setTitle(Constants.HOME);

        toolBarTitle.setText(Constants.HOME);
        dashBoardToolbar.setNavigationOnClickListener(v -> {
            UtilsClass.hideSoftKeyBoard(v, mContext);
            rootDrawerLayout.openDrawer(GravityCompat.START);
        });

        dashBoardToolbar.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.LogOut) {
                UtilsClass.hideSoftKeyBoard(rootDrawerLayout, mContext);
                logout();
            }
            // Returning false reports the item click as not handled.
            return false;
        });

        // Keeps the soft keyboard hidden whenever this window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initialization() {
        progressBar = findViewById(R.id.progressBar);
        toolBarTitle = findViewById(R.id.toolBarTitle);
        rootDrawerLayout = findViewById(R.id.rootDrawerLayout);
        rootDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rootDrawerLayout.setFocusableInTouchMode(false);
    }

    /**
     * Static, so fragments can call it with their page name; it replaces mainLayout with a new
     * side menu. A null manager does nothing, and commit() runs the change asynchronously.
     */
    public static void getLeftMenu(Context mContext, String fragmentName, FragmentManager supportFragmentManager) {
        if (supportFragmentManager != null) {
            supportFragmentManager.beginTransaction().replace(R.id.mainLayout, new LeftSideMenuFragment(mContext, fragmentName)).commit();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2411 goes only to a visible fragment tagged with ScanDocumentFragment's
        // simple class name, so that fragment must be added under that tag.
        if (requestCode == 2411) {
            Fragment frag = getSupportFragmentManager().findFragmentByTag(ScanDocumentFragment.class.getSimpleName());
            if (frag != null && frag.isVisible()) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Forwards the result only to a visible fragment with this tag; lookup errors are printed and
     * ignored.
     */
    private void checkFragmentIsVisibleByTag(String tag, int requestCode, String[] permissions, int[] grantResults) {
        try {
            Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
            if (frag != null && frag.isVisible()) {
                frag.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("permissions " + Arrays.toString(permissions) + " grantResults " + Arrays.toString(grantResults) + " requestCode " + requestCode);
        // For request code 2303, each of the three tags is checked in turn, and every one of them
        // that is visible receives the result.
        if (requestCode == 2303) {
            checkFragmentIsVisibleByTag(ScanDocumentFragment.class.getSimpleName(), requestCode, permissions, grantResults);
            checkFragmentIsVisibleByTag(ListOfDocumentsFragmentNew.class.getSimpleName(), requestCode, permissions, grantResults);
            checkFragmentIsVisibleByTag(SubmitDocumentsFragment.class.getSimpleName(), requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // The check compares references, so views assigned by a newer instance are left in place.
        if (dashBoardToolbar == findViewById(R.id.dashBoardToolbar)) {
            toolBarTitle = null;
            dashBoardToolbar = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that back press does not count toward exiting.
        if (rootDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            rootDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                // Ends the whole process at once rather than finishing the activity.
                System.exit(0);
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click again to exit", Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread and clears the flag after 2000 ms. Presses
            // at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the toast again.
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }
}
