package com.mellatec.downloaderfortiktokvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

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
        VitoriaAds.addocchi = adslink;
        VitoriaAds.fbngindicator = adslink.equals("3");
    }

    /**
     * A server on 127.0.0.1 that the JVM's proxy settings send the app's outside http addresses
     * to: the video host's paths (/aweme/...) get the video, with a body cut short when asked,
     * and every other path gets the page.
     */
    public static HttpServer proxy(final String page, final byte[] video, final boolean cut) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean isVideo = exchange.getRequestURI().getPath().startsWith("/aweme");
            byte[] body = isVideo ? video : page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length + (isVideo && cut ? 1000 : 0));
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (java.io.IOException ignored) {
                // a body cut short ends here
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    public static void stop(HttpServer server) {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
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

    /** The next activity the app started, once one is, moving the clock on a second a round. */
    public static Intent started() throws Exception {
        idleUntil(Duration.ofSeconds(1), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String snackbar(Activity activity) {
        idleFor(1);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
