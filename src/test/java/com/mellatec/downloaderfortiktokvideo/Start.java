package com.mellatec.downloaderfortiktokvideo;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on this machine (not one of the tests): the launcher activity of its manifest
 * under Robolectric, with the ad-settings stand-in serving the file -Dsettings names
 * (stubs/server/settings.json by default). It prints the screen the launch reaches.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String file = System.getProperty("settings", "stubs/server/settings.json");
        HttpServer server = Host.serveSettings(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Launching " + launch.getComponent().getClassName() + " with the settings in " + file);
        Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        System.out.println("Screen reached: " + Host.started().getComponent().getClassName());
        server.stop(0);
    }
}
