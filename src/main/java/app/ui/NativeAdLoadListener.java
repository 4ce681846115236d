/*
 * When a native ad fails to load, logs the error message and hides the template view so no blank
 * ad slot is left. Other ad events keep the base behavior.
 */
package app.ui;

import android.util.Log;

import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NativeAdLoadListener extends AdListener {

    public final NativeAdTemplateView adView;

    public NativeAdLoadListener(NativeAdTemplateView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("TVSCHED", "네이티브 광고 로드 실패 => " + error.getMessage());
        AppUtils.setVisibleOrGone(adView, false);
    }

}
