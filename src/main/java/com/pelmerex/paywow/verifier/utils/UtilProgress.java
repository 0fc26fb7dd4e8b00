package com.pelmerex.paywow.verifier.utils;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.pelmerex.paywow.verifier.utils.widget.ProgressDialog.MaterialProgress;

/**
 * Shows and hides the progress of a running request: the screen's ProgressBar (may be null) and,
 * in the MaterialProgress forms, the progress dialog as well.
 */
public class UtilProgress {

    public static void showProgress(Context context, ProgressBar progressBar, boolean isTouchable) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    public static void hideProgress(Context context, ProgressBar progressBar) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    public static void showProgress(Context context, ProgressBar progressBar, MaterialProgress materialProgress, boolean isTouchable) {
        showProgress(context, progressBar, isTouchable);
        if (materialProgress != null)
            materialProgress.showProgress();
    }

    public static void hideProgress(Context context, ProgressBar progressBar, MaterialProgress materialProgress) {
        hideProgress(context, progressBar);
        if (materialProgress != null)
            materialProgress.hideProgress();
    }
}
