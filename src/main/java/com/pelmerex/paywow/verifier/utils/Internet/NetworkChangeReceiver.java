/*
 * Restarts the app at its splash screen when a broadcast arrives while NetworkUtil reports a
 * connection. It first inspects the top activity of the most recent task and skips the restart if
 * the splash or main screen is already showing.
 */
package com.pelmerex.paywow.verifier.utils.Internet;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelmerex.paywow.verifier.controller.SplashScreenActivity;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts that arrive while disconnected are ignored.
        if (new NetworkUtil().isConnected(context)) {
            relaunchUnlessOnStartScreen(context);
        }
    }

    // Relaunches the splash screen on reconnect unless the splash or main screen is already on top
    private void relaunchUnlessOnStartScreen(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the most recent one, so only its top activity is
        // checked.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && !taskInfo.isEmpty()) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            Log.i("getClassName", "getClassName"+componentInfo.getClassName());
            // Matching uses hard-coded fully qualified names, so renaming or moving either
            // activity stops it matching and triggers relaunches.
            if(!componentInfo.getClassName().equalsIgnoreCase("com.pelmerex.paywow.verifier.controller.SplashScreenActivity")
                    && !componentInfo.getClassName().equalsIgnoreCase("com.pelmerex.paywow.verifier.controller.MainActivity")){
                relaunchSplashScreen(context);
            }
        }
    }

    public void relaunchSplashScreen(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        // Started from a receiver context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
