/*
 * Lazily creates one application-wide channel store and gives it preferences and the channel
 * registry, both built from the application context.
 */
package app.channel;

import android.content.Context;

import app.settings2.MyPreferences;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppChannelStore extends ChannelStore {

    public Context context;

    // singleton
    public static AppChannelStore instance;

    /**
     * Only this path sets preferences and channelNumbers; a store made with the constructor alone
     * has both null, so reading or writing channels fails until they are assigned.
     */
    public static AppChannelStore getInstance(Context context) {
        if (instance == null) {
            // 생성하는 동안 현재 notifier 를 비워두었다가 끝나면 되돌린다
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            AppChannelStore instance = new AppChannelStore(context.getApplicationContext());
            AppChannelStore.instance = instance;
            instance.preferences = new MyPreferences(instance.context);
            instance.channelNumbers = ChannelRegistry.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public AppChannelStore(Context context) {
        this.context = context;
    }

}
