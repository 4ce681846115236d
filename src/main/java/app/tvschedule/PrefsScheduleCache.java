package app.tvschedule;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * SharedPreferences를 사용하는 스케줄 캐시 싱글톤
 */
public final class PrefsScheduleCache extends ScheduleCache {
  public static PrefsScheduleCache instance;

  public Context appContext;

  public PrefsScheduleCache(Context context) {
    this.appContext = context;
  }

  /**
   * Lazy singleton without synchronization; concurrent first calls may each build an instance.
   */
  public static PrefsScheduleCache getInstance(Context context) {
    if (instance == null) {
      // The notifier is cleared while building and restored afterwards, even if it was null before.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Holds the application context so the singleton does not keep an Activity alive.
      instance = new PrefsScheduleCache(context.getApplicationContext());
      instance.context = instance.appContext;
      instance.prefs = instance.context.getSharedPreferences("ChannelScheduleCachePref", Context.MODE_PRIVATE);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }
}
