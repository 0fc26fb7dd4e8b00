/*
 * Builder collects a message, two color resource ids and a duration in milliseconds. show then
 * lays a plain TextView over the window's android.R.id.content frame and schedules its removal on
 * the main looper.
 */
package com.pelmerex.paywow.verifier.utils.SnackBar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A message bar at the bottom of an activity's or a dialog's content, removed after its duration.
 */
public class SnackBar {

    public static class Builder {
        private final Window window;
        private String message;
        /**
         * Both are color resource ids, not color values, and show resolves them, so each has to be
         * set before show is called.
         */
        private int backgroundColorId;
        private int textColorId;
        /**
         * A short caps the duration at 32767 ms; when doubled it is widened to long first, so the
         * most it can reach is 65534 ms.
         */
        private short duration;

        public Builder(Activity activity) {
            // Uses the activity's window, so the bar lands in that activity's content frame.
            this(activity.getWindow());
        }

        public Builder(Window window) {
            this.window = window;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withBackgroundColorId(int backgroundColorId) {
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        public Builder withTextColorId(int textColorId) {
            this.textColorId = textColorId;
            return this;
        }

        public Builder withDuration(short duration) {
            this.duration = duration;
            return this;
        }

        // A long bar stays twice the set duration.
        public void show(boolean isLong) {
            Context context = window.getContext();
            final FrameLayout content = window.getDecorView().findViewById(android.R.id.content);
            final TextView bar = new TextView(context);
            bar.setText(message);
            bar.setTextColor(ContextCompat.getColor(context, textColorId));
            bar.setBackgroundColor(ContextCompat.getColor(context, backgroundColorId));
            // 16 dp in pixels: a density of 2.0 gives 32 px on each side.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            bar.setPadding(padding, padding, padding, padding);
            // The FrameLayout gravity pins the bar to the bottom. As the last child, it is drawn
            // over the existing content. Each call adds its own view, so bars shown in quick
            // succession overlap.
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // With a duration of 1500 the bar goes after 1500 ms, or after 3000 ms when isLong is
            // true.
            new Handler(Looper.getMainLooper()).postDelayed(() -> content.removeView(bar),
                    isLong ? 2L * duration : duration);
        }
    }
}
