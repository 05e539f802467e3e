/*
 * Opens MainActivity with settings already in place and checks three things: the single download
 * page, the storage request that creates the download folder, and going back to the hub.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.SplashScreen;
import com.mellatec.downloaderfortiktokvideo.Fragments.DashboardFragment;
import com.mellatec.downloaderfortiktokvideo.Utils.CommonMethods;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen holds the download page and makes the download folder. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsTheDownloadPageAsksForStorageAndGoesBackToTheHub() throws Exception {
        // live "0" and adslink "0", as in the launch tests' argument order.
        Host.arrived("0", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleFor(1);
        assertEquals(1, MainActivity.pager.getAdapter().getCount());
        assertEquals("Download", MainActivity.pager.getAdapter().getPageTitle(0));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof DashboardFragment);
        assertTrue(main.findViewById(R.id.post_url).isShown());

        // Request code 2 is the one MainActivity's result handler is called with below.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        File folder = new File(CommonMethods.pathName1);
        assertTrue(folder.getPath().contains("musicallyy"));
        // Empty permission and result arrays still lead to the folder being created.
        main.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertTrue(folder.isDirectory());

        main.onBackPressed();
        assertEquals(SplashScreen.class.getName(), Host.started().getComponent().getClassName());
        // Back opens the hub without finishing the main screen.
        assertFalse(main.isFinishing());
    }
}
