/*
 * The single test builds the launcher activity and answers its permission request, if one was
 * made. It then waits for the activity started next and builds that activity from the same intent.
 * Finally it prints the visible texts and renders the screen to a PNG.
 */
package com.pelmerex.paywow.verifier;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.controller.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README: mvn -B -q test -Pstart): launches the app from its launcher activity
 * under Robolectric against the stand-ins, does the host's part (the user taps Allow on the
 * phone-state request; each activity the app starts is launched), and prints the screen it ends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Null when the splash screen asked for no permission; the grant step is then skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // Activities started before the answer are dropped, so nextScreen waits for the one
            // that follows the grant.
            shadowOf(activity).clearNextStartedActivities();
            // The grant is recorded before the callback runs, so any permission check made inside
            // the callback sees it granted.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Intent next = StandIns.nextScreen(activity);
        // The intent's component names the class to build; asSubclass throws if that class is not
        // an Activity.
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = shown.getWindow().getDecorView();
        System.out.println("Activity shown: " + shown.getClass().getName());
        printTexts(root);
        // Math.max keeps the bitmap at least 1×1, since createBitmap rejects a zero width or
        // height from an unmeasured view.
        Bitmap screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown is false for every descendant of a hidden view, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field with hint X prints "  [X]". An empty view with no hint prints
            // nothing.
            if (text.length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts print in layout-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
