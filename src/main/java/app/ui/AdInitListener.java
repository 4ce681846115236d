/*
 * Listener handed to Mobile Ads initialization. The callback is required, since it is invoked
 * without a null check once initialization finishes.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.core.Action;

/**
 * AdMob 초기화가 끝나면 상태를 로그로 남기고 콜백을 호출한다.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    public final Action callback;

    public AdInitListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Action callback = this.callback;

        // The map holds the status of each ad adapter, keyed by adapter name.
        Log.d("TVSCHED", "애드몹 초기화 : " + status.getAdapterStatusMap());

        callback.call();
    }

}
