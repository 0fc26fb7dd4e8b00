/*
 * Wraps one CustomProgressDialog per owner, creating it on first show and dropping it after
 * dismissal so the next showProgress builds a fresh one.
 */
package com.pelmerex.paywow.verifier.utils.widget.ProgressDialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class MaterialProgress {

    private Context mContext;
    private ProgressDialog progress;

    public MaterialProgress(Context context) {
        this.mContext = context;
    }

    public void showProgress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }

        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    public void hideProgress() {
        // Dismissal is posted to the Handler of the calling thread's looper, so it runs after the
        // current message.
        new Handler().post(() -> {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
                progress = null;
            }
        });
    }
}
