// Stand-in for com.google.android.gms.ads.AdSize (the ad service is not served here): a banner
// size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /** Height in dp that this stand-in gives an anchored adaptive banner. */
    private static final int ANCHORED_HEIGHT = 50;

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, ANCHORED_HEIGHT);
    }
}
