/*
 * Shows one captured image in a full-screen dialog with its document name, plus a popup menu to
 * retake or remove the image. onCreate configures the window, then binds the views, loads the
 * image and sets the listeners, in that order. Both menu choices notify OnDataSetListener and
 * close through onBackPressed. Retake sends (true, false). Remove first deletes the stored row,
 * then sends (false, true).
 */
package com.pelmerex.paywow.verifier.controller.submit_documents;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.core.pw_DocumentImages;
import com.pelmerex.paywow.verifier.repository.DocumentRepository;
import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * show image preview
 */
public class ImagePreviewDialogFromSummary extends Dialog {

    private Context mContext;
    private ImageView closeImg;
    private ImageView imagePreview;
    private ImageView menuIcon;
    private TextView okayBtn;
    private TextView documentNameTv;
    private pw_DocumentImages pwDocumentImages;
    private OnDataSetListener onDataSetListener;

    /**
     * The listener is called without a null check when a menu item is chosen.
     */
    public ImagePreviewDialogFromSummary(@NonNull Context context, pw_DocumentImages pwDocumentImages, OnDataSetListener onDataSetListener) {
        super(context);
        this.mContext = context;
        this.pwDocumentImages = pwDocumentImages;
        this.onDataSetListener = onDataSetListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_preview_from_summary);
        // Without a window, no views are bound and no listeners are set, so the dialog shows an
        // inert layout.
        if (null != getWindow()) {
            setCanceledOnTouchOutside(false);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            // setStatusBarColor exists only from API 21, so the status bar color and the
            // fullscreen flags are set only from that level up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.status_bar));
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The animation style is set by changing the window's attributes object directly.
            getWindow().getAttributes().windowAnimations = R.style.dialogEnterExitAnimation;
            loadOnCreate();
        }
    }

    private void loadOnCreate() {
        initialization();
        loadValues();
        setOnClickListener();
    }

    private void loadValues() {
        // Nothing is filled in unless UtilsClass.isValidString accepts the local path. The title
        // and the image then stay empty.
        if (pwDocumentImages != null && UtilsClass.isValidString(pwDocumentImages.getLocalPath())) {
            // For entries named like the others resource, the title shows the user-entered name
            // instead of the generic one.
            String documentName = pwDocumentImages.getDocumentName().equalsIgnoreCase(mContext.getResources().getString(R.string.others)) ? pwDocumentImages.getOtherDocumentName() : pwDocumentImages.getDocumentName();
            documentNameTv.setText(documentName);
            File imageFile = new File(pwDocumentImages.getLocalPath());
            // A missing file leaves the image view empty, but the title is still set.
            if (imageFile.exists()) {
                Glide.with(mContext)
                        .load(imageFile)
                        .into(imagePreview);
            }
        }
    }

    private void setOnClickListener() {
        // Both close controls go through onBackPressed, the same path the menu actions use.
        closeImg.setOnClickListener(view -> onBackPressed());
        okayBtn.setOnClickListener(view -> onBackPressed());
        menuIcon.setOnClickListener(view -> {
            if (UtilsClass.continuousClickCheck(view)) {
                showPopupWindow(view);
            }
        });
    }

    private void initialization() {
        closeImg = findViewById(R.id.closeImg);
        imagePreview = findViewById(R.id.imagePreview);
        menuIcon = findViewById(R.id.menuIcon);
        okayBtn = findViewById(R.id.okayBtn);
        documentNameTv = findViewById(R.id.documentNameTv);
    }

    @SuppressLint("RestrictedApi")
    private void showPopupWindow(View menuIcon) {
        PopupMenu popupMenu;
        // The gravity-aware PopupMenu constructor exists only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            popupMenu = new PopupMenu(mContext, menuIcon, Gravity.END);
        else
            popupMenu = new PopupMenu(mContext, menuIcon);
        try {
            // Through reflection it finds the field mPopup and calls setForceShowIcon(true) on its
            // value, so the menu shows its icons. Any failure is reported through SendException,
            // and the menu still opens without forced icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    // Looking the class up by its own runtime name yields that runtime class.
                    // getMethod only finds public methods.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            SendException.reportException(e);
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.retakeDocument:
                    retakeBtnOnClick();
                    break;
                case R.id.removeDocument:
                    deleteBtnOnClick();
                    break;
            }
            // Returning false marks the item as not handled, but the chosen action has already run
            // in the switch.
            return false;
        });
        popupMenu.show();
    }

    private void retakeBtnOnClick() {
        // Retake does not touch the stored row. It only tells the listener and closes.
        onDataSetListener.onProcessComplete(true, false);
        onBackPressed();
    }

    private void deleteBtnOnClick() {
        // The row is deleted before the listener is told, so the listener sees it already gone.
        DocumentRepository.deleteDataByImageId(mContext, pwDocumentImages);
        onDataSetListener.onProcessComplete(false, true);
        onBackPressed();
    }

    /**
     * Each call from this dialog sets exactly one of the two flags to true.
     */
    public interface OnDataSetListener {
        void onProcessComplete(boolean isReTake, boolean isDeleted);
    }
}
