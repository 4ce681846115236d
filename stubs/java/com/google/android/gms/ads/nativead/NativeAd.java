// Stand-in for Google Mobile Ads' NativeAd (SDK not served by Maven): a loaded native ad and
// the listener that receives one; this stand-in never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
