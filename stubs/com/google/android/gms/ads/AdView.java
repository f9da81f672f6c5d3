// Stand-in for com.google.android.gms.ads.AdView (the ad service is not served here): a blank
// view that keeps the banner's place (its size's height) and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // Only a real ad request would use it.
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest adRequest) {
        // Nothing to fetch: the banner stays blank.
    }
}
