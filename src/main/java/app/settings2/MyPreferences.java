package app.settings2;

import android.content.Context;

import h.a.a.a.f_2;

import java.util.Arrays;
import java.util.HashSet;

public final class MyPreferences extends h.a.a.a.d_2 {
    public MyPreferences(Context context) {
        // Every accessor below reads from and writes to the private "MyPrefs" file through the
        // inherited field a.
        super(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE));
    }

    public h.a.a.a.e_2 getCarrier() {
        // Each call returns a new wrapper over the same "carrier" key, defaulting to "NONE".
        return new h.a.a.a.e_2(a, "carrier", "NONE");
    }

    public h.a.a.a.f_2 getAlarmOptions() {
        // A fresh default set is built on every call, so the default returned by one wrapper
        // cannot affect another.
        h.a.a.a.f_2 alarmOptions = new f_2(a, "alarm_options", new HashSet<>(Arrays.asList("SOUND", "VIBRATE")));
        return alarmOptions;
    }

    public h.a.a.a.b_2 getUseCache() {
        return new h.a.a.a.b_2(a, "use_cache", Boolean.TRUE);
    }

    public h.a.a.a.e_2 getAlarmSortType() {
        return new h.a.a.a.e_2(a, "alarm_sort_type", "CREATED_TIME");
    }
}
