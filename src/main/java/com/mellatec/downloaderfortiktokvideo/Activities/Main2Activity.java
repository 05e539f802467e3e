/*
 * Lists the device's videos whose file path matches a fixed fragment. They are read from
 * MediaStore into parallel lists, shown through gridAddepter, and a tap opens videoplayer for that
 * row. The static lists pathArrList1 and fileNameList1 and the static index pos expose the loaded
 * paths, names and the tapped position beyond this instance. Ads are chosen the same way as on the
 * other screens, from VitoriaAds.adslink and the alternating fbngindicator flag.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbBanner.BannerAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbNative.BigNative;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gbanner.GoogleBanner;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gnative.GoogleNative;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Main2Activity extends AppCompatActivity {

    /**
     * onActivityResult acts only on results that carry this request code.
     */
    private static final int REQUEST_CODE = 1234;
    /**
     * These static copies are cleared and refilled on each onCreate, so they hold the rows from
     * the most recent load.
     */
    public static ArrayList<String> fileNameList1 = new ArrayList<>();
    public static ArrayList<String> pathArrList1 = new ArrayList<>();
    static gridAddepter adapter;
    public static int pos;
    public final String TAG = Main2Activity.class.getSimpleName();
    /**
     * The instance lists are kept in step: index i in each of idlist, pathArrList, fileNameList,
     * sizelist and durationlist describes the same cursor row.
     */
    private ArrayList<String> durationlist = new ArrayList<>();
    ArrayList<String> fileNameList = new ArrayList<>();
    int flag = 0;
    final ArrayList<String> idlist = new ArrayList<>();
    ArrayList<Integer> listpos = new ArrayList<>();
    ArrayList<String> pathArrList = new ArrayList<>();
    private LinearLayout adView;
    private LinearLayout adView1;
    Cursor cursor;
    EditText edtserach;
    private ExpandableHeightListView mListView;
    public NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    public UnifiedNativeAd nativeAd1;
    RelativeLayout rrheader;
    private ArrayList<String> sizelist = new ArrayList<>();
    Uri uri;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);
        try {
            if (VitoriaAds.adslink.equals("1")) {
                FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
                RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);
                FrameLayout fl_add = findViewById(R.id.ad_view_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                new GoogleNative(this, fl_adplaceholder, startAppMrec);
                new GoogleBanner(this, fl_add, startAppCover);
            }
            if (VitoriaAds.adslink.equals("2")) {
                NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);
                RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);
                LinearLayout add = findViewById(R.id.banner_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                new BigNative(this, native_ad_container, startAppMrec);
                new BannerAds(this, add, startAppCover);
            }
            if (VitoriaAds.adslink.equals("3")) {
                // Same alternation as the other screens: the static flag picks BigNative/BannerAds
                // or GoogleNative/GoogleBanner and is flipped after they are built.
                if (VitoriaAds.fbngindicator) {
                    NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);
                    RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);
                    LinearLayout add = findViewById(R.id.banner_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                    new BigNative(this, native_ad_container, startAppMrec);
                    new BannerAds(this, add, startAppCover);
                    VitoriaAds.fbngindicator = false;
                } else {

                    FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
                    RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);
                    FrameLayout fl_add = findViewById(R.id.ad_view_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                    new GoogleNative(this, fl_adplaceholder, startAppMrec);
                    new GoogleBanner(this, fl_add, startAppCover);
                    VitoriaAds.fbngindicator = true;

                }
            }

        } catch (Exception e) {
        }




        this.mListView = findViewById(R.id.PhoneVideoList);
        this.rrheader = findViewById(R.id.rrheader);


        TextView hdname = findViewById(R.id.hdname);
        // createFromAsset throws if the font asset is missing, and this call sits outside the try
        // block above.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/montserrat_light.ttf");
        hdname.setTypeface(font);


        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        // The dialog is not cancelable, so the user cannot close it and must wait for the timer to
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Dismisses the dialog after 1500 ms whether or not the query has finished. run executes
        // on the Timer's own thread, which then ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                progressDialog.dismiss();
                Main2Activity.this.invalidateOptionsMenu();
                // Cancelling after the single run lets the Timer thread end.
                timer.cancel();
            }
        }, 1500);


        this.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The order of this projection fixes the column indices read below: 0 id, 1 path, 2
        // display name, 3 size, 4 duration.
        String[] proj = new String[]{"_id", "_data", "_display_name", "_size", "duration"};


        // The static lists are cleared first so that a repeated onCreate does not append duplicate
        // rows.
        pathArrList1.clear();
        fileNameList1.clear();
        // The "like ?" selection with % on both sides matches any path that contains the fragment
        // anywhere. A null sort order leaves the order to the provider.
        this.cursor = getContentResolver().query(this.uri, proj, "_data like ? ", new String[]{"%musicallyy%"}, null);
        // If the cursor is null, every list stays empty and the empty view set below is shown.
        if (this.cursor != null) {
            while (this.cursor.moveToNext()) {
                this.idlist.add(this.cursor.getString(0));
                this.pathArrList.add(this.cursor.getString(1));
                this.fileNameList.add(this.cursor.getString(2));
                this.sizelist.add(this.cursor.getString(3));
                this.durationlist.add(this.cursor.getString(4));
                // A new adapter is built and attached for every row over the same growing lists,
                // so the one left after the loop covers all rows.
                adapter = new gridAddepter(this, this.pathArrList, this.fileNameList, this.sizelist, this.idlist, this.durationlist);
                this.mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            this.cursor.close();
        }
        // The static copies are filled only after the cursor is done, so they match the instance
        // lists row for row.
        pathArrList1.addAll(this.pathArrList);
        fileNameList1.addAll(this.fileNameList);
        this.mListView.setEmptyView(findViewById(R.id.nodata));
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // pos and the extras use the same position. The adapter was built from these
                // lists, so the position indexes them directly.
                Main2Activity.pos = position;
                Intent i = new Intent(Main2Activity.this, videoplayer.class);
                i.putExtra("url", Main2Activity.this.pathArrList.get(position));
                i.putExtra("videofilename1", Main2Activity.this.fileNameList.get(position));
                Main2Activity.this.startActivity(i);
            }
        });
        this.mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                Toast.makeText(Main2Activity.this, "dfgdfgdsfg", Toast.LENGTH_LONG).show();
                // Returning false leaves the long press unconsumed, so the list's default
                // long-press handling still runs after the toast.
                return false;
            }
        });
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The extra is the speech recognizer's result list, with the best match first.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> matchesFound = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!matchesFound.isEmpty()) {
                this.edtserach.setText(matchesFound.get(0));
            }
        }
        // Called for every result, including those with other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
