// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (the ad service
// is not served here): how InterstitialAd.load reports its result.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
