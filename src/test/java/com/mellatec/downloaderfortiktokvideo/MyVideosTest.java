/*
 * Checks the downloaded-videos list (Main2Activity). MediaStoreProvider answers the list's queries
 * from the static VIDEOS rows, so each test fills VIDEOS before open() builds the activity. One
 * test first reaches the list from the main screen's album button, then checks row text, the size
 * label, the no-data view, the player intent and the long-click toast.
 */
package com.mellatec.downloaderfortiktokvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.Activities.Main2Activity;
import com.mellatec.downloaderfortiktokvideo.Activities.MainActivity;
import com.mellatec.downloaderfortiktokvideo.Activities.videoplayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

/** The list of downloaded videos, reached from the download page. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {
    /**
     * Each row is, in order, the id, path, name and size as strings, plus one more value, and must
     * line up with the projection the app asks for. The list is static because Robolectric creates
     * the provider itself.
     */
    static final List<Object[]> VIDEOS = new ArrayList<>();

    /** The device's media store, the host's part: its rows whose path holds the asked word. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow takes values in column order, so each row's fields must follow
            // the projection's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : VIDEOS) {
                // A LIKE pattern is imitated by dropping its % signs and testing the path for that
                // substring, so "%abc%" keeps every path containing "abc". Only the first
                // selection argument is used.
                if (((String) row[1]).contains(args[0].replace("%", ""))) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Main2Activity open() {
        // "media" is MediaStore's authority, so the app's media-store queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    @Test
    public void myVideosOpensAfterTheAdsAndListsTheDownloadedVideos() throws Exception {
        Host.arrived("0", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleFor(1);
        main.findViewById(R.id.albm).performClick();
        // A progress dialog is shown before Main2Activity is started.
        assertTrue(ShadowProgressDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(Main2Activity.class.getName(), Host.started().getComponent().getClassName());

        VIDEOS.clear();
        VIDEOS.add(new Object[]{"7", "/sdcard/musicallyy/17.mp4", "17.mp4", "5242880", "1000"});
        // This path fails the query's filter, which is why the list below has one row, not two.
        VIDEOS.add(new Object[]{"8", "/sdcard/Movies/other.mp4", "other.mp4", "1024", "1000"});
        Main2Activity list = open();
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.ad_view_container)).getChildCount());
        ListView videos = list.findViewById(R.id.PhoneVideoList);
        assertEquals(1, videos.getAdapter().getCount());
        View row = videos.getAdapter().getView(0, null, videos);
        assertEquals("17.mp4", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // 5242880 bytes is 5 × 1024 × 1024, shown as "5 MB".
        assertEquals("5 MB", ((TextView) row.findViewById(R.id.txtSize)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());

        videos.performItemClick(row, 0, 0);
        android.content.Intent play = Host.started();
        assertEquals(videoplayer.class.getName(), play.getComponent().getClassName());
        // The player gets the row's full path in the "url" extra.
        assertEquals("/sdcard/musicallyy/17.mp4", play.getStringExtra("url"));
        videos.getOnItemLongClickListener().onItemLongClick(videos, row, 0, 0);
        // A long press shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void noDownloadedVideosShowsTheNoDataView() {
        Host.arrived("0", "0");
        VIDEOS.clear();
        Main2Activity list = open();
        assertEquals(View.VISIBLE, list.findViewById(R.id.nodata).getVisibility());
        // With no rows, the list is hidden and the no-data view takes its place.
        assertEquals(View.GONE, list.findViewById(R.id.PhoneVideoList).getVisibility());
    }
}
