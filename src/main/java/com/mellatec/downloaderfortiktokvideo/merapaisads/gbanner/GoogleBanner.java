/*
 * Creates a standard-size Google banner with the VitoriaAds.gbanner unit id, adds it to the
 * container at once and sends a default request; a failed load adds a StartApp banner to
 * startAppCover and leaves the Google view where it is.
 */
package com.mellatec.downloaderfortiktokvideo.merapaisads.gbanner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Loads a Google banner into the container; when it fails, a StartApp banner takes its place.
 */
public class GoogleBanner {

    public GoogleBanner(final Context context, FrameLayout container, final RelativeLayout startAppCover) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        // Size and unit id are both set before loadAd, as the request needs them.
        adView.setAdUnitId(VitoriaAds.gbanner);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                startAppCover.addView(new Banner(context));
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
