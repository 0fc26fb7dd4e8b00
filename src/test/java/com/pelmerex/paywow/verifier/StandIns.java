package com.pelmerex.paywow.verifier;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmerex.paywow.verifier.controller.LoginActivity;

import org.robolectric.Robolectric;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Opens the sign-in screen, types the address and the password and taps Sign in. */
    public static LoginActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailEdittext)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEdittext)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        return login;
    }

    /** The text of the message bar (UtilsClass.SnackBar) last added to the screen, or null. */
    public static String snackBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int last = content.getChildCount() - 1;
        return last > 0 && content.getChildAt(last) instanceof TextView ? ((TextView) content.getChildAt(last)).getText().toString() : null;
    }
}
