/*
 * Requests a Facebook native ad under VitoriaAds.fbnative and, once it loads, builds its view in
 * code: a vertical LinearLayout with the advertiser name over a MediaView. That layout replaces
 * whatever the NativeAdLayout held and is registered with the ad for clicks and impressions. A
 * load error instead adds a StartApp banner to the separate startAppMrec layout and leaves the
 * NativeAdLayout untouched.
 */
package com.mellatec.downloaderfortiktokvideo.merapaisads.fbNative;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellatec.downloaderfortiktokvideo.merapaisads.VitoriaAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Loads a Facebook native ad into the NativeAdLayout; when it fails, a StartApp banner takes its
 * place.
 */
public class BigNative {

    public BigNative(final Context context, final NativeAdLayout nativeAdLayout, final RelativeLayout startAppMrec) {
        final NativeAd nativeAd = new NativeAd(context, VitoriaAds.fbnative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                startAppMrec.addView(new Banner(context));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops any earlier binding of this ad before the new layout is registered at the
                // end of this callback.
                nativeAd.unregisterView();
                LinearLayout adView = new LinearLayout(context);
                adView.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setText(nativeAd.getAdvertiserName());
                MediaView mediaView = new MediaView(context);
                adView.addView(title);
                adView.addView(mediaView);
                // Clearing first keeps exactly one ad layout in the container however many times
                // the ad loads.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
                nativeAd.registerViewForInteraction(adView, mediaView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
