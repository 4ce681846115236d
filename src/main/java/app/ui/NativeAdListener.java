/*
 * Gives each loaded native ad to the template view for display; load failures do not reach this
 * listener.
 */
package app.ui;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdTemplateView adView;

    public NativeAdListener(NativeAdTemplateView adView) {
        this.adView = adView;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
    }

}
