/*
 * Runs as an RxJava Action when an alarm fires. It finds the stored Reminder that owns a trigger
 * with alarmId, builds a high-priority reminder notification, and posts it; tapping the
 * notification opens the channel schedule screen for that reminder's channel and day. After
 * posting, a repeating reminder has the same trigger scheduled again. A one-time reminder instead
 * has the fired trigger removed from the store, and the reminder itself is dropped once it has no
 * triggers left. The alarm store and the component holder come from the AlarmReceiver passed in.
 */
package app.alarm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.core.app.NotificationCompat;

import app.tvschedule.util.AppUtils;
import app.channel.Channel;
import app.channel.BaseChannel;
import app.channel.ChannelStore;
import app.channel.JsonChannel;
import app.tvschedule.ScheduleDay;

import com.gmail.ecogeo.tvschedule2.ChannelScheduleActivity_;
import com.gmail.ecogeo.tvschedule2.R;

import io.reactivex.rxjava3.functions.Action;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class AlarmNotifier implements Action {

    public final AlarmReceiver alarms;
    public final Context context;
    /**
     * Id of the AlarmTrigger that fired; it is matched against each trigger id in the stored
     * reminders.
     */
    public final int alarmId;

    public AlarmNotifier(AlarmReceiver alarms, Context context, int alarmId) {
        this.alarms = alarms;
        this.context = context;
        this.alarmId = alarmId;
    }

    @Override
    public void run() throws IOException {
        Log.d("TVSCHEDULE2", "[AlarmBroadcastReceiver] notifyAlarm.");
        Reminder reminder = null;
        // Scans freshly loaded reminders and keeps the first that holds a trigger with this id; if
        // none does, the run ends without posting anything.
        for (Reminder r : alarms.alarmStore.loadAlarms()) {
            if (r.findTrigger(alarmId) != null) {
                reminder = r;
                break;
            }
        }
        if (reminder == null) {
            return;
        }
        // The loop keeps only the reminder, so the matching trigger is looked up again from it.
        final AlarmTrigger trigger = reminder.findTrigger(alarmId);
        if (trigger == null) {
            return;
        }

        final ComponentHolder helper = alarms.components;
        // Posts on this notification channel id. On Android 8 and later, sound and vibration come
        // from the channel's settings, which is why the defaults block below runs only on older
        // versions.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "NOTI_CHANNEL_PROGRAM_ALARM");
        builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        builder.setContentTitle("[방송알림] " + reminder.getTitleWithRerun(true));
        final String lead;
        // Every type other than ON_TIME and BEFORE_1_HOUR uses its beforeMinutes value.
        switch (trigger.triggerType) {
            case ON_TIME:
                lead = "지금 시작";
                break;
            case BEFORE_1_HOUR:
                lead = "방송 1시간 전";
                break;
            default:
                lead = "방송 " + trigger.triggerType.beforeMinutes + "분 전";
                break;
        }
        // The text is the lead phrase, then the start time in brackets, then the channel display
        // name (with its number when known) in brackets, then the title with the rerun marker.
        builder.setContentText(lead + " [" + reminder.startTime.toTimeString(true) + "] ["
                + reminder.getDisplayTitle() + "] " + reminder.getTitleWithRerun(true));

        final Intent intent = new Intent(context, ChannelScheduleActivity_.class);
        final ChannelStore channelStore = helper.channelStore;
        final int channelId = reminder.channelId;
        Channel channel = null;
        // A Channel is built only when the id appears both in the stored JSON channel list and in
        // channelNumbers. Otherwise channel stays null and the extra is put as null.
        for (JsonChannel json : channelStore.readChannels()) {
            if (json.id != channelId) {
                continue;
            }
            final BaseChannel info = channelStore.channelNumbers.findById(channelId);
            if (info != null) {
                channel = Channel.create(info, json);
                break;
            }
        }
        intent.putExtra("EXTRA_CHANNEL", channel);
        intent.putExtra("EXTRA_DAY", ScheduleDay.parse(reminder.dayKey));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The current time cast to int is used as the request code, so separate notifications get
        // separate PendingIntents instead of FLAG_UPDATE_CURRENT overwriting an earlier one's
        // extras.
        builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setSmallIcon(R.drawable.ic_notification_app_icon);
        builder.setColor(AppUtils.resolveThemeValue(new ContextThemeWrapper(context, R.style.EcoAppDefaultTheme), R.attr.colorPrimary));
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);

        if (!app.dialog.AppUtils.isOreoOrLater()) {
            // Sound and vibration are added only when the saved alarm options name the matching
            // NotifyType. With neither chosen, defaults stays 0 and setDefaults is skipped.
            final Set<String> options = helper.preferences.getAlarmOptions().get();
            int defaults = options.contains(NotifyType.SOUND.name()) ? Notification.DEFAULT_SOUND : 0;
            if (options.contains(NotifyType.VIBRATE.name())) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (defaults > 0) {
                builder.setDefaults(defaults);
            }
        }
        // A random notification id means each fire usually adds a new notification rather than
        // replacing an earlier one.
        helper.notificationManager.notify(new Random().nextInt(), builder.build());

        if (reminder.repeatType.isRepeating()) {
            // Repeating reminders get this same trigger scheduled again through the alarm
            // scheduler.
            helper.alarmScheduler.scheduleAlarm(reminder, trigger);
        }

        // 한 번만 울리는 알림은 울린 트리거를 지운다.
        final AlarmStore store = alarms.alarmStore;
        if (reminder.repeatType != RepeatType.ONCE) {
            return;
        }
        // The store is reloaded, and the reminder is found through equals, which compares channel,
        // day key, start time and repeat type. The saved copy is the one edited, so the change is
        // persisted.
        final List<Reminder> list = store.loadAlarms();
        if (!list.contains(reminder)) {
            return;
        }
        final Reminder saved = list.get(list.indexOf(reminder));
        saved.triggers.remove(trigger);
        // After its last trigger is removed the reminder is dropped, so it is not saved with an
        // empty trigger list.
        if (!saved.hasTriggers()) {
            list.remove(saved);
        }
        store.saveAlarms(list);
    }
}
