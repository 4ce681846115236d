// Stand-in for Google Mobile Ads' MediationBannerListener (SDK not served by Maven): the
// listener a mediation banner adapter reports to; no member is called.
package com.google.android.gms.ads.mediation;

public interface MediationBannerListener {
}
