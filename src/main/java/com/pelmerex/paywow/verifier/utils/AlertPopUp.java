/*
 * Shows a modal confirmation dialog built from the alert_dialog layout, with an optional image,
 * title and body and two buttons whose labels can be overridden. The constructor only stores the
 * content. onCreate sizes and styles the window, then setUpViews looks up the views, fills them
 * and wires the buttons, in that order. Callers must pass an OnBtnClick to setOnBtnClickListener
 * before a button is pressed, because each button handler calls it without a check after
 * dismissing the dialog.
 */
package com.pelmerex.paywow.verifier.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmerex.paywow.verifier.R;

public class AlertPopUp extends Dialog {

    private String title;
    private String noText;
    private String yesText;
    private String bodyText;
    private Drawable drawable;
    private Context mContext;
    private OnBtnClick onBtnClick;
    private TextView noBtn,yesBtn;
    private ImageView alertImage;
    private TextView dialogBodyText, alertHeader;

    /**
     * These values are read only in setValues during onCreate, so they take effect when the dialog
     * is first shown. A null drawable, or text that UtilsClass.isValidString rejects, hides the
     * matching view or keeps the layout's label.
     */
    public AlertPopUp(Context context, Drawable drawable, String title, String bodyText, String noText, String yesText) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.bodyText = bodyText;
        this.noText = noText;
        this.yesText = yesText;
        this.drawable = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // The back key and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The dialog is 85% of the screen width: a 1080 px screen gives (int) 918.0 = 918 px. The
        // height wraps the content.
        int dialogWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85d);
        if (getWindow() != null) {
            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window draws no background of its own.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The full-screen and translucent-status flags and the status bar colour are applied
            // only on API 21 and above, where setStatusBarColor exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            getWindow().getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;
        }
        // This must follow setContentView, since the findViewById calls in initialization need the
        // inflated layout.
        setUpViews();
    }

    private void setUpViews() {
        initialization();
        setValues();
        setOnClick();
    }

    public void setOnBtnClickListener(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    private void setOnClick() {
        this.yesBtn.setOnClickListener(view -> {
            // A tap acts only when UtilsClass.continuousClickCheck returns true for the view. The
            // dialog is dismissed before the listener runs.
            if (UtilsClass.continuousClickCheck(view)) {
                dismiss();
                onBtnClick.onYesBtnClick();
            }
        });
        this.noBtn.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                dismiss();
                onBtnClick.onNoBtnClick();
            }
        });
    }

    private void initialization() {
        alertImage = findViewById(R.id.alertImage);
        dialogBodyText = findViewById(R.id.dialogBodyText);
        noBtn = findViewById(R.id.noBtn);
        yesBtn = findViewById(R.id.yesBtn);
        alertHeader = findViewById(R.id.alertHeader);
    }

    private void setValues() {
        // Button labels are replaced only for accepted text; otherwise the layout's own labels
        // stay. Header, body and image use GONE rather than INVISIBLE, so a missing one takes no
        // space.
        if(UtilsClass.isValidString(noText))
            noBtn.setText(noText);
        if(UtilsClass.isValidString(yesText))
            yesBtn.setText(yesText);
        if(UtilsClass.isValidString(title)) {
            alertHeader.setVisibility(View.VISIBLE);
            alertHeader.setText(title);
        }else{
            alertHeader.setVisibility(View.GONE);
        }
        if(UtilsClass.isValidString(bodyText)){
            dialogBodyText.setVisibility(View.VISIBLE);
            dialogBodyText.setText(bodyText);
        }else{
            dialogBodyText.setVisibility(View.GONE);
        }
        if(drawable != null) {
            alertImage.setVisibility(View.VISIBLE);
            alertImage.setImageDrawable(drawable);
        }else{
            alertImage.setVisibility(View.GONE);
        }
    }

    /**
     * One method of this callback runs per accepted tap, always after the dialog is dismissed.
     */
    public interface OnBtnClick {
        void onYesBtnClick();
        void onNoBtnClick();
    }
}
