/*
 * Lists the active user's businesses as cards and makes the tapped one active. onCreateView binds
 * the container and marks the left menu, then loadBusinessList reads the active user and their
 * business list and adds one card per business. The user read there is cached in pwUser for the
 * click handler. A tap records the chosen business as active and hands off to ApiHome, which
 * refreshes its documents and opens the home screen.
 */
package com.pelmerex.paywow.verifier.controller.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.UserRepository;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

import java.util.List;

public class BusinessSelection extends Fragment {
    private Context mContext;
    private View view;
    private pw_Users pwUser;
    private LinearLayout businessListLayout;

    public BusinessSelection() {
    }

    public BusinessSelection(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any constructor context with the host activity, since the no-argument
        // constructor leaves it null.
        mContext = getActivity();
        view = inflater.inflate(R.layout.fragment_business_selection, container, false);
        initialization();
        loadBusinessList();
        return view;
    }

    private void loadBusinessList() {
        try {
            // Sets the pwUser field that businessSelectOnClicked reads later.
            pwUser = UserRepository.getActiveUserDetail(mContext);
            if (pwUser != null) {
                List<pw_Business> businessList = UserRepository.getBusinessList(mContext, pwUser.getUserId());
                if (businessList != null) {
                    for (int i = 0; i < businessList.size(); i++)
                        businessListLayout.addView(getBusinessView(businessList.get(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getBusinessView(pw_Business business) {
        try {
            // Any failure while building a card is printed and null is returned in place of the
            // view.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View cardView = inflater.inflate(R.layout.item_business, null);
            CardView cardBusinessName = cardView.findViewById(R.id.cdBusinessName);
            AnyTextView tvBusinessName = cardView.findViewById(R.id.tvBusinessName);
            AnyTextView tvEIN = cardView.findViewById(R.id.tvEIN);
            AnyTextView tvBusinessNameFirstLetter = cardView.findViewById(R.id.tvBusinessNameFirstLetter);

            String businessName = business.getBusinessName();
            if (UtilsClass.isValidString(businessName)) {
                tvBusinessName.setText(businessName);
                // The first character becomes the card's initial; for "Blue Oak" it shows "B". An
                // invalid name leaves both the name and the initial unset.
                if (businessName.length() > 0) {
                    char firstLetter = businessName.charAt(0);
                    String stringOfFirstLetter = String.valueOf(firstLetter);
                    tvBusinessNameFirstLetter.setText(stringOfFirstLetter);
                }
            }

            // The EIN line is shown only when a valid value exists and is hidden otherwise.
            if (UtilsClass.isValidString(business.getEIN())) {
                tvEIN.setVisibility(View.VISIBLE);
                tvEIN.setText(business.getEIN());
            } else
                tvEIN.setVisibility(View.GONE);

            // The listener captures this card's business, so each card selects its own id.
            // continuousClickCheck drops rapid repeated taps.
            cardBusinessName.setOnClickListener(v -> {
                if (UtilsClass.continuousClickCheck(v)) {
                    businessSelectOnClicked(business.getBusinessId());
                }
            });

            return cardView;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void businessSelectOnClicked(String businessId) {
        // pwUser is non-null here because cards are only built after loadBusinessList found an
        // active user.
        UserRepository.updateActiveBusiness(mContext, pwUser.getUserId(), businessId);
        // The active business is updated before the document request starts. A null progress bar
        // is passed because this screen has none.
        ApiHome.getBusinessDocumentVerification(mContext, getFragmentManager(), null, businessId);
    }

    private void initialization() {
        businessListLayout = view.findViewById(R.id.businessListLayout);
        DashboardActivity.getLeftMenu(mContext, LeftSideMenuFragment.MANAGE_ACCOUNTS, getFragmentManager());
    }
}
