/*
 * Shows a dialog that cannot be cancelled and asks the user to update the app; its one button
 * sends them to the store listing. forceUpdate builds the dialog only while the host Activity is
 * alive, keeps it in the dialog field and shows it. isShow and dismiss read that same field, so
 * they do nothing until forceUpdate has built a dialog. The context passed in must be an Activity,
 * because several methods cast it. Tapping Update finishes the Activity, closes the dialog and
 * opens the store page through updateApplication.
 */
package com.pelmerex.paywow.verifier.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelmerex.paywow.verifier.R;

public class ForceUpdateDialog {
    /**
     * Null until forceUpdate builds a dialog; isShow and dismiss check for that.
     */
    AlertDialog dialog;
    private Context mContext;

    public ForceUpdateDialog(Context context) {
        this.mContext = context;
    }

    public void forceUpdate() {
        // Skips building when the Activity is finishing or destroyed, because showing a dialog on
        // a window that is going away can fail. On LOLLIPOP and lower the inner check is not
        // reached, so the dialog is always built.
        if (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && (((Activity) this.mContext).isFinishing() || ((Activity) this.mContext).isDestroyed()))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
            // Back press and touches outside cannot close it; only one button is set, so Update is
            // the one way out.
            builder.setCancelable(false);
            builder.setTitle("Update the PayWow Verifier App");
            builder.setMessage("You're using an older version of PayWow Verifier.\n\nPlease update to the latest version to continue using PayWow Verifier without any issues.\n");
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ForceUpdateDialog.this.onUpdateClicked(dialogInterface, i);
                }
            });
            this.dialog = builder.create();
            // The buttons can be looked up only once the dialog is shown, so styling runs in the
            // show listener rather than right after create.
            this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    ForceUpdateDialog.this.styleDialogButtons(dialogInterface);
                }
            });
            if (this.dialog != null && !this.dialog.isShowing()) {
                this.dialog.show();
            }
        }
    }

    /**
     * Finishes the Activity before the store is opened; updateApplication still starts the store
     * activity from this same context.
     */
    private void onUpdateClicked(DialogInterface dialog, int which) {
        ((Activity) this.mContext).finish();
        dialog.dismiss();
        updateApplication();
    }

    // Colors both buttons and stretches them to share the dialog width equally
    private void styleDialogButtons(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.cancel_button_grey));
        positiveButton.setBackgroundColor(ContextCompat.getColor(this.mContext, R.color.primarySkyBlueColor));
        negativeButton.setTextColor(ContextCompat.getColor(this.mContext, R.color.Black));
        positiveButton.setTextColor(ContextCompat.getColor(this.mContext, R.color.Black));
        LinearLayout.LayoutParams layoutParamsPositive = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        layoutParamsPositive.weight = 1.0f;
        // With weight 1 on each, the buttons split the row evenly.
        layoutParamsPositive.width = LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams layoutParamsNeg = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
        layoutParamsNeg.weight = 1.0f;
        layoutParamsNeg.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Setting the changed params again makes each view lay out with the new weight and width;
        // invalidate then redraws them with the new colors.
        positiveButton.setLayoutParams(layoutParamsPositive);
        negativeButton.setLayoutParams(layoutParamsNeg);
        negativeButton.invalidate();
        positiveButton.invalidate();
    }

    /**
     * Tries the store app first through a market URI built from the running package name, and
     * finishes the Activity once that starts. If no app handles the URI, it opens the web listing
     * for a fixed package id instead. If that also throws, it shows a short toast. The web
     * fallback does not finish the Activity.
     */
    public void updateApplication() {
        try {
            String packageName = this.mContext.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            this.mContext.startActivity(intent);
            ((Activity) this.mContext).finish();
        } catch (ActivityNotFoundException e) {
            // No store app installed; fall back to the web store page
            try {
                this.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelmerex.paywowverifier")));
            } catch (Exception e2) {
                Toast.makeText(this.mContext, "Sorry, we are unable to find the app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only while a dialog built by forceUpdate is on screen; false before the first call and
     * after it is dismissed.
     */
    public boolean isShow() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Does nothing when no dialog has been built or it is already hidden.
     */
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
