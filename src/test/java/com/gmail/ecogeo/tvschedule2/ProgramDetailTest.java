/*
 * Tests the programme detail screen opened with a fixed rerun programme: its action bar title and
 * subtitle, and its two tabs. The alarm tab shows three repeat sections of trigger checkboxes;
 * saving writes reminders to the alarm store and schedules one AlarmManager alarm per checked
 * trigger, and a fresh screen shows them checked again. Other tests cover unchecking and
 * cancelling, unreadable stored alarms, the search tab's web view with pull-to-refresh, and its
 * certificate error dialog. Helpers poll the main looper with real sleeps until the tab fragments,
 * found by the tags f0 and f1, are ready.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.alarm.AppAlarmStore;
import app.alarm.Reminder;
import app.alarm.RepeatType;
import app.alarm.TriggerType;
import app.channel.Channel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;

import com.gmail.ecogeo.tvschedule2.alarm.AlarmBroadcastReceiver_;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** programme detail (ProgramDetailActivity_) with its alarm and search tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProgramDetailTest {

  /** A rerun tomorrow at 20:00 on KBS1, as a list row or table cell hands it on. */
  private static Program program() {
    // The programme is set for tomorrow, so triggers computed from its 20:00 start still lie
    // ahead.
    Channel channel = new Channel(1);
    channel.name = "KBS1";
    Program program = new Program(channel, ScheduleDay.today().plusDays(1));
    program.title = "아침마당(12회)";
    program.startTime = new PlayTime(20, 0);
    program.endTime = new PlayTime(21, 0);
    // The rerun flag is what puts the rerun prefix in front of the title in the action bar.
    program.rerun = true;
    return program;
  }

  private static ProgramDetailActivity_ start() {
    // The programme travels as the EXTRA_PROGRAM extra, as a list row or table cell would send it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramDetailActivity_.class).putExtra("EXTRA_PROGRAM", program());
    return Robolectric.buildActivity(ProgramDetailActivity_.class, intent).setup().get();
  }

  private static void idle() throws InterruptedException {
    // Ten rounds of running the main looper and sleeping 30 ms give background loading time to
    // post back.
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(30);
    }
  }

  /** The alarm tab once its sections are drawn (or its load has failed). */
  private static ProgramAlarmFragment alarmTab(ProgramDetailActivity_ activity) throws InterruptedException {
    ProgramAlarmFragment fragment = null;
    // Polls up to 100 times for the fragment tagged f0, its alarm states and its three drawn
    // sections. If loading fails it stops at the limit and returns whatever it found.
    for (int i = 0; i < 100 && (fragment == null || fragment.alarmStates == null || fragment.sectionsContainer.getChildCount() < 3); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      fragment = (ProgramAlarmFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
      Thread.sleep(30);
    }
    idle();
    return fragment;
  }

  private static CheckBox box(ProgramAlarmFragment fragment, int section, int id) {
    // Sections run 0 for once, 1 for daily and 2 for weekly, as the repeat labels checked below
    // show.
    return fragment.sectionsContainer.getChildAt(section).findViewById(id);
  }

  private static List<Reminder> stored() throws IOException {
    // Reads back through the same store the fragment saves to; unreadable data surfaces as
    // IOException.
    return AppAlarmStore.getInstance(RuntimeEnvironment.getApplication()).loadAlarms();
  }

  private static ShadowAlarmManager alarmManager() {
    return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
  }

  private static ProgramWebViewFragment searchTab(ProgramDetailActivity_ activity) throws InterruptedException {
    ((TabLayout) activity.findViewById(R.id.eco_tabs)).getTabAt(1).view.performClick();
    idle();
    return (ProgramWebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
  }

  /** Drags the page down as a user pulls it; Robolectric does not run the spinner's settle animation, whose end hands on to the listener. */
  private static void pullDown(SwipeRefreshLayout view) throws Exception {
    long t = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    // The touch starts at y 10 and moves in 20-pixel steps to 600 before lifting, a long enough
    // pull to start the spinner.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int y = 20; y <= 600; y += 20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
    assertTrue(view.isRefreshing());
    // The listener sits in a private field read by name, so a rename in the library would break
    // this helper.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
  }

  @Test
  public void showsTitleSubtitleAndTabs() {
    ProgramDetailActivity_ activity = start();
    // The rerun flag shows as the prefix before the title.
    assertEquals("[재] 아침마당(12회)", activity.getSupportActionBar().getTitle());
    // The subtitle joins the channel name, tomorrow's day label and the start time.
    assertEquals("KBS1 " + ScheduleDay.today().plusDays(1).getLabel() + " 20:00", activity.getSupportActionBar().getSubtitle());
    TabLayout tabs = activity.findViewById(R.id.eco_tabs);
    assertEquals("알림예약", tabs.getTabAt(0).getText());
    assertEquals("정보검색", tabs.getTabAt(1).getText());
  }

  @Test
  public void alarmTabSavesCheckedTriggersAndShowsThemAgain() throws Exception {
    ProgramAlarmFragment fragment = alarmTab(start());
    assertEquals(3, fragment.sectionsContainer.getChildCount());
    String[] repeats = {"한번만", "매일 반복", "매주 반복"};
    for (int i = 0; i < 3; i++) {
      assertEquals(repeats[i], ((TextView) fragment.sectionsContainer.getChildAt(i).findViewById(R.id.txt_repeat_info)).getText());
      assertEquals("1시간전", box(fragment, i, R.id.checkbox_trigger_before_1_hour).getText());
      assertFalse(box(fragment, i, R.id.checkbox_trigger_on_time).isChecked());
    }
    // Section 0 gets on-time; section 1 gets 10 and 30 minutes before; section 2 stays empty, so
    // two reminders are stored and three alarms set.
    box(fragment, 0, R.id.checkbox_trigger_on_time).performClick();
    box(fragment, 1, R.id.checkbox_trigger_before_10_min).performClick();
    box(fragment, 1, R.id.checkbox_trigger_before_30_min).performClick();
    fragment.getView().findViewById(R.id.btn_save).performClick();
    assertEquals("알림을 저장했습니다.", ShadowToast.getTextOfLatestToast());

    List<Reminder> reminders = stored();
    assertEquals(2, reminders.size());
    assertEquals(RepeatType.ONCE, reminders.get(0).repeatType);
    assertEquals(Arrays.asList(TriggerType.ON_TIME), reminders.get(0).getTriggerTypes());
    assertEquals(Arrays.asList(TriggerType.BEFORE_10_MIN, TriggerType.BEFORE_30_MIN), reminders.get(1).getTriggerTypes());
    // One alarm per checked trigger: one in the once section plus two in the daily one.
    assertEquals(3, alarmManager().getScheduledAlarms().size());
    // The next alarm is the earliest trigger, 30 minutes before 20:00 tomorrow, which comes ahead
    // of 19:50 and 20:00.
    ShadowAlarmManager.ScheduledAlarm first = alarmManager().peekNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, first.type);
    // It must be an exact wake-up that may fire while the device is idle.
    assertTrue(first.allowWhileIdle);
    // the daily 30-minutes-before trigger: tomorrow 19:30 (seconds as when saved)
    long expected = java.time.LocalDate.now().plusDays(1).atTime(19, 30).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    // The 60-second tolerance absorbs the seconds carried over from the moment of saving.
    assertTrue(Math.abs(first.triggerAtTime - expected) < 60_000);
    assertEquals(AlarmBroadcastReceiver_.class.getName(), shadowOf(first.operation).getSavedIntent().getComponent().getClassName());

    // A second screen reads the store: saved triggers come back checked, and the untouched weekly
    // section stays clear.
    ProgramAlarmFragment again = alarmTab(start());
    assertTrue(box(again, 0, R.id.checkbox_trigger_on_time).isChecked());
    assertTrue(box(again, 1, R.id.checkbox_trigger_before_30_min).isChecked());
    assertFalse(box(again, 2, R.id.checkbox_trigger_before_30_min).isChecked());
  }

  @Test
  public void saveWithNothingCheckedAndNoneStoredSavesNothing() throws Exception {
    // With nothing checked and nothing stored, saving shows no toast, never writes the alarms key,
    // and schedules nothing.
    ProgramAlarmFragment fragment = alarmTab(start());
    fragment.getView().findViewById(R.id.btn_save).performClick();
    assertNull(ShadowToast.getTextOfLatestToast());
    assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("AlarmPref", Context.MODE_PRIVATE).contains("alarms"));
    assertTrue(alarmManager().getScheduledAlarms().isEmpty());
  }

  @Test
  public void uncheckingStoredAlarmsAndSavingRemovesAndCancelsThem() throws Exception {
    ProgramAlarmFragment fragment = alarmTab(start());
    // Saving one weekly 5-minutes-before trigger sets one alarm; a fresh screen then unchecks the
    // same box and saves.
    box(fragment, 2, R.id.checkbox_trigger_before_5_min).performClick();
    fragment.getView().findViewById(R.id.btn_save).performClick();
    assertEquals(1, alarmManager().getScheduledAlarms().size());

    ProgramAlarmFragment again = alarmTab(start());
    box(again, 2, R.id.checkbox_trigger_before_5_min).performClick();
    again.getView().findViewById(R.id.btn_save).performClick();
    assertTrue(stored().isEmpty());
    assertTrue(alarmManager().getScheduledAlarms().isEmpty());
  }

  @Test
  public void unreadableAlarmsShowLoadAndSaveFailures() throws Exception {
    ProgramAlarmFragment fragment = alarmTab(start());
    // The stored alarms are replaced, after the tab has loaded, by text the store cannot parse, so
    // the next save reports failure.
    RuntimeEnvironment.getApplication().getSharedPreferences("AlarmPref", Context.MODE_PRIVATE).edit()
        .putString("alarms", "{broken").commit();
    box(fragment, 0, R.id.checkbox_trigger_on_time).performClick();
    fragment.getView().findViewById(R.id.btn_save).performClick();
    assertEquals("알림을 저장하지 못했습니다.", ShadowToast.getTextOfLatestToast());

    // A new screen loading the same data shows the general loading-failure toast instead of the
    // sections.
    ProgramDetailActivity_ activity = start();
    idle();
    assertEquals(activity.getString(R.string.eco_fail_loading), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void searchTabLoadsTitleOnNaverAndPullReloads() throws Exception {
    ProgramWebViewFragment fragment = searchTab(start());
    // The web view's last loaded address must be exactly this search address for the programme.
    assertEquals("https://m.search.naver.com/search.naver?query=%EC%95%84%EC%B9%A8%EB%A7%88%EB%8B%B9",
        shadowOf(fragment.webView).getLastLoadedUrl());
    SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_layout);
    pullDown(swipe);
    // A completed pull must reload the page exactly once.
    assertEquals(1, shadowOf(fragment.webView).getReloadInvocations());
  }

  @Test
  public void invalidCertificateIsNotProceededEvenOnOk() throws Exception {
    ProgramWebViewFragment fragment = searchTab(start());
    final List<String> answers = new ArrayList<>();
    // The stub handler records which answer the web view client gives.
    SslErrorHandler handler = new SslErrorHandler() {
      @Override public void proceed() { answers.add("proceed"); }
      @Override public void cancel() { answers.add("cancel"); }
    };
    // The error is passed as null; the dialog is still expected to appear.
    shadowOf(fragment.webView).getWebViewClient().onReceivedSslError(fragment.webView, handler, null);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // Even after the positive button, the only answer given is cancel.
    assertEquals(Arrays.asList("cancel"), answers);
  }
}
