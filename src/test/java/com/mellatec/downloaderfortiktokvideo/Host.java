package com.mellatec.downloaderfortiktokvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import settingsserver.SettingsServer;

/** What the tests share: the servers that stand in for the outside, and waiting on the app. */
public class Host {

    public static String settings(String live, String adslink) {
        return "{\"data\":[{\"appid\":\"app\",\"gbanner\":\"gb\",\"ginter\":\"gi\",\"gnative\":\"gn\","
                + "\"fbbanner\":\"fb\",\"fbinter\":\"fi\",\"fbnative\":\"fn\",\"startapp\":\"sa\","
                + "\"live\":\"" + live + "\",\"adslink\":\"" + adslink + "\"}]}";
    }

    /** Serves the settings document and points the app's hidden address at it. */
    public static HttpServer serveSettings(String document) throws Exception {
        HttpServer server = SettingsServer.start(document, 0);
        System.setProperty("vitoria.settings.url", SettingsServer.address(server));
        return server;
    }

    /** Settings as they stand once SplashActivity has fetched them. */
    public static void arrived(String live, String adslink) {
        VitoriaAds.appid = "app";
        VitoriaAds.gbanner = "gb";
        VitoriaAds.ginter = "gi";
        VitoriaAds.gnative = "gn";
        VitoriaAds.fbbanner = "fb";
        VitoriaAds.fbinter = "fi";
        VitoriaAds.fbnative = "fn";
        VitoriaAds.startapp = "sa";
        VitoriaAds.live = live;
        VitoriaAds.adslink = adslink;
        VitoriaAds.fbngindicator = adslink.equals("3");
    }

    /**
     * A server on 127.0.0.1 that the JVM's proxy settings send the app's outside http addresses
     * to: the video host's paths (/aweme/...) get the video, its body cut short when asked, and
     * every other path gets the page. Closing it ends the proxy settings too.
     */
    public static Closeable proxy(final String page, final byte[] video, final boolean cut) throws Exception {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    boolean isVideo = in.readLine().contains("/aweme/");
                    while (!in.readLine().isEmpty()) {
                        // the request's headers are not needed
                    }
                    byte[] body = isVideo ? video : page.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: "
                            + (body.length + (isVideo && cut ? 1000 : 0)) + "\r\n\r\n").getBytes());
                    out.write(body);
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        return () -> {
            server.close();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        };
    }

    /**
     * Runs the main looper until the condition holds, for 20 s at most, moving its clock on by
     * the given step each round (ad callbacks are delayed posts; the rest comes from real threads).
     */
    public static boolean idleUntil(Duration step, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
        return true;
    }

    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        return idleUntil(Duration.ZERO, condition);
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The next activity the app started, once one is, moving the clock on a second a round; the
     * system's permission requests are passed over.
     */
    public static Intent started() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idleUntil(Duration.ofSeconds(1), () -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) ? started() : intent;
    }

    public static String snackbar(Activity activity) {
        idleFor(1);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
