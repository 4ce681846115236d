// Stand-in for Google Mobile Ads' MediationInterstitialListener (SDK not served by Maven): the
// listener a mediation interstitial adapter reports to; no member is called.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
