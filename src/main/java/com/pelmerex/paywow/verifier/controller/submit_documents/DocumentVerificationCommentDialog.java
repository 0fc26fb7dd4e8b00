/*
 * Asks for an optional verification comment and reports the choice through OnBtnClick. The close
 * icon and the back button both dismiss the dialog and call onNoBtnClick. The next button
 * dismisses it and passes the trimmed text to onYesBtnClick, and that text may be empty. Every
 * button acts only when UtilsClass.continuousClickCheck accepts the tap.
 */
package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.utils.UtilsClass;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

public class DocumentVerificationCommentDialog extends Dialog {

    public interface OnBtnClick {
        void onNoBtnClick();

        void onYesBtnClick(String verificationComment);
    }

    private AnyTextView backBtn;
    private AnyTextView nextBtn;
    private EditText etVerificationComment;
    private ImageView ivClose;
    private OnBtnClick onBtnClick;

    /**
     * The callback is used without a null check, so it must not be null.
     */
    DocumentVerificationCommentDialog(Context context, OnBtnClick onBtnClick) {
        super(context);
        this.onBtnClick = onBtnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_document_verification_comment);
        initialization();
        setOnClickListener();
    }

    private void initialization() {
        backBtn = findViewById(R.id.backBtn);
        nextBtn = findViewById(R.id.nextBtn);
        etVerificationComment = findViewById(R.id.etVerificationComment);
        ivClose = findViewById(R.id.ivClose);
    }

    private void setOnClickListener() {

        ivClose.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                dismiss();
                onBtnClick.onNoBtnClick();
            }
        });

        backBtn.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                dismiss();
                onBtnClick.onNoBtnClick();
            }
        });

        nextBtn.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                // Dismissal comes before the callback. The EditText still holds its text when it
                // is read next.
                dismiss();
                onBtnClick.onYesBtnClick(etVerificationComment.getText().toString().trim());
            }
        });

    }
}
