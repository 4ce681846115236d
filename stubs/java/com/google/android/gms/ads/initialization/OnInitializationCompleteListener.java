// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (SDK not served by Maven):
// called once MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
