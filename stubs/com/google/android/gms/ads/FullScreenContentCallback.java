// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (the ad service is not served
// here): what a full-screen ad reports; every event does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
