// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (SDK not served by Maven): the AdMob
// mediation adapter that the ads library's helpers in d/c/a hold; no member is called.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
