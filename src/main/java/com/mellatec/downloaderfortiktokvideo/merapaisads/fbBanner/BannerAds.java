/*
 * Builds and loads the banner inside its constructor and keeps no reference to it, so a caller
 * only constructs it with the two target layouts; the unit id is whatever VitoriaAds.fbbanner
 * holds at that moment.
 */
package com.mellatec.downloaderfortiktokvideo.merapaisads.fbBanner;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Loads a Facebook banner into the container; when it fails, a StartApp banner takes its place.
 */
public class BannerAds {

    public BannerAds(final Context context, LinearLayout container, final RelativeLayout startAppCover) {
        AdView adView = new AdView(context, VitoriaAds.fbbanner, AdSize.BANNER_HEIGHT_50);
        // Added before loading, so the banner's slot exists while the request is pending, and it
        // stays in container even after an error.
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Adds without clearing startAppCover, so each error callback adds one more
                // banner.
                startAppCover.addView(new Banner(context));
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
}
