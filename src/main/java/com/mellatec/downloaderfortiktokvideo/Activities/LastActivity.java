/*
 * Picks which ad classes to build for the layout from the shared VitoriaAds settings, then waits
 * for the user's choice. no() goes back to MainActivity and yes() closes the app's task. In mode
 * "3", the shared flag VitoriaAds.fbngindicator decides the ad set and is flipped each time, so
 * every screen that uses this pattern continues the same alternation.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbBanner.BannerAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbNative.BigNative;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gbanner.GoogleBanner;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gnative.GoogleNative;
import com.facebook.ads.NativeAdLayout;

public class LastActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_last);

        try {
            // adslink picks the ad set: "1" uses the Google containers, "2" the Facebook
            // containers, and "3" alternates between them. Any other value places no ads, and a
            // null value throws and is caught below.
            if (VitoriaAds.adslink.equals("1")) {
                // Each ad class gets the container for its own ad and a second RelativeLayout,
                // startAppMrec for the native classes and startAppCover for the banner classes.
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
                // The flag is static, so its value carries over between screens. Example: true
                // gives BigNative and BannerAds and sets it to false, so the next screen built
                // gets GoogleNative and GoogleBanner and sets it back to true.
                if (VitoriaAds.fbngindicator) {
                    NativeAdLayout native_ad_container = findViewById(R.id.native_ad_container);
                    RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);
                    LinearLayout add = findViewById(R.id.banner_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                    new BigNative(this, native_ad_container, startAppMrec);
                    new BannerAds(this, add, startAppCover);
                    // The flip comes after both constructors. If one of them throws, the catch
                    // skips it, and the next screen tries the same set again.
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


    }

    /**
     * Starts a new MainActivity without finishing this one, so LastActivity stays beneath it in
     * the back stack.
     */
    public void no(View view) {
        startActivity(new Intent(this, MainActivity.class));

    }

    public void yes(View view) {
        // finishAffinity exists from Jelly Bean. Older versions only finish this activity and leave
        // the rest of the task in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }

}
