/*
 * Hub screen opened from SplashActivity. onCreate places native and banner ads according to
 * VitoriaAds, asks for storage permissions and wires the buttons; the gamezope button opens
 * MainActivity and finishes this screen. Back is taken over: it shows a loading dialog and tries a
 * Facebook interstitial, then a Google one, then a StartApp ad, and every outcome ends by opening
 * LastActivity.
 */
package com.mellatec.downloaderfortiktokvideo.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mellatec.downloaderfortiktokvideo.R;
import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbBanner.BannerAds;
import com.mellatec.downloaderfortiktokvideo.merapaisads.fbNative.BigNative;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gbanner.GoogleBanner;
import com.mellatec.downloaderfortiktokvideo.merapaisads.gnative.GoogleNative;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Hub screen with share, rate, privacy and continue buttons. Which native/banner ads it shows
 * depends on VitoriaAds.adslink.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * Rebuilt on every Back press; facebookload destroys the earlier one first.
     */
    public InterstitialAd fbInterstitial;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    Button share, rate;
    LinearLayout gamezope, privacy;
    /**
     * Shown when a Back-press ad attempt starts, and dismissed when the ad is dismissed, when the
     * Google ad loads or fails, or when the StartApp path is taken.
     */
    ProgressDialog loading = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);


        // Any exception here, including adslink still being null if settings never arrived, is
        // swallowed so the screen opens without ads.
        try{
            // adslink "1" puts the Google native ad in fl_adplaceholder and the banner in
            // ad_view_container, and each is also passed a StartApp layout.
            if (VitoriaAds.adslink.equals("1")) {
                FrameLayout container = findViewById(R.id.fl_adplaceholder);
                RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);

                FrameLayout container1 = findViewById(R.id.ad_view_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                new GoogleNative(SplashScreen.this, container, startAppMrec);
                new GoogleBanner(SplashScreen.this, container1, startAppCover);

            }
            // adslink "2" uses the Facebook native and banner containers instead.
            if (VitoriaAds.adslink.equals("2")) {
                NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);

                LinearLayout adView = findViewById(R.id.banner_container);
                RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                new BigNative(SplashScreen.this, nativeAdLayout, startAppMrec);
                new BannerAds(SplashScreen.this, adView, startAppCover);

            }
            // adslink "3" alternates on each opening. SplashActivity sets fbngindicator true when
            // settings arrive, so the first opening shows Facebook ads and sets it false; the next
            // opening shows Google ads and sets it back to true.
            if (VitoriaAds.adslink.equals("3")) {

                if (VitoriaAds.fbngindicator) {

                    NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
                    RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);

                    LinearLayout adView = findViewById(R.id.banner_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                    new BigNative(SplashScreen.this, nativeAdLayout, startAppMrec);
                    new BannerAds(SplashScreen.this, adView, startAppCover);

                    VitoriaAds.fbngindicator = false;
                } else {

                    FrameLayout container = findViewById(R.id.fl_adplaceholder);
                    RelativeLayout startAppMrec = findViewById(R.id.startAppMrec);

                    FrameLayout container1 = findViewById(R.id.ad_view_container);
                    RelativeLayout startAppCover = findViewById(R.id.startAppCover);

                    new GoogleNative(SplashScreen.this, container, startAppMrec);
                    new GoogleBanner(SplashScreen.this, container1, startAppCover);

                    VitoriaAds.fbngindicator = true;

                }

            }
        }
        catch (Exception e){

        }

        // request storage permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission is requested only when both are denied; if either one is granted, nothing
            // is asked. 223 is the request code.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_DENIED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 223);
            }
        }

        gamezope = findViewById(R.id.gamezope);
        share = findViewById(R.id.share);
        rate = findViewById(R.id.rate);
        privacy = findViewById(R.id.privacy);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share text is a tab, a newline, a fixed line and this package's Play Store
                // link.
                String shareBody = "\t" +
                        "\n" + "Jio Music - Jio Caller Tune Download From Here : " + " " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share Via"));
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(browserIntent);
            }
        });

        gamezope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkads();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/privacy-policy.html"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Opens MainActivity and finishes this screen, so it is removed from the back stack.
     */
    public void checkads() {


        Intent i = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(i);
        finish();


    }

    /**
     * Back does not close this screen; it starts the interstitial sequence, which ends in
     * LastActivity while this activity stays open.
     */
    @Override
    public void onBackPressed() {
        facebookload();
    }

    public void facebookload() {

        loading = ProgressDialog.show(SplashScreen.this, "",
                "Loading...",
                true);

        // An ad from an earlier Back is done with before its place is taken.
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        // fbinter is the Facebook unit id stored by SplashActivity from the server reply.
        fbInterstitial = new InterstitialAd(getApplicationContext(), VitoriaAds.fbinter);

        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (loading != null) {
                    loading.dismiss();
                }
                Intent i = new Intent(SplashScreen.this, LastActivity.class);
                startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("sadfasdfasf", "onError: --------------" + adError.getErrorMessage());

                // With live "1", the Google interstitial is tried next and the dialog stays up
                // until that ad loads or fails.
                if (VitoriaAds.live.equals("1")) {
                    googleAds();

                } else {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    StartAppAd.showAd(SplashScreen.this);
                    Intent i = new Intent(SplashScreen.this, LastActivity.class);
                    startActivity(i);
                }

            }

            // Shown as soon as it loads; LastActivity opens only after the user dismisses it.
            @Override
            public void onAdLoaded(Ad ad) {
                fbInterstitial.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitial.loadAd();
        showInterstitialDelayed();
    }

    public final void showInterstitialDelayed() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated()) {
                    fbInterstitial.show();
                }
            }
        };

        handler.postDelayed(r, 100);
    }


    /**
     * Fallback interstitial with unit ginter, used when the Facebook ad fails and live is "1".
     */
    void googleAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashScreen.this);
        mInterstitialAd.setAdUnitId(VitoriaAds.ginter);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                if (loading != null) {
                    loading.dismiss();
                }
                mInterstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int error) {
                if (loading != null) {
                    loading.dismiss();
                }
                StartAppAd.showAd(SplashScreen.this);
                Intent i = new Intent(SplashScreen.this, LastActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // The dialog was already dismissed in onAdLoaded, so closing the ad only opens
            // LastActivity.
            @Override
            public void onAdClosed() {

                Intent i = new Intent(SplashScreen.this, LastActivity.class);
                startActivity(i);
            }
        });
    }
}
