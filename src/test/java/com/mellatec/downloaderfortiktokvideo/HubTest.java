/*
 * Tests the SplashScreen hub and the LastActivity exit screen under Robolectric, each starting
 * from settings fixed by Host.arrived. Host.started waits for and consumes the next started
 * intent, so each click is followed by one call that reads what that click launched, in order.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.mellatec.downloaderfortiktokvideo.Activities.LastActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

/** The hub, and leaving from it. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * The store page address the share text must contain and the rate button must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.mellatec.downloaderfortiktokvideo";

    @Test
    public void hubSharesRatesShowsThePolicyAndContinuesToTheMainScreen() throws Exception {
        Host.arrived("1", "2");
        SplashScreen hub = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The hub asks for a permission on start with request code 223; Host.started skips that
        // request when reading later intents.
        assertEquals(223, shadowOf(hub).getLastRequestedPermission().requestCode);
        assertEquals(1, ((ViewGroup) hub.findViewById(R.id.banner_container)).getChildCount());

        hub.findViewById(R.id.share).performClick();
        Intent chooser = Host.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        hub.findViewById(R.id.rate).performClick();
        Intent rate = Host.started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        hub.findViewById(R.id.privacy).performClick();
        assertEquals("https://policy.example/p/privacy-policy.html", Host.started().getDataString());

        // The button with id gamezope opens the main screen and finishes the hub.
        hub.findViewById(R.id.gamezope).performClick();
        assertEquals(MainActivity.class.getName(), Host.started().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void backShowsLoadingThenTheAdChainThenTheExitScreen() throws Exception {
        // With live "0" and adslink "0", back shows a loading dialog, dismisses it and then opens
        // the exit screen, while the hub itself does not finish.
        Host.arrived("0", "0");
        SplashScreen hub = Robolectric.buildActivity(SplashScreen.class).setup().get();
        hub.onBackPressed();
        ProgressDialog loading = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(LastActivity.class.getName(), Host.started().getComponent().getClassName());
        assertFalse(loading.isShowing());
        assertFalse(hub.isFinishing());
    }

    @Test
    public void exitScreenYesClosesTheTaskAndNoOpensTheMainScreen() throws Exception {
        Host.arrived("1", "1");
        LastActivity last = Robolectric.buildActivity(LastActivity.class).setup().get();
        // Under adslink "1" the exit screen places its ad in ad_view_container.
        assertEquals(1, ((ViewGroup) last.findViewById(R.id.ad_view_container)).getChildCount());
        last.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), Host.started().getComponent().getClassName());
        // No opens the main screen but leaves the exit screen running; only yes finishes it.
        assertFalse(last.isFinishing());
        last.findViewById(R.id.yes).performClick();
        assertTrue(last.isFinishing());
    }
}
