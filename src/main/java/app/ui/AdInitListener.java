package app.ui;

import android.util.Log;

import app.core.Action;

/**
 * AdMob 초기화가 끝나면 상태를 로그로 남기고 콜백을 호출한다.
 */
public final class AdInitListener implements d.c.b.b.a.v.c_2 {

    public final Action callback;

    public AdInitListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void a(d.c.b.b.a.v.b_2 status) {
        Action callback = this.callback;

        Log.d("TVSCHED", "애드몹 초기화 : " + status.a());

        callback.call();
    }

}
