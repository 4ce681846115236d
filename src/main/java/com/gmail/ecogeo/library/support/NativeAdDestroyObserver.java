/*
 * Lifecycle observer that ties the release of one native ad view to its owner: when the owner is
 * destroyed, the ad is destroyed too.
 */
package com.gmail.ecogeo.library.support;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class NativeAdDestroyObserver implements DefaultLifecycleObserver {

    public final NativeAdTemplateView nativeAdView;

    public NativeAdDestroyObserver(final NativeAdTemplateView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        nativeAdView.destroyNativeAd();
    }
}
