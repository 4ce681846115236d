/*
 * Robolectric tests that store alarms through AppAlarmStore, look up the matching system alarm in
 * the shadow AlarmManager by the trigger id in its PendingIntent, fire it, and then inspect the
 * notification and the store. The receivers' work finishes later, so the helpers spin the main
 * looper with short sleeps until a notification appears or the reboot work ends. The cases cover
 * four situations. A one-time alarm with two triggers loses the one fired, and a one-time alarm
 * whose last trigger fires is removed. A daily alarm is set again, and a fired alarm with nothing
 * stored posts no notification. A boot broadcast registers every stored trigger again through
 * unique work.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.channel.Channel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;

import com.gmail.ecogeo.tvschedule2.ChannelScheduleActivity_;
import com.gmail.ecogeo.tvschedule2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stored alarm firing (AlarmBroadcastReceiver_, sent by AlarmManager) and the alarms registered again
 * after a reboot (AlarmRebootReceiver_ → WorkManager → AlarmRegisterWorker).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {
  private Application app;
  private AppAlarmStore store;
  private ShadowAlarmManager alarmManager;
  private ShadowNotificationManager notificationManager;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    store = AppAlarmStore.getInstance(app);
    // Shadows of the real system services, so the tests can list and fire scheduled alarms and
    // read posted notifications.
    alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    notificationManager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @Test
  public void oneTimeAlarmNotifiesOpensTheChannelAndDropsItsTrigger() throws Exception {
    // The program is tomorrow at 20:00 on channel 3, with an on-time trigger and a
    // 10-minutes-before trigger. triggers.get(0) is the on-time one, as the text "지금 시작" and the
    // remaining BEFORE_10_MIN show.
    Reminder reminder = store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE,
        Arrays.asList(TriggerType.ON_TIME, TriggerType.BEFORE_10_MIN));

    Notification notification = fire(reminder.triggers.get(0).id);

    assertEquals("NOTI_CHANNEL_PROGRAM_ALARM", notification.getChannelId());
    assertEquals(R.drawable.ic_notification_app_icon, notification.getSmallIcon().getResId());
    assertEquals(app.getColor(R.color.colorPrimary), notification.color);
    assertEquals("[방송알림] 뉴스데스크", notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("지금 시작 [20:00] [MBC] 뉴스데스크", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // Only the fired trigger is dropped. The alarm stays because a trigger remains.
    assertEquals(Collections.singletonList(TriggerType.BEFORE_10_MIN), store.loadAlarms().get(0).getTriggerTypes());

    // Sending the content intent records an activity start. Building the activity from that intent
    // checks the channel and day it carries: channel 3, and today plus one day.
    notification.contentIntent.send();
    Intent opened = shadowOf(app).getNextStartedActivity();
    ChannelScheduleActivity_ channelSchedule = Robolectric.buildActivity(ChannelScheduleActivity_.class, opened).setup().get();
    assertEquals(3, channelSchedule.currentChannel.id);
    assertEquals(ScheduleDay.today().plusDays(1), channelSchedule.currentDay);
  }

  @Test
  public void lastTriggerOfAOneTimeAlarmRemovesTheAlarm() throws Exception {
    // The alarm has a single trigger one hour before. Firing it leaves the one-time alarm with no
    // triggers, so the store becomes empty.
    Reminder reminder = store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE,
        Collections.singletonList(TriggerType.BEFORE_1_HOUR));

    Notification notification = fire(reminder.triggers.get(0).id);

    assertEquals("방송 1시간 전 [20:00] [MBC] 뉴스데스크", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertTrue(store.loadAlarms().isEmpty());
  }

  @Test
  public void repeatingAlarmIsScheduledAgain() throws Exception {
    // Yesterday's 08:00 program, repeated daily, with a 5-minute warning. After firing, a system
    // alarm for the same trigger id lies in the future, and the stored triggers are unchanged.
    Reminder reminder = store.addAlarm(program(1, "KBS1", "아침마당", -1, 8, 0), RepeatType.DAILY,
        Collections.singletonList(TriggerType.BEFORE_5_MIN));
    int triggerId = reminder.triggers.get(0).id;

    Notification notification = fire(triggerId);

    assertEquals("방송 5분 전 [08:00] [KBS1] 아침마당", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    ShadowAlarmManager.ScheduledAlarm next = appAlarm(triggerId);
    assertTrue(next.triggerAtTime > System.currentTimeMillis());
    assertEquals(reminder.triggers, store.loadAlarms().get(0).triggers);
  }

  @Test
  public void alarmOfARemovedTriggerShowsNothing() throws Exception {
    Reminder reminder = store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE,
        Collections.singletonList(TriggerType.ON_TIME));
    ShadowAlarmManager.ScheduledAlarm alarm = appAlarm(reminder.triggers.get(0).id);
    // saveAlarms(null) empties the store while the system alarm stays scheduled. The receiver then
    // has no stored trigger for the id and must post nothing.
    store.saveAlarms(null);

    alarmManager.fireAlarm(alarm);
    // Twenty rounds of idling and 50 ms sleeps give the receiver about a second before the empty
    // check.
    idle(20);

    assertTrue(notificationManager.getAllNotifications().isEmpty());
  }

  @Test
  public void rebootRegistersEveryStoredTriggerAgain() throws Exception {
    List<Reminder> stored = new ArrayList<>();
    // Three triggers across two alarms, one weekly and one on a past day. Every trigger must end
    // with a system alarm in the future.
    stored.add(new Reminder(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE,
        Arrays.asList(TriggerType.ON_TIME, TriggerType.BEFORE_10_MIN)));
    stored.add(new Reminder(program(1, "KBS1", "아침마당", -1, 8, 0), RepeatType.WEEKLY,
        Collections.singletonList(TriggerType.BEFORE_5_MIN)));
    store.saveAlarms(stored);

    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    List<WorkInfo> work = null;
    // Polls for at most 100 rounds, about five seconds. It stops once the unique work
    // alarmRegisterAfterReboot exists and has reached a finished state.
    for (int i = 0; i < 100 && (work == null || work.isEmpty() || !work.get(0).getState().isFinished()); i++) {
      idle(1);
      work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("alarmRegisterAfterReboot").get();
    }

    assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
    for (Reminder reminder : stored) {
      for (AlarmTrigger trigger : reminder.triggers) {
        assertTrue(appAlarm(trigger.id).triggerAtTime > System.currentTimeMillis());
      }
    }
  }

  /** AlarmManager sends the trigger's broadcast; returns the notification it posts. */
  private Notification fire(int triggerId) throws InterruptedException {
    alarmManager.fireAlarm(appAlarm(triggerId));
    // Waits up to 100 rounds for a first notification, then five more rounds, so a late second
    // post would break the count of exactly one.
    for (int i = 0; i < 100 && notificationManager.getAllNotifications().isEmpty(); i++) {
      idle(1);
    }
    idle(5);
    assertEquals(1, notificationManager.getAllNotifications().size());
    return notificationManager.getAllNotifications().get(0);
  }

  private ShadowAlarmManager.ScheduledAlarm appAlarm(int triggerId) {
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager.getScheduledAlarms()) {
      // System alarms are told apart by the EXTRA_PROGRAM_ALARM int in their PendingIntent. Alarms
      // with no PendingIntent, or with another value, are skipped.
      if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getIntExtra("EXTRA_PROGRAM_ALARM", 0) == triggerId) {
        return alarm;
      }
    }
    // The test fails with the trigger id when no scheduled alarm carries it.
    throw new AssertionError("no system alarm for trigger " + triggerId);
  }

  private static Program program(int channelId, String channelName, String title, int days, int hour, int minute) {
    Channel channel = new Channel(channelId);
    channel.name = channelName;
    // days is an offset from today, so 1 means tomorrow and -1 yesterday.
    Program program = new Program(channel, ScheduleDay.today().plusDays(days));
    program.title = title;
    program.startTime = new PlayTime(hour, minute);
    return program;
  }

  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      // Each round runs every task queued on the main looper, then sleeps 50 ms so work on other
      // threads can queue more.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
