/*
 * Drives the alarm list screen under Robolectric and checks three things after each action: the
 * rows the RecyclerView has laid out, the reminders kept by the shared AppAlarmStore, and the
 * system alarms recorded by the alarm manager shadow. Each test first seeds reminders through the
 * store or writes preferences directly. It then opens the activity through open(), which runs
 * setup and then idle() so that background loads reach the screen, and acts on views, menu dialogs
 * or the lifecycle. appAlarms() keeps only scheduled alarms whose saved intent carries the
 * program-alarm extra, so other alarms the app may schedule never change the counts.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AppAlarmStore;
import app.alarm.Reminder;
import app.alarm.RepeatType;
import app.alarm.TriggerType;
import app.channel.Channel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm list (main menu → 알림 목록): stored alarms, their dialogs, delete and the warning panels.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
  /**
   * Robolectric's application for the running test; its preferences are where the sort type, alarm
   * options and stored reminders are read and written.
   */
  private Application app;
  /**
   * Store singleton tied to the application; every reminder a test adds or saves goes through it,
   * and the activity reads the same instance.
   */
  private AppAlarmStore store;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The store is fetched again before each test so that it is tied to the current test's
    // application.
    store = AppAlarmStore.getInstance(app);
  }

  @Test
  public void mainMenuOpensStoredAlarmsSortedWithoutPastOnes() throws Exception {
    // The title sort is stored before any screen opens, using the same key and value the sort
    // dialog writes in sortDialogSortsAndSavesTheChosenOrder.
    app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("alarm_sort_type", "PROGRAM_TITLE").commit();
    store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE, Collections.singletonList(TriggerType.ON_TIME));
    store.addAlarm(program(1, "KBS1", "가요무대", 2, 21, 0), RepeatType.WEEKLY, Collections.singletonList(TriggerType.BEFORE_5_MIN));
    List<Reminder> stored = store.loadAlarms();
    // A reminder dated one day back is appended straight to the saved list, bypassing addAlarm, so
    // three reminders are stored before the list opens.
    stored.add(new Reminder(program(2, "KBS2", "지난방송", -1, 20, 0), RepeatType.ONCE, Collections.singletonList(TriggerType.ON_TIME)));
    store.saveAlarms(stored);

    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    idle();
    // The menu item is fed to onOptionsItemSelected directly; the started intent is only recorded
    // by the shadow, so open(started) builds the list activity from it by hand.
    main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_alarms));
    Intent started = shadowOf(main).getNextStartedActivity();
    assertEquals(AlarmListActivity_.class.getName(), started.getComponent().getClassName());
    AlarmListActivity_ activity = open(started).get();

    // Under the title sort the reminder added second comes first, and the past reminder is not
    // drawn.
    assertEquals(Arrays.asList("가요무대", "뉴스데스크"), rowTexts(activity, R.id.txt_program_title));
    assertEquals(Arrays.asList("KBS1", "MBC"), rowTexts(activity, R.id.txt_channel_name));
    // Opening the list removes the past reminder from storage as well, leaving 2 of the 3 saved.
    assertEquals(2, store.loadAlarms().size());
  }

  @Test
  public void sortDialogSortsAndSavesTheChosenOrder() throws Exception {
    addTwoAlarms();
    AlarmListActivity_ activity = open(null).get();
    // With no sort type saved, the reminder one day ahead is listed before the one two days ahead.
    assertEquals(Arrays.asList("뉴스데스크", "가요무대"), rowTexts(activity, R.id.txt_program_title));

    AlertDialog dialog = menuDialog(activity, R.id.action_sort_alarms);
    // Position 1 of the sort dialog is the title sort, as the saved value checked below shows.
    clickItem(dialog, 1);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(Arrays.asList("가요무대", "뉴스데스크"), rowTexts(activity, R.id.txt_program_title));
    assertEquals("PROGRAM_TITLE", app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("alarm_sort_type", null));
  }

  @Test
  public void rowTapSavesTheChosenTriggers() throws Exception {
    store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE, Collections.singletonList(TriggerType.ON_TIME));
    AlarmListActivity_ activity = open(null).get();

    // A tap on the row's item layout opens the trigger dialog; position 2 is ticked while ON_TIME
    // stays ticked, giving ON_TIME plus BEFORE_10_MIN.
    activity.alarmList.getChildAt(0).findViewById(R.id.layout_item).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    clickItem(dialog, 2);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(Arrays.asList(TriggerType.ON_TIME, TriggerType.BEFORE_10_MIN), store.loadAlarms().get(0).getTriggerTypes());
    // One system alarm is scheduled for each trigger, so two triggers give two alarms.
    assertEquals(2, appAlarms().size());
    // The row shows the labels of all triggers joined with " / ".
    assertEquals(Collections.singletonList("정각 / 10분전"), rowTexts(activity, R.id.txt_trigger_info));
    assertEquals(app.getString(R.string.eco_success_save), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deleteRemovesTheAlarmAndCancelsItsSystemAlarms() throws Exception {
    addTwoAlarms();
    AlarmListActivity_ activity = open(null).get();

    // Row 0 is the reminder one day ahead; its delete button removes it with no confirmation
    // dialog.
    activity.alarmList.getChildAt(0).findViewById(R.id.btn_delete).performClick();
    idle();

    assertEquals(Collections.singletonList("가요무대"), rowTexts(activity, R.id.txt_program_title));
    List<Reminder> left = store.loadAlarms();
    assertEquals(1, left.size());
    assertEquals("가요무대", left.get(0).title);
    assertEquals(1, appAlarms().size());
    // The one alarm left has the remaining reminder's first trigger id as its PendingIntent
    // request code, so the alarms cancelled were those of the deleted reminder.
    assertEquals(left.get(0).triggers.get(0).id, shadowOf(appAlarms().get(0).operation).getRequestCode());
  }

  @Test
  public void deleteAllEmptiesTheListAfterConfirming() throws Exception {
    addTwoAlarms();
    AlarmListActivity_ activity = open(null).get();

    // Delete-all asks for confirmation first; only the positive button clears the list.
    AlertDialog dialog = menuDialog(activity, R.id.action_delete_all);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(0, activity.adapter.getItemCount());
    assertTrue(store.loadAlarms().isEmpty());
    assertTrue(appAlarms().isEmpty());
    // The empty-list message is shown once the adapter holds nothing.
    assertTrue(activity.findViewById(R.id.eco_txt_empty_list).isShown());
  }

  @Test
  public void notificationOptionsDialogSavesSoundAndVibrate() throws Exception {
    AlarmListActivity_ activity = open(null).get();

    AlertDialog dialog = menuDialog(activity, R.id.action_alarm_options);
    // With no option stored yet, ticking position 1 leaves a set holding only "VIBRATE".
    clickItem(dialog, 1);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(new HashSet<>(Collections.singletonList("VIBRATE")),
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getStringSet("alarm_options", null));
  }

  @Test
  public void batteryPanelShowsWhileNotExemptAndOpensTheSettings() throws Exception {
    ActivityController<AlarmListActivity_> controller = open(null);
    AlarmListActivity_ activity = controller.get();
    View request = activity.findViewById(R.id.txt_battery_option_request);
    // Robolectric's PowerManager does not report the app as exempt from battery optimization by
    // default, so the request panel starts visible.
    assertTrue(request.isShown());

    request.performClick();
    assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    // Marking the app exempt and then running pause and resume hides the panel, so the check runs
    // again when the screen resumes.
    controller.pause().resume();
    assertFalse(activity.findViewById(R.id.txt_battery_option_request).isShown());
  }

  @Test
  public void warningShowsOnlyAboveHundredAlarms() throws Exception {
    List<Reminder> many = new ArrayList<>();
    // 101 reminders, one more than 100, each one day ahead so that none is dropped as past.
    for (int i = 0; i < 101; i++) {
      // Minutes spread the start times: i = 0 gives 10:00, i = 60 gives 11:00 and i = 100 gives
      // 11:40.
      many.add(new Reminder(program(1, "KBS1", "프로그램" + i, 1, 10 + i / 60, i % 60), RepeatType.ONCE, Collections.singletonList(TriggerType.ON_TIME)));
    }
    store.saveAlarms(many);
    AlarmListActivity_ activity = open(null).get();
    assertTrue(activity.findViewById(R.id.pannel_toomany_alarm_warning).isShown());

    activity.alarmList.getChildAt(0).findViewById(R.id.btn_delete).performClick();
    idle();
    // After one delete 100 remain and the warning hides, so it shows only for counts above 100.
    assertFalse(activity.findViewById(R.id.pannel_toomany_alarm_warning).isShown());
  }

  @Test
  public void unreadableAlarmsReportALoadFailure() throws Exception {
    // Unparseable text is written directly to the store's "alarms" entry; loading must end with an
    // empty list and the load-failure toast.
    app.getSharedPreferences("AlarmPref", Context.MODE_PRIVATE).edit().putString("alarms", "[{").commit();
    AlarmListActivity_ activity = open(null).get();

    assertEquals(0, activity.adapter.getItemCount());
    assertEquals(app.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
  }

  /**
   * One reminder one day ahead at 20:00 with an on-time trigger, and one weekly reminder two days
   * ahead at 21:00 with a five-minute-early trigger.
   */
  private void addTwoAlarms() throws Exception {
    store.addAlarm(program(3, "MBC", "뉴스데스크", 1, 20, 0), RepeatType.ONCE, Collections.singletonList(TriggerType.ON_TIME));
    store.addAlarm(program(1, "KBS1", "가요무대", 2, 21, 0), RepeatType.WEEKLY, Collections.singletonList(TriggerType.BEFORE_5_MIN));
  }

  /**
   * A null intent builds the activity with a default intent; setup runs it through create, start
   * and resume before idle() lets the load finish.
   */
  private ActivityController<AlarmListActivity_> open(Intent intent) throws InterruptedException {
    ActivityController<AlarmListActivity_> controller = Robolectric.buildActivity(AlarmListActivity_.class, intent).setup();
    idle();
    return controller;
  }

  /**
   * The item is taken from the shadow's options menu and selected directly; the caller relies on
   * that item opening a dialog, because the latest shown dialog is returned.
   */
  private static AlertDialog menuDialog(AlarmListActivity_ activity, int itemId) {
    activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(itemId));
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static void clickItem(AlertDialog dialog, int position) {
    ListView list = dialog.getListView();
    // performItemClick runs the dialog list's click listener as a tap would; the row view comes
    // fresh from the adapter, with position and id both equal to the index.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  private List<ShadowAlarmManager.ScheduledAlarm> appAlarms() {
    List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>();
    for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      // Alarms with no PendingIntent, or whose intent lacks the program-alarm extra, are left out.
      if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().hasExtra("EXTRA_PROGRAM_ALARM")) alarms.add(alarm);
    }
    return alarms;
  }

  /**
   * Reads only the rows the RecyclerView has laid out as children, so on a long list this is the
   * visible part, not the whole adapter.
   */
  private static List<String> rowTexts(AlarmListActivity_ activity, int id) {
    RecyclerView list = activity.alarmList;
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    }
    return texts;
  }

  /**
   * Builds a program days away from today starting at hour:minute on a channel with the given id
   * and name; a negative days value gives a past program.
   */
  static Program program(int channelId, String channelName, String title, int days, int hour, int minute) {
    Channel channel = new Channel(channelId);
    channel.name = channelName;
    Program program = new Program(channel, ScheduleDay.today().plusDays(days));
    program.title = title;
    program.startTime = new PlayTime(hour, minute);
    return program;
  }

  /**
   * Twenty rounds of draining the main looper with 50 ms sleeps in between, about one second, so
   * work finished on other threads and posted back is also run before the asserts.
   */
  static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
