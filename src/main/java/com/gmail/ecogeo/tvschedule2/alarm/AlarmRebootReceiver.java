/*
 * Restores stored reminders by handing the work to WorkManager. onReceive enqueues a one-time
 * request for the nested worker as unique work. The worker loads every Reminder from AppAlarmStore
 * and passes each one to AlarmScheduler. A failed load is retried with linear backoff until the
 * attempt count passes three; the error is then reported and the work marked failed.
 */
package com.gmail.ecogeo.tvschedule2.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.alarm.AlarmScheduler;
import app.alarm.AlarmStore;
import app.alarm.AppAlarmStore;
import app.alarm.Reminder;
import app.core.ErrorReporter;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Enqueues {@link AlarmRegisterWorker} as unique work when the broadcast is received.
 */
public class AlarmRebootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TVSCHEDULE2", "AlarmRebootReceiver called.");
        // Linear backoff waits 10 s times the attempt count between retries, giving 10, 20, then
        // 30 s.
        OneTimeWorkRequest req = new OneTimeWorkRequest.Builder(AlarmRegisterWorker.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
                .build();
        // KEEP drops this request while work with the same name is still pending or running, so
        // repeated broadcasts do not queue duplicates.
        WorkManager.getInstance(context).beginUniqueWork("alarmRegisterAfterReboot",
                ExistingWorkPolicy.KEEP, req).enqueue();
    }

    /**
     * Re-registers the stored alarms with the scheduler, retrying if loading them fails.
     */
    public static class AlarmRegisterWorker extends Worker {
        public final AlarmStore alarmRepository;
        public final AlarmScheduler alarmScheduler;

        public AlarmRegisterWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
            alarmRepository = AppAlarmStore.getInstance(context);
            alarmScheduler = AlarmScheduler.getInstance(context);
        }

        @Override
        public Result doWork() {
            List<Reminder> reminders;
            try {
                reminders = alarmRepository.loadAlarms();
            }
            catch (Exception e) {
                // The attempt count starts at 0, so runs 0 to 3 retry and the fifth run, count 4,
                // reports the error and fails: at most five load attempts.
                if (getRunAttemptCount() > 3) {
                    ErrorReporter.logError(e);
                    return Result.failure();
                }
                else {
                    return Result.retry();
                }
            }
            // An empty list schedules nothing and still returns success; exceptions from
            // scheduleReminder are not caught here.
            for (Reminder reminder : reminders) {
                alarmScheduler.scheduleReminder(reminder);
            }
            return Result.success();
        }
    }
}
