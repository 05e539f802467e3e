/*
 * Builds an AdLoader for unified native ads under VitoriaAds.gnative with two callbacks and fires
 * one default request from the constructor. On success it wraps the ad's headline in a
 * UnifiedNativeAdView and swaps that in as the container's only child; on failure the container is
 * left alone and a StartApp banner goes into startAppMrec instead.
 */
package com.mellatec.downloaderfortiktokvideo.merapaisads.gnative;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Loads a Google native ad into the container; when it fails, a StartApp banner takes its place.
 */
public class GoogleNative {

    public GoogleNative(final Context context, final FrameLayout container, final RelativeLayout startAppMrec) {
        AdLoader adLoader = new AdLoader.Builder(context, VitoriaAds.gnative)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                        TextView headline = new TextView(context);
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.addView(headline);
                        // Registering the headline view and then calling setNativeAd ties the ad's
                        // clicks and impressions to this view; only the headline is shown, as no
                        // media, icon or call-to-action view is set.
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(unifiedNativeAd);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        startAppMrec.addView(new Banner(context));
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
