// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (the ad service is
// not served here): the empty status MobileAds.initialize reports.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
