// Stand-in for Google Mobile Ads' legacy formats.NativeAd (SDK not served by Maven): only its
// Image type, the images of a UnifiedNativeAd.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {

    public abstract static class Image {
    }
}
