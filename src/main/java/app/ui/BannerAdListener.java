package app.ui;

import android.util.Log;

public class BannerAdListener extends d.c.b.b.a.c_2 {

    public BannerAdListener() {
        super();
    }

    @Override
    public void c(d.c.b.b.a.k error) {
        Log.e("TVSCHED", "애드몹 배너광고 로드 실패 : " + error);
    }

    @Override
    public void e() {
        Log.i("TVSCHED", "애드몹 배너광고 로드 성공");
    }

}
