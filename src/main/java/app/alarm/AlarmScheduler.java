/*
 * Registers and cancels exact system alarms for reminder triggers, one broadcast per trigger,
 * aimed at the alarm receiver and keyed by the trigger id as request code. scheduleReminder and
 * scheduleAlarm choose the repeating or one-time path from the reminder's repeat type. Both paths
 * get the fire time from the reminder and pass it to setExactAlarm. cancelAll and cancelAlarm
 * rebuild the same broadcast so the system can match and drop it. One lazily built instance shares
 * the application context and AlarmManager.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.ErrorReporter;

import com.gmail.ecogeo.tvschedule2.alarm.AlarmBroadcastReceiver_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmScheduler {
    public Context context;
    public AlarmManager alarmManager;

    // singleton
    public static AlarmScheduler instance;

    /**
     * Builds the instance on the first call only and sets context and alarmManager here; a
     * scheduler made with the constructor alone has only appContext set, so both stay null until
     * assigned.
     */
    public static AlarmScheduler getInstance(Context context) {
        if (AlarmScheduler.instance == null) {
            // 생성하는 동안 현재 notifier 를 비워두었다가 끝나면 되돌린다
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            Context applicationContext = context.getApplicationContext();
            AlarmScheduler instance = new AlarmScheduler(applicationContext);
            AlarmScheduler.instance = instance;
            instance.alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
            instance.context = instance.appContext;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return AlarmScheduler.instance;
    }

    public AlarmScheduler(Context context) {
        appContext = context;
    }

    public Context appContext;

    /**
     * Rebuilds the intent with the same receiver class and request code that scheduleAlarm used,
     * so AlarmManager finds the pending broadcast, then cancels the PendingIntent itself as well.
     */
    public final void cancelAlarm(int alarmTriggerId) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver_.class);
        intent.putExtra("EXTRA_PROGRAM_ALARM", alarmTriggerId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(),
                alarmTriggerId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Steps a past fire time forward by whole intervals until it lies strictly after now; a time
     * equal to now also moves. Example: with a 24h interval, a trigger at now minus 25h becomes
     * now minus 1h, then now plus 23h.
     */
    public final long nextTriggerTime(long triggerTime, long repeatInterval, long now) {
        return (triggerTime <= now)
                ? nextTriggerTime(triggerTime + repeatInterval, repeatInterval, now)
                : triggerTime;
    }

    public boolean scheduleAlarm(Reminder reminder, AlarmTrigger trigger) {
        int alarmTriggerId = trigger.id;
        Intent intent = new Intent(context, AlarmBroadcastReceiver_.class);
        intent.putExtra("EXTRA_PROGRAM_ALARM", trigger.id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(),
                alarmTriggerId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return (reminder.repeatType.isRepeating())
                ? scheduleRepeating(reminder, trigger, pendingIntent)
                : scheduleOneTime(reminder, trigger, pendingIntent);
    }

    public final boolean scheduleOneTime(Reminder reminder, AlarmTrigger trigger, PendingIntent pendingIntent) {
        long triggerTime = reminder.computeTriggerTime(trigger);
        // A past time is rejected and reported as false, which makes AlarmStore.addAlarm drop this
        // trigger; a time exactly equal to now is still scheduled.
        if (triggerTime < System.currentTimeMillis()) {
            // 이미 과거시간이면 예약하지 않음
            Log.i("TVSCHEDULE2", "과거 시간이어서 1회용 알림예약 무시됨 : " + trigger);
            return false;
        }
        try {
            setExactAlarm(triggerTime, pendingIntent);
            Log.i("TVSCHEDULE2", "시스템 1회용 알림예약 추가됨 : " + trigger);
            return true;
        } catch (Exception e) {
            ErrorReporter.logError(e);
        }
        return false;
    }

    public final boolean scheduleRepeating(Reminder reminder, AlarmTrigger trigger, PendingIntent pendingIntent) {
        long repeatInterval = reminder.repeatType.intervalMillis;
        // Unlike the one-time path, a past start is not rejected but moved to the next future
        // occurrence.
        long triggerTime = nextTriggerTime(reminder.computeTriggerTime(trigger), repeatInterval, System.currentTimeMillis());
        try {
            setExactAlarm(triggerTime, pendingIntent);
            Log.i("TVSCHEDULE2", "시스템 (반복용) 알림예약 추가됨 : " + trigger);
            return true;
        } catch (Exception e) {
            ErrorReporter.logError(e);
        }
        return false;
    }

    public final void setExactAlarm(long triggerTime, PendingIntent pendingIntent) {
        // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device; this variant
        // also fires while the device is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }

    /**
     * Results for each trigger are discarded here; call scheduleAlarm directly to learn which
     * triggers were accepted.
     */
    public void scheduleReminder(Reminder reminder) {
        for (AlarmTrigger trigger : reminder.triggers) {
            scheduleAlarm(reminder, trigger);
        }
    }

    public void cancelAll(Reminder reminder) {
        for (AlarmTrigger trigger : reminder.triggers) {
            cancelTrigger(reminder, trigger);
        }
    }

    public final void cancelTrigger(Reminder reminder, AlarmTrigger trigger) {
        cancelAlarm(trigger.id);
        Log.i("TVSCHEDULE2", "시스템 알림예약 취소됨 : " + reminder + " : " + trigger);
    }


}
