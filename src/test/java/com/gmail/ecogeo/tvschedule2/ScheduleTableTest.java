/*
 * Runs the launcher's schedule table against a local schedule-site server. Tests cover default and
 * stored favourites, the on-air cell and first-run panel, day navigation limits, the today and
 * current-time actions, refreshing past the cache, retry after failed loads, switching between the
 * two table layouts, pinch zoom limits, taps that open other screens, the minute timer, exiting on
 * a second back press, cache cleanup and ad holders. open builds the activity, and waitForTable
 * polls until loaded() sees one row per channel holding the fragment's current day. idle runs an
 * RxJava TestScheduler when a test installs one, then the main looper; tearDown resets the Rx
 * hooks so the next test uses the real schedulers.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.ContextCompat;

import app.channel.AppChannelStore;
import app.channel.Channel;
import app.epg.server.ScheduleSiteServer;
import app.program.PlayTime;
import app.program.Program;
import app.schedule.ScheduleTableBase;
import app.tvschedule.ScheduleDay;

import com.google.android.gms.ads.AdView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's schedule table (MainScheduleTableActivity_) against the local schedule-site server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTableTest {

  /**
   * Static so the static idle can trigger it; it stays null except in the timer test.
   */
  private static TestScheduler clock;
  private final Context app = RuntimeEnvironment.getApplication();

  @After
  public void tearDown() {
    // Undoes the computation scheduler handler installed by the timer test.
    RxJavaPlugins.reset();
    clock = null;
  }

  @Test
  public void openShowsFavouritesOnAirCellAndFirstRunPanel() throws Exception {
    MainScheduleTableActivity_ activity = open();
    BaseScheduleTableFragment table = activity.getTableFragment();

    // With no stored selection the table shows the two default favourites, and the first-run panel
    // is visible.
    assertEquals(Arrays.asList("KBS1", "KBS2"), headers(table));
    // Cells start with the programme's start time in brackets; reruns carry the rerun prefix.
    assertTrue(rowText(table, 0).contains("(05:00) KBS 뉴스광장"));
    assertTrue(rowText(table, 1).contains("[재] 해피투게더"));
    // only the prefix takes the secondary colour; the title keeps the cell's own
    Spanned cellText = (Spanned) ((TextView) cell((ViewGroup) table.scheduleLayout.getChildAt(0), "KBS 뉴스광장")).getText();
    // The first foreground colour span must end at 8, the length of "(05:00) ", so it covers the
    // time prefix and not the title.
    assertEquals("(05:00) ".length(), cellText.getSpanEnd(cellText.getSpans(0, cellText.length(), ForegroundColorSpan.class)[0]));
    assertEquals(ScheduleDay.today().getLabel(), activity.currentDayItem.getTitle().toString());
    TextView panel = activity.findViewById(R.id.txt_table_channel_selection_request);
    assertTrue(panel.isShown());

    // The on-air programme (if the first has begun) is bold in the on-air colour.
    TextView onAir = null;
    // Child 0 of a row is the empty time before 05:00, so child 1 is the first programme; the loop
    // keeps the last cell flagged as on air.
    ViewGroup row = (ViewGroup) table.scheduleLayout.getChildAt(0);
    for (int i = 0; i < row.getChildCount(); i++) {
      if (((Program) row.getChildAt(i).getTag()).onAir) onAir = (TextView) row.getChildAt(i);
    }
    PlayTime now = PlayTime.now();
    // Whether anything is on air depends on the real clock: before the first programme's start, no
    // cell may be flagged.
    if (now.compareTo(((Program) row.getChildAt(1).getTag()).startTime) >= 0) {
      assertNotNull(onAir);
      Program program = (Program) onAir.getTag();
      // The on-air programme must span now; a null end time counts as still running.
      assertTrue(program.startTime.compareTo(now) <= 0 && (program.endTime == null || program.endTime.compareTo(now) > 0));
      assertEquals(ContextCompat.getColor(activity, R.color.theme_table_onair_text), onAir.getCurrentTextColor());
      // Masking with BOLD also accepts a bold italic style.
      assertEquals(Typeface.BOLD, onAir.getTypeface().getStyle() & Typeface.BOLD);
    } else {
      assertNull(onAir);
    }

    panel.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(TableChannelSelectionActivity_.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void openShowsStoredFavouritesInOrderWithoutPanel() throws Exception {
    // Stored favourites 4 and 1 appear in stored order; with a saved selection the panel is absent
    // from the layout altogether.
    AppChannelStore.getInstance(app).updateFavorites(Arrays.asList(new Channel(4), new Channel(1)));
    MainScheduleTableActivity_ activity = open();

    assertEquals(Arrays.asList("SBS", "KBS1"), headers(activity.getTableFragment()));
    assertTrue(rowText(activity.getTableFragment(), 0).contains("SBS 12 뉴스"));
    assertNull(activity.findViewById(R.id.txt_table_channel_selection_request));
  }

  @Test
  public void openWithoutFavouritesMakesTheFirstChannelFavourite() throws Exception {
    // An empty stored list makes the table fall back to KBS1 and write [1] back to the store.
    AppChannelStore.getInstance(app).updateFavorites(new ArrayList<Channel>());
    MainScheduleTableActivity_ activity = open();

    assertEquals(Arrays.asList("KBS1"), headers(activity.getTableFragment()));
    assertEquals(Arrays.asList(1), ids(AppChannelStore.getInstance(app).loadChannels()));
  }

  @Test
  public void previousAndNextDayStopAtTheLimits() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // The day bar holds previous, current-day and next items in that order; the middle one stays
    // visible throughout.
    Menu days = ((ActionMenuView) activity.findViewById(R.id.menu_schedule_days)).getMenu();
    assertEquals("[true, true, true]", visible(days));

    // Three steps back reach today minus 3, where previous hides. Five steps forward from there
    // reach today plus 2, where next hides, so the range runs from -3 to +2.
    for (int i = 1; i <= 3; i++) {
      activity.onOptionsItemSelected(days.findItem(R.id.action_previous_day));
      waitForTable(activity);
      assertEquals(i < 3 ? "[true, true, true]" : "[false, true, true]", visible(days));
    }
    ScheduleDay first = ScheduleDay.today().plusDays(-3);
    assertEquals(first, activity.getTableFragment().day);
    assertEquals(first.getLabel(), activity.currentDayItem.getTitle().toString());
    assertTrue(rowText(activity.getTableFragment(), 0).contains("KBS 뉴스광장"));
    // The time marker is hidden on any day but today.
    assertEquals(View.GONE, activity.getTableFragment().timeMarker.getVisibility());

    for (int i = 1; i <= 5; i++) {
      activity.onOptionsItemSelected(days.findItem(R.id.action_next_day));
      waitForTable(activity);
      assertEquals(i < 5 ? "[true, true, true]" : "[true, true, false]", visible(days));
    }
    assertEquals(ScheduleDay.today().plusDays(2), activity.getTableFragment().day);
  }

  @Test
  public void todayReturnsToTodayAndIsHiddenOnToday() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // The today action is hidden on today and appears once another day is shown.
    assertFalse(activity.toolbar.getMenu().findItem(R.id.action_today).isVisible());
    ActionMenuView days = activity.findViewById(R.id.menu_schedule_days);
    activity.onOptionsItemSelected(days.getMenu().findItem(R.id.action_next_day));
    waitForTable(activity);

    MenuItem today = activity.toolbar.getMenu().findItem(R.id.action_today);
    assertTrue(today.isVisible());
    activity.onOptionsItemSelected(today);
    // The marker shows again only on today, so its return marks the end of the switch.
    waitFor(() -> activity.getTableFragment().timeMarker.getVisibility() == View.VISIBLE);

    assertEquals(ScheduleDay.today(), activity.getTableFragment().day);
    assertEquals(ScheduleDay.today().getLabel(), activity.currentDayItem.getTitle().toString());
    assertFalse(activity.toolbar.getMenu().findItem(R.id.action_today).isVisible());
  }

  @Test
  public void currentTimeScrollsTheTableToNow() throws Exception {
    MainScheduleTableActivity_ activity = open();
    BaseScheduleTableFragment table = activity.getTableFragment();
    // Scrolling to the far right forces the current-time action to bring the view back.
    table.scheduleScroll.scrollTo(table.scheduleLayout.getWidth(), 0);
    idle();

    ActionMenuView days = activity.findViewById(R.id.menu_schedule_days);
    activity.onOptionsItemSelected(days.getMenu().findItem(R.id.action_current_day));
    // One second of looper time lets the scroll finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    // The position multiplies the minutes of the day by hourWidth, the same product the timer test
    // expects of the time marker: at 14:30, 870 minutes with hourWidth 3 give 2610.
    int nowX = PlayTime.now().toMinutes() * table.scheduleTable.hourWidth;
    int left = table.scheduleScroll.getScrollX();
    assertTrue(table.scheduleScroll.getWidth() > 0);
    // The message shows the visible window and the target when the check fails.
    assertTrue(left + " .. " + nowX, left <= nowX && nowX <= left + table.scheduleScroll.getWidth());
  }

  @Test
  public void refreshLoadsAgainFromTheSites() throws Exception {
    open();
    // A cached copy with another title: a new screen shows it, the refresh asks the site again.
    SharedPreferences cache = app.getSharedPreferences("ChannelScheduleCachePref", Context.MODE_PRIVATE);
    String key = "1_" + ScheduleDay.today().formatKey();
    // Changing a title in the cached copy proves the second screen shows the cache, while the
    // refresh shows the site's title again.
    cache.edit().putString(key, cache.getString(key, null).replace("KBS 뉴스광장", "캐시 뉴스")).commit();
    MainScheduleTableActivity_ activity = open();
    assertTrue(rowText(activity.getTableFragment(), 0).contains("캐시 뉴스"));

    // Refresh asks the site even though a cached copy exists.
    activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.action_refresh));
    waitFor(() -> rowText(activity.getTableFragment(), 0).contains("KBS 뉴스광장"));
    assertTrue(rowText(activity.getTableFragment(), 0).contains("KBS 뉴스광장"));
  }

  @Test
  public void failedChannelsShowRetryCellsAndTheRetryButtonReloadsThem() throws Exception {
    // With the server stopped before opening, every channel fails and its row shows the failure
    // text.
    ScheduleSiteServer.stop();
    MainScheduleTableActivity_ activity = open();
    assertTrue(rowText(activity.getTableFragment(), 0).contains("데이터를 불러오지 못했습니다."));

    // The server restarts on a new port, and its address is stored where the app reads it on
    // retry.
    restartServer();
    activity.findViewById(R.id.btn_retry_loading).performClick();
    waitFor(() -> rowText(activity.getTableFragment(), 1).contains("해피투게더"));
    assertTrue(rowText(activity.getTableFragment(), 0).contains("KBS 뉴스광장"));
    assertTrue(rowText(activity.getTableFragment(), 1).contains("해피투게더"));
  }

  @Test
  public void tappingAFailedCellReloadsThatChannel() throws Exception {
    ScheduleSiteServer.stop();
    MainScheduleTableActivity_ activity = open();
    BaseScheduleTableFragment table = activity.getTableFragment();

    restartServer();
    ((ViewGroup) table.scheduleLayout.getChildAt(1)).getChildAt(0).performClick();
    waitFor(() -> rowText(table, 1).contains("해피투게더"));
    assertTrue(rowText(table, 1).contains("해피투게더"));
    assertTrue(rowText(table, 0).contains("데이터를 불러오지 못했습니다."));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void switchButtonFlipsTheLayout() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // The fragment is replaced, so the wait needs both the new type and loaded data; the old
    // fragment is returned until the swap.
    activity.findViewById(R.id.btn_switch_table_type).performClick();
    waitFor(() -> activity.getTableFragment() instanceof ScheduleTableType2Fragment_ && loaded(activity));

    BaseScheduleTableFragment table = activity.getTableFragment();
    assertTrue(table instanceof ScheduleTableType2Fragment_);
    assertEquals(Arrays.asList("KBS1", "KBS2"), headers(table));
    assertTrue(rowText(table, 0).contains("KBS 뉴스광장"));

    activity.findViewById(R.id.btn_switch_table_type).performClick();
    waitFor(() -> activity.getTableFragment() instanceof ScheduleTableType1Fragment_ && loaded(activity));
    assertTrue(activity.getTableFragment() instanceof ScheduleTableType1Fragment_);
  }

  @Test
  public void pinchWidensAndNarrowsTheHoursWithinLimits() throws Exception {
    MainScheduleTableActivity_ activity = open();
    ScheduleTableBase layout = activity.getTableFragment().scheduleTable;
    // One pinch out adds 2 to hourWidth, and each hour header is 60 times hourWidth wide.
    int width = layout.hourWidth;

    pinch(activity, true);
    assertEquals(width + 2, layout.hourWidth);
    assertEquals(app.getString(R.string.success_table_expand), ShadowToast.getTextOfLatestToast());
    assertEquals(60 * layout.hourWidth, activity.getTableFragment().hourHeaders.getChildAt(0).getLayoutParams().width);

    while (layout.hourWidth + 2 <= 2 * layout.minuteUnitWidth) pinch(activity, true);
    pinch(activity, true);
    assertEquals(app.getString(R.string.warn_table_expand_exceed), ShadowToast.getTextOfLatestToast());

    pinch(activity, false);
    assertEquals(app.getString(R.string.success_table_shrink), ShadowToast.getTextOfLatestToast());
    while (layout.hourWidth - 2 >= 2) pinch(activity, false);
    pinch(activity, false);
    assertEquals(app.getString(R.string.warn_table_shrink_exceed), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tappingAProgrammeOpensItsDetailsAndEmptyCellsNothing() throws Exception {
    MainScheduleTableActivity_ activity = open();
    ViewGroup row = (ViewGroup) activity.getTableFragment().scheduleLayout.getChildAt(0);

    row.getChildAt(0).performClick();   // the empty time before 05:00
    assertNull(shadowOf(activity).getNextStartedActivity());

    cell(row, "KBS 뉴스광장").performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProgramDetailActivity_.class.getName(), next.getComponent().getClassName());
    // The tapped programme travels as the EXTRA_PROGRAM extra.
    Program program = next.getParcelableExtra("EXTRA_PROGRAM");
    assertEquals("KBS 뉴스광장", program.title);
  }

  @Test
  public void tappingAChannelHeaderOpensThatChannelByDay() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // Header 1 is KBS2, so the channel screen gets id 2 and today as EXTRA_DAY.
    activity.getTableFragment().channelHeaders.getChildAt(1).performClick();

    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChannelScheduleActivity_.class.getName(), next.getComponent().getClassName());
    assertEquals(2, ((Channel) next.getParcelableExtra("EXTRA_CHANNEL")).id);
    assertEquals(ScheduleDay.today(), next.getParcelableExtra("EXTRA_DAY"));
  }

  @Test
  public void theMinuteTimerMovesTheTimeMarker() throws Exception {
    clock = new TestScheduler();
    // The hook must be set before open, so the minute timer is built on the test scheduler.
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    MainScheduleTableActivity_ activity = open();
    BaseScheduleTableFragment table = activity.getTableFragment();
    // Zeroing the marker width shows that the tick, not the first layout, set the value checked
    // below.
    table.timeMarker.getLayoutParams().width = 0;

    // Advancing one virtual minute fires the tick; idle then runs whatever it posted to the main
    // thread.
    clock.advanceTimeBy(1, TimeUnit.MINUTES);
    idle();
    assertEquals(PlayTime.now().toMinutes() * table.scheduleTable.hourWidth, table.timeMarker.getLayoutParams().width);
  }

  @Test
  public void backTwiceExits() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // The first back press only shows the exit toast; a second one finishes the activity.
    activity.onBackPressed();
    idle();
    assertEquals(app.getString(R.string.eco_info_exit), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void loadingCleansUpCacheEntriesOlderThanADay() throws Exception {
    SharedPreferences cache = app.getSharedPreferences("ChannelScheduleCachePref", Context.MODE_PRIVATE);
    // Cache index keys "SAVED_AT_" plus millis point at data keys. One entry is 25 hours old and
    // one 23; opening must drop the older index and its data while keeping the newer one and
    // today's KBS1 entry.
    long old = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25);
    long recent = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23);
    cache.edit().putString("SAVED_AT_" + old, "7_20000101").putString("7_20000101", "[]")
        .putString("SAVED_AT_" + recent, "8_20000102").putString("8_20000102", "[]").commit();

    open();
    waitFor(() -> !cache.contains("7_20000101"));
    assertFalse(cache.contains("SAVED_AT_" + old));
    assertFalse(cache.contains("7_20000101"));
    assertTrue(cache.contains("8_20000102"));
    assertTrue(cache.contains("1_" + ScheduleDay.today().formatKey()));
  }

  @Test
  public void adPlacesShowTheNoAdState() throws Exception {
    MainScheduleTableActivity_ activity = open();
    // The ad container must hold a banner and a native template; the native one stays hidden with
    // no ad loaded.
    ViewGroup ads = activity.findViewById(R.id.eco_admob_container);
    boolean banner = false;
    boolean nativeAd = false;
    for (int i = 0; i < ads.getChildCount(); i++) {
      View ad = ads.getChildAt(i);
      if (ad instanceof AdView) banner = true;
      if (ad instanceof com.gmail.ecogeo.library.support.NativeAdTemplateView) {
        nativeAd = true;
        assertEquals(View.GONE, ad.getVisibility());
      }
    }
    assertTrue(banner);
    assertTrue(nativeAd);
  }

  // ---- helpers

  private MainScheduleTableActivity_ open() throws InterruptedException {
    MainScheduleTableActivity_ activity = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    waitForTable(activity);
    return activity;
  }

  private void waitForTable(MainScheduleTableActivity_ activity) throws InterruptedException {
    idle();
    waitFor(() -> loaded(activity));
  }

  private static boolean loaded(MainScheduleTableActivity_ activity) {
    BaseScheduleTableFragment table = activity.getTableFragment();
    // The first schedule's day must match the fragment's day, so data left from the previous day
    // does not count after a day change, and there must be one row per channel.
    return table != null && table.scheduleLayout != null && table.scheduleTable != null
        && !table.scheduleTable.schedules.isEmpty()
        && table.scheduleTable.schedules.get(0).day.equals(table.day)
        && table.scheduleLayout.getChildCount() == table.channels.size();
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 rounds of idling plus a real 50 ms sleep let network and disk work post back; a
    // timeout leaves the failure to the assertions that follow.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      idle();
      Thread.sleep(50);
    }
    idle();
  }

  private static void idle() {
    // triggerActions runs what is already due on the test scheduler without moving its clock, then
    // the main looper drains.
    if (clock != null) clock.triggerActions();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void restartServer() throws Exception {
    // start(0) takes any free port and returns the address; commit writes it at once, before the
    // retry reads it.
    app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("epg_server", ScheduleSiteServer.start(0)).commit();
  }

  /**
   * Two pointers sit one above the other around (160, 300). Pinching out starts 100 apart and
   * widens by 50 six times to 400; pinching in runs from 400 down to 100. The events go to the
   * activity, which sees the whole gesture.
   */
  private static void pinch(Activity activity, boolean out) {
    long t = SystemClock.uptimeMillis();
    float x = 160;
    float y = 300;
    MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    props[0].id = 0;
    props[1].id = 1;
    activity.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, props, x, y, 1, 0));
    float span = out ? 100 : 400;
    // The second pointer's index is shifted into the action, as multi-touch events require.
    activity.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x, y, 2, span));
    for (int i = 1; i <= 6; i++) {
      span += out ? 50 : -50;
      activity.dispatchTouchEvent(event(t + 20 * i, MotionEvent.ACTION_MOVE, props, x, y, 2, span));
    }
    activity.dispatchTouchEvent(event(t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, x, y, 2, span));
    activity.dispatchTouchEvent(event(t + 220, MotionEvent.ACTION_UP, props, x, y, 1, span));
    idle();
  }

  /**
   * Pointers sit symmetrically about y: a span of 100 puts them at 250 and 350. Only the first
   * count entries are used.
   */
  private static MotionEvent event(long t, int action, MotionEvent.PointerProperties[] props, float x, float y, int count, float span) {
    MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    coords[0].x = x;
    coords[0].y = y - span / 2;
    coords[1].x = x;
    coords[1].y = y + span / 2;
    return MotionEvent.obtain(t, t, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  private static java.util.List<String> headers(BaseScheduleTableFragment table) {
    java.util.List<String> names = new ArrayList<>();
    for (int i = 0; i < table.channelHeaders.getChildCount(); i++) {
      names.add(((TextView) table.channelHeaders.getChildAt(i)).getText().toString());
    }
    return names;
  }

  /** Whether each item of the day bar shows, in order, as the user sees the bar. */
  private static String visible(Menu menu) {
    // Builds a list such as "[true, true, false]" so a whole bar can be compared in one assertion.
    java.util.List<Boolean> shown = new ArrayList<>();
    for (int i = 0; i < menu.size(); i++) shown.add(menu.getItem(i).isVisible());
    return shown.toString();
  }

  private static java.util.List<Integer> ids(java.util.List<Channel> channels) {
    java.util.List<Integer> ids = new ArrayList<>();
    for (Channel channel : channels) ids.add(channel.id);
    return ids;
  }

  private static View cell(ViewGroup row, String title) {
    for (int i = 0; i < row.getChildCount(); i++) {
      // Each child's tag is read as a Program, and the title must match exactly; null comes back
      // when no cell matches.
      if (title.equals(((Program) row.getChildAt(i).getTag()).title)) return row.getChildAt(i);
    }
    return null;
  }

  private static String rowText(BaseScheduleTableFragment table, int row) {
    StringBuilder text = new StringBuilder();
    // The row's cell texts are joined with " | " so contains checks work across cells; a missing
    // row gives an empty string, so wait conditions can run before drawing.
    ViewGroup rowView = (ViewGroup) table.scheduleLayout.getChildAt(row);
    for (int i = 0; rowView != null && i < rowView.getChildCount(); i++) {
      text.append(((TextView) rowView.getChildAt(i)).getText()).append(" | ");
    }
    return text.toString();
  }
}
