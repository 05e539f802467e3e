/*
 * Drives SplashActivity under Robolectric against a local settings server that Host starts, then
 * checks what the launch does with the answer. Host.settings takes the live value and then the
 * adslink value, as the assertions show. Each test advances the main looper through Host helpers
 * and checks which activity or service was started and what the static VitoriaAds fields hold.
 * Some tests also sleep in real time, because the eight-second timer they check is measured in
 * wall-clock time.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mellatec.downloaderfortiktokvideo.Activities.SplashActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.SplashScreen;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.volley.DataService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launch fetches the ad settings and goes on to the hub. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Assigned only by tests that keep a server running; stop() shuts it down after each test.
     */
    private HttpServer server;

    /**
     * VitoriaAds holds the settings in static fields, so they are reset before each test;
     * assertNull(VitoriaAds.live) and the fbngindicator check depend on starting from this state.
     */
    @Before
    public void clear() {
        VitoriaAds.live = null;
        VitoriaAds.adslink = null;
        VitoriaAds.fbngindicator = false;
    }

    @After
    public void stop() {
        // The offline test never starts a server, so the field can still be null here.
        if (server != null) {
            server.stop(0);
        }
    }

    private boolean anyStarted() {
        // Peeking leaves the intent queued, so Host.started() can still read it afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    @Test
    public void liveOneSetsUpAdsAndRunsTheInterstitialChainBeforeTheHub() throws Exception {
        server = Host.serveSettings(Host.settings("1", "1"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The settings come back on a network thread, so the looper is idled until they have been
        // stored.
        assertTrue(Host.idleUntil(() -> "1".equals(VitoriaAds.live)));
        assertEquals("1", VitoriaAds.adslink);
        // Facebook fails within a second; Google's failure comes a minute later, then the hub.
        Host.idleFor(2);
        // Two seconds in, nothing has opened yet: the chain still waits on Google's answer, so an
        // early jump to the hub would fail here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
    }

    @Test
    public void anAdFailureAfterTheTimerHasOpenedTheHubOpensNoSecondOne() throws Exception {
        server = Host.serveSettings(Host.settings("1", "1"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.idleUntil(() -> "1".equals(VitoriaAds.live)));
        // Facebook has failed; while Google's answer waits, the timer opens the hub.
        Host.idleFor(2);
        // Real time is slept past the eight-second timer while Google's answer is still pending.
        Thread.sleep(8500);
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
        // About two minutes of looper time are run in one-second steps, well past the minute-later
        // Google failure, with short sleeps so background threads can post their results.
        for (int second = 0; second < 120; second++) {
            Host.idleFor(1);
            Thread.sleep(10);
        }
        // Any intent still queued would be a second opening of the hub, caused by the late ad
        // failure.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void otherLiveOpensTheHubAtOnceAndAdslinkThreeTurnsOnTheFacebookTurn() throws Exception {
        server = Host.serveSettings(Host.settings("0", "3"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.idleUntil(this::anyStarted));
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
        assertEquals("3", VitoriaAds.adslink);
        // clear() set this flag to false, so true here shows that the launch set it for adslink
        // "3".
        assertTrue(VitoriaAds.fbngindicator);
    }

    @Test
    public void offlineTheTimerOpensTheHubEightSecondsAfterTheScreenIsBackInFront() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so no settings are fetched.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Left within the eight seconds and back after them.
        splash.pause().stop();
        // The 8.5 seconds pass while the screen is stopped, and the following check shows that the
        // timer did not open the hub from the background.
        Thread.sleep(8500);
        Host.idleFor(1);
        assertFalse(anyStarted());
        long start = System.currentTimeMillis();
        splash.restart().resume();
        assertTrue(Host.idleUntil(this::anyStarted));
        // At least 8000 ms pass after resume, so the wait starts again in full rather than firing
        // at once.
        assertTrue(System.currentTimeMillis() - start >= 8000);
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
        assertNull(VitoriaAds.live);
    }

    @Test
    public void aNetworkErrorStartsDataServiceWhichFetchesTheSettingsAgainAndTheTimerMovesOn() throws Exception {
        // The server is started and stopped at once, so the settings request reaches a closed port
        // and fails with a network error.
        Host.serveSettings(Host.settings("0", "2")).stop(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(Host.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null));
        assertEquals(DataService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNull(VitoriaAds.live);

        server = Host.serveSettings(Host.settings("0", "2"));
        // Robolectric only records started services, so DataService is built and started here by
        // hand.
        DataService service = Robolectric.buildService(DataService.class).create().startCommand(0, 1).get();
        assertTrue(Host.idleUntil(() -> shadowOf(service).isStoppedBySelf()));
        assertEquals("0", VitoriaAds.live);
        assertEquals("2", VitoriaAds.adslink);
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
    }
}
