package app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import app.core.ErrorReporter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Receives the alarm broadcast for one trigger and hands the notification work to a background
 * scheduler.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public AlarmStore alarmStore;
    public ComponentHolder components;

    @Override
    public void onReceive(Context context, Intent intent) {
        int alarmId = intent.getIntExtra("EXTRA_PROGRAM_ALARM", 0);
        Log.d("TVSCHEDULE2", "[AlarmBroadcastReceiver] alarmTriggerId : " + alarmId);

        // Id 0 means the extra was missing. Trigger ids are never 0 (see AlarmTrigger.generateId),
        // so 0 is never a real alarm.
        if (alarmId == 0) return;

        // 알람 broadcast를 받으면 cpu를 바로 깨워서 알람처리를 해주도록 wakelock을 건다
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sampledev.tvschedule:AlarmNotifyLock");
        // The timeout releases the wake lock after 3 seconds even if the async work never
        // finishes, so the CPU is not held awake.
        wakeLock.acquire(3000);

        // 비동기 처리를 위해서 pendingResult 를 finish 해줌
        final PendingResult pendingResult = goAsync();
        final int finalAlarmTriggerId = alarmId;

        // 알림 처리를 별도 scheduler 에서 실행하고, 에러는 기록하고, 끝나면 pendingResult 를 finish
        AlarmNotifier alarmNotifier = new AlarmNotifier(this, context, finalAlarmTriggerId);
        Completable.fromAction(alarmNotifier).subscribeOn(Schedulers.computation())
                .doOnError(ErrorReporter::logError).doFinally(pendingResult::finish).subscribe();
    }
}
