/*
 * Checks, under Robolectric, which ad network each help screen picks for each adslink value, and
 * that failed ads are replaced by StartApp. Each test first fixes the settings through
 * Host.arrived, since the screens read VitoriaAds directly, and waits for ad callbacks by moving
 * the main looper's clock on.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.mellatec.downloaderfortiktokvideo.Activities.help;
import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.startapp.android.publish.ads.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help screen, and the ads every screen places by the settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts the direct children of the view with the given id, which is how these tests tell
     * whether an ad was placed there.
     */
    private static int children(help screen, int id) {
        return ((ViewGroup) screen.findViewById(id)).getChildCount();
    }

    /** The screen's ads are the expected network's, and when they fail StartApp takes both places. */
    private static void adsFailOverToStartApp(help screen, int shown, int empty, Duration step) throws Exception {
        // Before any callback one container holds the ad and the other is empty, which shows the
        // network the screen picked.
        assertTrue(children(screen, shown) == 1 && children(screen, empty) == 0);
        // Both fallbacks are checked together: one child in startAppMrec and a Banner as the first
        // child of startAppCover.
        assertTrue(Host.idleUntil(step, () -> children(screen, R.id.startAppMrec) == 1
                && ((ViewGroup) screen.findViewById(R.id.startAppCover)).getChildAt(0) instanceof Banner));
    }

    @Test
    public void helpOpensFromTheDownloadPageAndItsFacebookAdsFailOverToStartApp() throws Exception {
        // With adslink "2" the screens pick Facebook, so banner_container is the filled one below.
        Host.arrived("1", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleFor(1);
        main.findViewById(R.id.hl).performClick();
        assertEquals(help.class.getName(), Host.started().getComponent().getClassName());
        help screen = Robolectric.buildActivity(help.class).setup().get();
        adsFailOverToStartApp(screen, R.id.banner_container, R.id.ad_view_container, Duration.ofMillis(200));
    }

    @Test
    public void googleAdsThatFailLeaveTheirPlacesToStartApp() throws Exception {
        Host.arrived("1", "1");
        help screen = Robolectric.buildActivity(help.class).setup().get();
        adsFailOverToStartApp(screen, R.id.ad_view_container, R.id.banner_container, Duration.ofSeconds(1));
    }

    @Test
    public void adslinkThreeAlternatesAndAnyOtherValueShowsNoAds() {
        Host.arrived("1", "3");
        // Under "3" consecutive screens alternate: the first fills the Facebook container and the
        // second the Google one.
        help first = Robolectric.buildActivity(help.class).setup().get();
        help second = Robolectric.buildActivity(help.class).setup().get();
        assertEquals(1, children(first, R.id.banner_container));
        assertEquals(0, children(first, R.id.ad_view_container));
        assertEquals(0, children(second, R.id.banner_container));
        assertEquals(1, children(second, R.id.ad_view_container));

        Host.arrived("1", "0");
        help none = Robolectric.buildActivity(help.class).setup().get();
        assertEquals(0, children(none, R.id.banner_container) + children(none, R.id.ad_view_container));
    }
}
