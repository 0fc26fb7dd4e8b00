/*
 * Progress dialog that shows a looping frame animation from its own layout and guards show and
 * dismiss against a finishing activity. pd builds an indeterminate, non-cancelable instance and
 * records its context in a static field that show and dismiss read, so instances are meant to come
 * from pd, and that context must be an Activity. Errors during show or dismiss are reported
 * through SendException rather than thrown.
 */
package com.pelmerex.paywow.verifier.utils.widget.ProgressDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.utils.SendException;

public class CustomProgressDialog extends ProgressDialog {

    static CustomProgressDialog dialog;
    public AnimationDrawable animation;
    /**
     * Static, so each pd call replaces the context that every instance checks.
     */
    static Context mContext;

    public static ProgressDialog pd(Context context) {
        mContext = context;
        dialog = new CustomProgressDialog(context, ProgressDialog.THEME_TRADITIONAL);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;

    }

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_bar);
        ImageView img = findViewById(R.id.animation);
        img.setBackgroundResource(R.drawable.custom_progress_dialog_animation);
        // The animation exists only after onCreate, which the framework runs during the first
        // show.
        animation = (AnimationDrawable) img.getBackground();
    }

    @Override
    public void show() {

        if (!((Activity) mContext).isFinishing()) {
            try {
                if (!isShowing()) {
                    super.show();
                }
                // On the first show, super.show has just run onCreate, so the animation is set by
                // this point.
                if (animation != null) {
                    animation.start();
                }
            } catch (Exception e) {
                SendException.reportException(e);
            }
        }
    }

    @Override
    public void dismiss() {
        if (!((Activity) mContext).isFinishing()) {
            try {
                // A running animation is stopped first. The dialog is dismissed either way, also
                // when the animation stopped on its own (a hidden window stops it).
                if (animation != null && animation.isRunning()) {
                    animation.stop();
                }
                super.dismiss();
            } catch (Exception e) {
                SendException.reportException(e);
            }
        }

    }
}
