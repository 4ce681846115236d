/*
 * Lazily creates one application-wide alarm store and wires in its preferences and the shared
 * AlarmScheduler, both built from the application context.
 */
package app.alarm;

import android.content.Context;

import app.settings2.AlarmPreferences;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppAlarmStore extends AlarmStore {
    public Context context;

    // singleton
    public static AppAlarmStore instance;

    /**
     * Only this path fills preferences and scheduler; a store made with the constructor alone has
     * both null, so its first load or schedule fails.
     */
    public static AppAlarmStore getInstance(Context context) {
        if (instance == null) {
            // 생성하는 동안 현재 notifier 를 비워두었다가 끝나면 되돌린다
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            AppAlarmStore instance = new AppAlarmStore(context.getApplicationContext());
            AppAlarmStore.instance = instance;
            instance.preferences = new AlarmPreferences(instance.context);
            instance.scheduler = AlarmScheduler.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public AppAlarmStore(Context context) {
        this.context = context;
    }

}
