package app.tvschedule;

import android.content.Context;

import h.a.a.b.c_2;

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
      // c_2.a is cleared during construction and restored afterwards, even if it was null before.
      c_2 previousNotifier = c_2.a;
      c_2.a = null;
      // Holds the application context so the singleton does not keep an Activity alive.
      instance = new PrefsScheduleCache(context.getApplicationContext());
      instance.context = instance.appContext;
      instance.prefs = instance.context.getSharedPreferences("ChannelScheduleCachePref", 0);
      c_2.a = previousNotifier;
    }
    return instance;
  }
}
