/*
 * Keeps one shared store with the publish subject from SubjectHolder. The first getInstance call
 * creates it, and every later call returns the same object. The constructor does not keep the
 * context it is given.
 */
package app.core;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStore extends SubjectHolder {

    public static AppStore instance;

    public AppStore(Context appContext) {
        super();
    }

    public static AppStore getInstance(Context ctx) {
        if (instance == null) {
            // 생성하는 동안 현재 notifier 를 비워 두었다가 원래 값으로 되돌린다.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AppStore(ctx.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}
