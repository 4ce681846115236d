/*
 * Logs banner ad results under TVSCHED: a failure at error level with the LoadAdError text, a
 * success at info level.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdListener extends AdListener {

    public BannerAdListener() {
        super();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("TVSCHED", "애드몹 배너광고 로드 실패 : " + error);
    }

    @Override
    public void onAdLoaded() {
        Log.i("TVSCHED", "애드몹 배너광고 로드 성공");
    }

}
