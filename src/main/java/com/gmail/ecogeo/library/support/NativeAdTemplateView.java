/*
 * setNativeAd keeps the loaded ad in the public field, and destroyNativeAd calls destroy on it;
 * before any ad is set the field is null and destroying does nothing.
 */
package com.gmail.ecogeo.library.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad shown in it until destroyNativeAd() releases it.
 */
public class NativeAdTemplateView extends FrameLayout {

    public NativeAd nativeAd;

    public NativeAdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
