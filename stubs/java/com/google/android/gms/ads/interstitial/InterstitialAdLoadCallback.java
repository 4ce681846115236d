// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (SDK not served by Maven): the
// callback an interstitial load reports to; no member is called.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
}
