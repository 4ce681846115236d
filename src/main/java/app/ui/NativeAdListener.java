package app.ui;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

public final class NativeAdListener implements d.c.b.b.a.z.b_2.c_2 {

    public final NativeAdTemplateView adView;

    public NativeAdListener(NativeAdTemplateView adView) {
        this.adView = adView;
    }

}
