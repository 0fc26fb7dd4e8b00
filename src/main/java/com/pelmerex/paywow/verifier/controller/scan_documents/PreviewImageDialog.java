/*
 * A full-screen, untitled dialog that previews one image file. The constructor only stores the
 * title, path and listener; onCreate builds the view from them, loads the file through Glide and
 * wires the two buttons to the listener.
 */
package com.pelmerex.paywow.verifier.controller.scan_documents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.pelmerex.paywow.verifier.R;

import java.io.File;

/**
 * Shows a page just captured with its document name. Save reports true, Retake reports false; both
 * close the dialog. Back and outside taps do not close it, so the caller always gets one answer.
 */
public class PreviewImageDialog extends Dialog {

    private Context mContext;
    private String title;
    private String imagePath;
    private OnPreviewListener onPreviewListener;

    public PreviewImageDialog(@NonNull Context context, String title, String imagePath, OnPreviewListener onPreviewListener) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.imagePath = imagePath;
        this.onPreviewListener = onPreviewListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_preview_image);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A dialog may have no window yet; the layout is stretched to fill the screen only when
        // one exists.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        TextView titleTv = findViewById(R.id.previewTitleTv);
        ImageView previewImage = findViewById(R.id.previewImage);
        titleTv.setText(title);
        // A null path, or a file that no longer exists, leaves the image view empty while the
        // title and both buttons still work.
        if (imagePath != null) {
            File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                Glide.with(mContext).load(imageFile).into(previewImage);
            }
        }

        // Each button dismisses first and then calls the listener, which must not be null because
        // neither handler checks it.
        findViewById(R.id.previewSaveBtn).setOnClickListener(view -> {
            dismiss();
            onPreviewListener.onPreviewResult(true);
        });
        findViewById(R.id.previewRetakeBtn).setOnClickListener(view -> {
            dismiss();
            onPreviewListener.onPreviewResult(false);
        });
    }

    public interface OnPreviewListener {
        void onPreviewResult(boolean isSaved);
    }
}
