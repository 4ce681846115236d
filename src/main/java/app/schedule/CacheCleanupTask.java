/*
 * Removes expired schedule cache entries from the ScheduleCache preferences. Each
 * "SAVED_AT_<millis>" key stores the key of a cached schedule as its value. Once that timestamp is
 * older than CACHE_DURATION, both entries are deleted together.
 */
package app.schedule;

import android.content.SharedPreferences;
import android.util.Log;

import app.tvschedule.ScheduleCache;

import io.reactivex.rxjava3.functions.Action;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

public final class CacheCleanupTask implements Action {

    public final ScheduleTableActivity host;

    public CacheCleanupTask(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ScheduleTableActivity ctx = this.host;
        ScheduleCache holder = ctx.scheduleCache;
        // Locking the ScheduleCache object keeps the read-filter-edit pass from interleaving with
        // other code that synchronizes on the same holder.
        synchronized (holder) {
            Map all = holder.prefs.getAll();
            if (all != null) {
                long now = Calendar.getInstance().getTimeInMillis();
                // One editor collects every removal, and apply at the end commits them as one
                // batch.
                SharedPreferences.Editor editor = holder.prefs.edit();
                // 저장 시각이 만료된 항목과 그 스케줄 캐시를 함께 삭제
                for (String key : (Set<String>) all.keySet()) {
                    // The substring from index 9 is the millisecond timestamp after "SAVED_AT_".
                    // For example, "SAVED_AT_1000" is removed when now - CACHE_DURATION is greater
                    // than 1000. A non-numeric suffix throws NumberFormatException.
                    if (key.startsWith("SAVED_AT_") && Long.parseLong(key.substring(9)) < now - ScheduleCache.CACHE_DURATION) {
                        // The value of a SAVED_AT_ entry is the key of the schedule it timestamps,
                        // so removing both leaves no orphaned data.
                        String cacheKey = (String) all.get(key);
                        editor.remove(key);
                        editor.remove(cacheKey);
                        Log.d("TVSCHEDULE2",
                                "\uc2a4\ucf00\uc904 \uc800\uc7a5\uc2dc\uac01 \uce90\uc2dc \uc0ad\uc81c : key=" + key);
                        Log.d("TVSCHEDULE2",
                                "\uc624\ub798\ub41c \uc2a4\ucf00\uc904 \uce90\uc2dc \uc0ad\uc81c : key=" + cacheKey);
                    }
                }
                editor.apply();
            }
        }
    }
}
