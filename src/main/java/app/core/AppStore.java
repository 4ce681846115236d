package app.core;

import android.content.Context;

public final class AppStore extends SubjectHolder {

    public static AppStore instance;

    public AppStore(Context appContext) {
        super();
    }

    public static AppStore getInstance(Context ctx) {
        if (instance == null) {
            // 생성하는 동안 h.a.a.b.c_2.a 정적 상태를 비워 두었다가 원래 값으로 되돌린다.
            h.a.a.b.c_2 previousNotifier = h.a.a.b.c_2.a;
            h.a.a.b.c_2.a = null;
            instance = new AppStore(ctx.getApplicationContext());
            h.a.a.b.c_2.a = previousNotifier;
        }
        return instance;
    }

}
