package app.ui;

import android.util.Log;

import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

public class NativeAdLoadListener extends d.c.b.b.a.c_2 {

    public final NativeAdTemplateView adView;

    public NativeAdLoadListener(NativeAdTemplateView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public void c(d.c.b.b.a.k error) {
        Log.e("TVSCHED", "네이티브 광고 로드 실패 => " + error.b);
        AppUtils.setVisibleOrGone(adView, false);
    }

}
