/*
 * Drives MainActivity's download page under Robolectric with outside http requests sent to
 * Host.proxy, which answers with a page holding a video address and then the video bytes. Each
 * test starts from a main screen built with live "1" and adslink "1" and from an emptied download
 * folder. The After step closes any proxy so its JVM-wide proxy settings do not reach the next
 * test.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.videoplayer;
import com.mellatec.downloaderfortiktokvideo.Fragments.DashboardFragment;
import com.mellatec.downloaderfortiktokvideo.Utils.CommonMethods;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A video downloaded from a pasted link, and the page's rules on the way. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A page whose script holds url_list with one escaped video address; that address's path
     * contains /aweme/, so the proxy serves VIDEO for it.
     */
    private static final String PAGE = "<html><body><script>{\"video\":{\"play_addr\":{\"url_list\":"
            + "[\"https:\\/\\/api2.musical.ly\\/aweme\\/v1\\/play\\/?video_id=v1\\u0026line=0tiktok_m\"]}}}"
            + "</script></body></html>";
    private static final byte[] VIDEO = "not really an mp4, but its bytes".getBytes();
    private Closeable server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private EditText field;
    private File folder;

    @Before
    public void open() throws Exception {
        Host.arrived("1", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Host.idleFor(1);
        field = main.findViewById(R.id.post_url);
        folder = new File(CommonMethods.pathName1);
        folder.mkdirs();
        // Emptied before each test, as one test counts the folder's files and another looks for a
        // newly added one.
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    @After
    public void stop() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private void download(String text) {
        field.setText(text);
        main.findViewById(R.id.search_image).performClick();
    }

    @Test
    public void pastedLinkIsDownloadedWithProgressAndTheNewestFileIsPlayed() throws Exception {
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildCount());
        server = Host.proxy(PAGE, VIDEO, false);
        // A file already present that must not be the one played, which shows the player gets the
        // new download.
        assertTrue(new File(folder, "1000000000000.mp4").createNewFile());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip wraps the link in other words; paste copies the whole text into the field and
        // the download still succeeds.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "Look http://vm.tiktok.com/ZSabc/ now"));
        main.findViewById(R.id.paste).performClick();
        assertEquals("Look http://vm.tiktok.com/ZSabc/ now", field.getText().toString());
        main.findViewById(R.id.search_image).performClick();

        Intent play = Host.started();
        assertEquals(videoplayer.class.getName(), play.getComponent().getClassName());
        // The player gets the saved file's path in the "url" extra, and its bytes must equal VIDEO
        // exactly.
        File video = new File(play.getStringExtra("url"));
        assertEquals(folder, video.getParentFile());
        assertFalse(video.getName().equals("1000000000000.mp4"));
        assertArrayEquals(VIDEO, Files.readAllBytes(video.toPath()));
        // The latest dialog's progress text reads 100% once the transfer finishes.
        TextView progress = ShadowDialog.getLatestDialog().findViewById(R.id.progress);
        assertEquals("100%", progress.getText().toString());
    }

    @Test
    public void downloadPageSaysWhatIsWrongWithTheLink() throws Exception {
        // An empty field and text without a valid link get different messages.
        download("");
        assertEquals("Please enter a URL to download...", Host.snackbar(main));
        download("http://example.com/video");
        assertEquals("Please enter a valid URL...", Host.snackbar(main));
        download("tiktok");
        assertEquals("Please enter a valid URL...", Host.snackbar(main));

        // A page without url_list makes the link fail after the request, which reports a weak
        // network or invalid URL.
        server = Host.proxy("<html>no video here</html>", VIDEO, false);
        download("http://vm.tiktok.com/gone/");
        assertTrue(Host.idleUntil(() -> "Couldn't load, weak network or invalid URL !!".equals(Host.snackbar(main))));

        // The clear button shows while the field has text, and clicking it empties the field and
        // hides the button.
        View clear = main.findViewById(R.id.calc_clear_txt_Prise);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so the download is refused with the
        // no-connection message.
        shadowOf(cm).setActiveNetworkInfo(null);
        download("http://vm.tiktok.com/ZSabc/");
        assertEquals("No internet connection !!", Host.snackbar(main));
        // Offline, the clear button only shows that message again and leaves the text in place.
        clear.performClick();
        assertEquals("No internet connection !!", Host.snackbar(main));
        assertEquals("http://vm.tiktok.com/ZSabc/", field.getText().toString());
    }

    @Test
    public void aFailedDownloadToastsAndLeavesNoPartialFile() throws Exception {
        // With cut set the proxy promises 1000 more bytes than it sends, so the transfer ends
        // early.
        server = Host.proxy(PAGE, VIDEO, true);
        download("http://vm.tiktok.com/ZSabc/");
        assertTrue(Host.idleUntil(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast())));
        // The folder was emptied in open, so zero files means the partial download was deleted.
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void leavingThePageWhileItDownloadsCancelsTheDownload() throws Exception {
        server = Host.proxy(PAGE, VIDEO, false);
        DashboardFragment page = (DashboardFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Earlier started activities are cleared so the final check sees only what this download
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.downloadMedia("http://api2.musical.ly/aweme/v1/play/?video_id=v1");
        // The screen is torn down while the download runs; the sleep and idle give a download that
        // was not cancelled time to finish and start the player.
        controller.pause().stop().destroy();
        Thread.sleep(1000);
        Host.idleFor(1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
