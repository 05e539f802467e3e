/*
 * Shows the help layout, then fills its ad slots according to the shared VitoriaAds.adslink value.
 * "1" builds GoogleNative and GoogleBanner, and "2" builds BigNative and BannerAds. "3" picks one
 * of those two pairs by the shared VitoriaAds.fbngindicator flag and flips the flag. Each ad
 * object gets this activity, its main container and a second RelativeLayout from the same layout.
 * Any other adslink value leaves the slots as they are, and any exception during ad setup is
 * swallowed, so the help content still shows.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.os.Bundle;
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

public class help extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findViewById calls below, which would otherwise return null
        // views.
        setContentView(R.layout.activity_help);
        try {
            // A null adslink throws here and is caught, which skips all ads.
            if (VitoriaAds.adslink.equals("1")) {
                FrameLayout adplaceholder = findViewById(R.id.fl_adplaceholder);
                RelativeLayout startapp = findViewById(R.id.startAppMrec);
                FrameLayout ad_view_container = findViewById(R.id.ad_view_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);
                // The instances are not stored anywhere; this screen only constructs them and
                // hands over its containers.
                new GoogleNative(
                        help.this,
                        adplaceholder,
                        startapp);
                new GoogleBanner(
                        help.this,
                        ad_view_container,
                        startAppCover
                );
            }
            // These are separate ifs rather than else-if, but adslink holds a single value, so at
            // most one branch runs per visit.
            if (VitoriaAds.adslink.equals("2")) {
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                RelativeLayout startapp = findViewById(R.id.startAppMrec);
                LinearLayout banner_container = findViewById(R.id.banner_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);
                new BigNative(
                        help.this,
                        nativeAdLayout,
                        startapp);
                new BannerAds(
                        help.this,
                        banner_container,
                        startAppCover
                );
            }
            // Mode 3 looks up the same view ids as modes 1 and 2, so activity_help needs both sets
            // of containers present.
            if (VitoriaAds.adslink.equals("3"))

            {
                // alternate between Facebook and Google ads on each visit
                if (VitoriaAds.fbngindicator) {

                    NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                    RelativeLayout startapp = findViewById(R.id.startAppMrec);
                    LinearLayout banner_container = findViewById(R.id.banner_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);
                    new BigNative(
                            help.this,
                            nativeAdLayout,
                            startapp);
                    new BannerAds(
                            help.this,
                            banner_container,
                            startAppCover
                    );

                    // The flag is static, so it carries across visits. For example, starting true,
                    // the first visit builds BigNative and BannerAds and sets it false, and the
                    // next visit builds the GoogleNative pair and sets it back to true.
                    VitoriaAds.fbngindicator = false;
                } else {

                    FrameLayout adplaceholder = findViewById(R.id.fl_adplaceholder);
                    RelativeLayout startapp = findViewById(R.id.startAppMrec);
                    FrameLayout ad_view_container = findViewById(R.id.ad_view_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);
                    new GoogleNative(
                            help.this,
                            adplaceholder,
                            startapp);
                    new GoogleBanner(
                            help.this,
                            ad_view_container,
                            startAppCover
                    );
                    // If a constructor above throws, this line is skipped and the next visit tries
                    // the Google pair again.
                    VitoriaAds.fbngindicator = true;

                }

            }
        } catch (Exception e) {


        }
    }
}
