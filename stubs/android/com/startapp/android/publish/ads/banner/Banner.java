package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for StartApp's banner view, which is not served here: an empty view that takes the
 * place of an ad that failed to load. It never shows an ad.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }
}
