package com.pelmerex.paywow.verifier;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.repository.room_db.AppDatabase;
import com.pelmerex.paywow.verifier.utils.UtilsClass;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start example: starts the stand-in server of stubs/server as
 * its own process, lets Retrofit deliver its callbacks on the main thread as it does on Android
 * (where java.vm.name is "Dalvik"), and runs the main looper while the app waits for the network.
 */
public final class StandIns {
    public static final File RUN_DIR = new File("stubs/server/run");
    private static Process server;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        // OkHttp picks its JDK platform first; then Retrofit sees the Android VM name, as on a device.
        Class.forName("okhttp3.internal.platform.Platform");
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vmName);
        if (server != null && server.isAlive() || listening()) {
            return;
        }
        server = new ProcessBuilder("python3", "stubs/server/server.py").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        for (String line; (line = out.readLine()) != null && !line.contains("ready"); ) {
            System.out.println("stand-in server: " + line);
        }
        Process started = server;
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            String address = new String(Files.readAllBytes(new File("stubs/hosts").toPath()), StandardCharsets.UTF_8).trim().split("\\s+")[0];
            socket.connect(new InetSocketAddress(address, 443), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Overlays the server's settings (stubs/server/settings.json) with the given JSON object. */
    public static void settings(String json) throws IOException {
        Files.write(new File(RUN_DIR, "settings.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public static void defaultSettings() {
        new File(RUN_DIR, "settings.json").delete();
    }

    /** The last code the stand-in "sent" by SMS (the last word of the outbox's last line). */
    public static String lastSmsCode() throws IOException {
        List<String> lines = Files.readAllLines(new File(RUN_DIR, "sms-outbox.txt").toPath());
        String[] words = lines.get(lines.size() - 1).trim().split("\\s+");
        return words[words.length - 1];
    }

    /** Opens the sign-in screen, types the e-mail and password and taps Sign in. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.loginEmailEdittext)).setText(email);
        ((TextView) login.findViewById(R.id.loginPasswordEdittext)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        return login;
    }

    /** Waits for the activity to start the next screen; returns the intent it started. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sets the device's only network (Wi-Fi) connected or not. */
    public static void setConnected(boolean connected) {
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        network.clearAllNetworks();
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        network.setActiveNetworkInfo(connected ? wifi : null);
    }

    /** Runs the main looper until the condition holds, as the app's requests come back. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Statics that outlive a test in this JVM (on a device they end with the process): the app's
     * database instance, which would keep an earlier test's database open, and the last tap.
     */
    public static void resetStatics() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        AppDatabase database = (AppDatabase) instance.get(null);
        if (database != null) {
            database.close();
            instance.set(null, null);
        }
        Field lastTapped = UtilsClass.class.getDeclaredField("mLastClickView");
        lastTapped.setAccessible(true);
        lastTapped.set(null, null);
        Field lastTapTime = UtilsClass.class.getDeclaredField("mLastClickTime");
        lastTapTime.setAccessible(true);
        lastTapTime.set(null, 0L);
    }

    /**
     * A user's tap on a view that answers it, a few seconds after the last one (the app ignores
     * repeated taps within two seconds); then the screen has half a second to draw what follows.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("nothing answers a tap on " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Signs in through LoginActivity and opens the dashboard it starts, once its first page shows. */
    public static ActivityController<DashboardActivity> dashboard(String email, String password) throws InterruptedException {
        return dashboard(nextScreen(signIn(email, password)));
    }

    /** Opens the dashboard with the intent the sign-in started, once its first page shows. */
    public static ActivityController<DashboardActivity> dashboard(Intent intent) throws InterruptedException {
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        await(() -> {
            Fragment page = dashboard.get().getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
            return page != null && page.isResumed();
        });
        return dashboard;
    }

    /** The text of the message bar (UtilsClass.showSnackBar) last added to the screen, or null. */
    public static String snackBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int last = content.getChildCount() - 1;
        return last > 0 && content.getChildAt(last) instanceof TextView ? ((TextView) content.getChildAt(last)).getText().toString() : null;
    }
}
