// Stand-in for Google Mobile Ads' legacy UnifiedNativeAd (SDK not served by Maven): the native
// ad that the ads library's mapper in d/c/a reads; this stand-in never produces one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
