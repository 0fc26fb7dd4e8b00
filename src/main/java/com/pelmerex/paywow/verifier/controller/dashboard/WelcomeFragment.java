/*
 * Shows a welcome screen inside the dashboard that greets the active user by contact name and
 * names their active business. Tapping the complete-now button records in shared preferences that
 * the tour has been shown, then loads HomeFragment into R.id.dashboardContainer. While started, it
 * hides DashboardActivity's shared toolbar, and it restores the toolbar on stop.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.SharedPreferencesClass;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

public class WelcomeFragment extends Fragment {

  private View view;
  private Context mContext;
  private TextView btnCompleteNow, welcomeText, tv_BusinessName;
  private pw_Users pwUsers;
  private pw_Business pwBusiness;

  public WelcomeFragment() {
  }

  public WelcomeFragment(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The attached activity replaces any context given to the constructor. loadOnCreate needs the
    // inflated view, so it runs after inflation.
    mContext = getActivity();

    view = inflater.inflate(R.layout.activity_verification, container, false);

    loadOnCreate();

    return view;
  }

  private void saveTourStatus() {
    SharedPreferencesClass.saveTourShowed(true);
    navigateToHomePage();
  }

  private void navigateToHomePage() {
    UtilsClass.beginFragmentTransaction(
      new HomeFragment(mContext), getFragmentManager(), R.id.dashboardContainer);
  }

  private void loadOnCreate() {
    initialization();
    getActiveUsersAndBusiness();
    setData();
    setOnClickListeners();
  }

  /**
   * The business is looked up only for an existing user; otherwise pwBusiness stays null.
   */
  private void getActiveUsersAndBusiness() {
    pwUsers = UserRepository.getActiveUserDetail(mContext);
    if (pwUsers != null) {
      pwBusiness = UserRepository.getActiveBusinessByUserId(mContext, pwUsers.getUserId());
    }
  }

  /**
   * The greeting is replaced only for a valid contact name; otherwise the layout's own text stays.
   * The business line reads "for " followed by the name, and it is hidden when there is no
   * business or no valid name.
   */
  private void setData() {
    if (pwUsers != null && UtilsClass.isValidString(pwUsers.getContactName())) {
      welcomeText.setText("Welcome, " + pwUsers.getContactName() + "!");
    }

    if (pwBusiness != null && UtilsClass.isValidString(pwBusiness.getBusinessName())) {
      tv_BusinessName.setText("for " + pwBusiness.getBusinessName());
    } else {
      tv_BusinessName.setVisibility(View.GONE);
    }
  }

  private void setOnClickListeners() {
    btnCompleteNow.setOnClickListener(view -> {
      // Only taps accepted by continuousClickCheck save the tour status and navigate.
      if (UtilsClass.continuousClickCheck(view)) {
        saveTourStatus();
      }
    });
  }

  private void initialization() {
    btnCompleteNow = view.findViewById(R.id.btnCompleteNow);
    welcomeText = view.findViewById(R.id.welcomeText);
    tv_BusinessName = view.findViewById(R.id.tv_BusinessName);
  }

  @Override
  public void onStart() {
    super.onStart();
    // dashBoardToolbar is a static field on DashboardActivity, so that activity must have set it
    // before this fragment starts.
    DashboardActivity.dashBoardToolbar.setVisibility(View.GONE);
  }

  @Override
  public void onStop() {
    super.onStop();
    DashboardActivity.dashBoardToolbar.setVisibility(View.VISIBLE);
  }
}
