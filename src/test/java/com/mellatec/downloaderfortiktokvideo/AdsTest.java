package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.mellatec.downloaderfortiktokvideo.Activities.help;
import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7, the help screen, and job 9, the ads every screen places by the settings. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static int children(help screen, int id) {
        return ((ViewGroup) screen.findViewById(id)).getChildCount();
    }

    private static boolean startAppTookBothPlaces(help screen) {
        return children(screen, R.id.startAppMrec) == 1 && children(screen, R.id.startAppCover) == 1
                && ((ViewGroup) screen.findViewById(R.id.startAppCover)).getChildAt(0) instanceof Banner;
    }

    @Test
    public void helpOpensFromTheDownloadPageWithItsAds() throws Exception {
        Host.arrived("0", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleFor(1);
        main.findViewById(R.id.hl).performClick();
        assertEquals(help.class.getName(), Host.started().getComponent().getClassName());
        help screen = Robolectric.buildActivity(help.class).setup().get();
        assertEquals(1, children(screen, R.id.banner_container));
    }

    @Test
    public void googleAdsThatFailLeaveTheirPlacesToStartApp() throws Exception {
        Host.arrived("1", "1");
        help screen = Robolectric.buildActivity(help.class).setup().get();
        assertTrue(children(screen, R.id.ad_view_container) == 1 && children(screen, R.id.banner_container) == 0);
        assertTrue(Host.idleUntil(java.time.Duration.ofSeconds(1), () -> startAppTookBothPlaces(screen)));
    }

    @Test
    public void facebookAdsThatFailLeaveTheirPlacesToStartApp() throws Exception {
        Host.arrived("1", "2");
        help screen = Robolectric.buildActivity(help.class).setup().get();
        assertTrue(children(screen, R.id.ad_view_container) == 0 && children(screen, R.id.banner_container) == 1);
        assertTrue(Host.idleUntil(java.time.Duration.ofMillis(200), () -> startAppTookBothPlaces(screen)));
    }

    @Test
    public void adslinkThreeAlternatesAndAnyOtherValueShowsNoAds() {
        Host.arrived("1", "3");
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
