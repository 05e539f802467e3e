package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for StartApp's interstitial, which is not served here: no ad is ever shown, and the
 * caller goes on at once.
 */
public class StartAppAd {

    public static void disableSplash() {
    }

    public static boolean showAd(Context context) {
        return false;
    }
}
