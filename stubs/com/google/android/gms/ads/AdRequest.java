// Stand-in for com.google.android.gms.ads.AdRequest (the ad service is not served here): an
// empty request, made through its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
