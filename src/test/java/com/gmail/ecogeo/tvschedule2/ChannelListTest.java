/*
 * Opens the channel list and reads its laid-out rows through rows(), where each row is a section
 * title or a channel name. Tests act on it with taps, long presses, synthetic two-finger gestures,
 * the toolbar search view and the favorites setting, which is pushed through AppStore's subject.
 * The number dialog's value appears at once in every row of that channel, but is written to
 * "channels" in MyPrefs only when the activity stops, after which the main table's header shows
 * it. open(), rows() and idle() are package-visible and are also used by CarrierSelectionTest.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.core.AppStore;
import app.settings2.SettingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The channel list (ChannelListActivity_ from the main menu's action_channels): category sections, folding,
 * pinch, search and the channel-number dialog whose numbers are saved on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
  /**
   * Expected rows with every section unfolded and favorites shown: entries 0 and 3 are section
   * titles, and the first two channels appear under both sections.
   */
  private static final List<String> FIRST_ROWS = Arrays.asList("즐겨찾기", "KBS1", "KBS2", "지상파", "KBS1", "KBS2", "MBC", "SBS", "EBS1");

  @Test
  public void sectionsFoldOnHeaderTapAndPinchAndChannelTapOpensItsSchedule() throws Exception {
    ChannelListActivity_ activity = open();
    assertEquals(FIRST_ROWS, rows(activity.channelRecyclerView));

    // Tapping the first section title folds it, so its two channel rows vanish and the second
    // title moves to index 1.
    activity.channelRecyclerView.getChildAt(0).performClick();
    idle();
    assertEquals(Arrays.asList("즐겨찾기", "지상파", "KBS1", "KBS2"), rows(activity.channelRecyclerView).subList(0, 4));

    // After the fold, child 3 is the second channel of the open section; the schedule intent
    // carries that channel, whose id is 2.
    activity.channelRecyclerView.getChildAt(3).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChannelScheduleActivity_.class.getName(), next.getComponent().getClassName());
    assertEquals(2, ((Channel) next.getParcelableExtra("EXTRA_CHANNEL")).id);

    // Moving the fingers together folds every section, leaving four titles; spreading them unfolds
    // all sections again.
    pinch(activity, false);
    idle();
    assertEquals(Arrays.asList("즐겨찾기", "지상파", "종합편성", "뉴스"), rows(activity.channelRecyclerView));
    pinch(activity, true);
    idle();
    assertEquals(FIRST_ROWS, rows(activity.channelRecyclerView));
  }

  @Test
  public void favoritesSectionFollowsTheSetting() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The favorites section is switched off before opening, so the list begins with the second
    // section's title.
    context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("show_favorites_category", false).commit();
    ChannelListActivity_ activity = open();
    assertEquals("지상파", rows(activity.channelRecyclerView).get(0));

    context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("show_favorites_category", true).commit();
    // After the preference changes, the event sent on AppStore's subject makes the open list
    // rebuild without a restart.
    AppStore.getInstance(context).subject.onNext(SettingEvent.SHOW_FAVORITES_CATEGORY_CHANGED);
    idle();
    assertEquals(FIRST_ROWS, rows(activity.channelRecyclerView));
  }

  @Test
  public void searchFiltersChannelsAfterTypingPauses() throws Exception {
    ChannelListActivity_ activity = open();
    ActionMenuView menu = activity.findViewById(R.id.menu_channel_search);
    SearchView search = (SearchView) menu.getMenu().findItem(R.id.action_search).getActionView();

    search.setQuery("엠비", false);
    // A single idle right after typing still shows every row, so filtering waits for a pause in
    // typing.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(FIRST_ROWS, rows(activity.channelRecyclerView));
    // After a real 400 ms sleep and idling, only the matching section title and channel remain.
    Thread.sleep(400);
    idle();
    assertEquals(Arrays.asList("지상파", "MBC"), rows(activity.channelRecyclerView));

    // Clearing the query restores the full list after the same delay.
    search.setQuery("", false);
    Thread.sleep(400);
    idle();
    assertEquals(FIRST_ROWS, rows(activity.channelRecyclerView));
  }

  @Test
  public void numberFromTheDialogIsSavedOnLeavingAndShownInTheMainTable() throws Exception {
    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    BaseScheduleTableFragment table = null;
    // Up to 100 rounds of 100 ms wait for the main table's channel headers, re-fetching the
    // fragment each round.
    for (int i = 0; i < 100 && (table == null || table.channelHeaders == null || table.channelHeaders.getChildCount() == 0); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
      table = (BaseScheduleTableFragment) main.getSupportFragmentManager().findFragmentById(R.id.table_fragment_container);
    }
    assertEquals("KBS1", ((TextView) table.channelHeaders.getChildAt(0)).getText().toString());

    // The controller is kept so that pause and stop can be run later, which triggers the save.
    ActivityController<ChannelListActivity_> controller = Robolectric.buildActivity(ChannelListActivity_.class).setup();
    ChannelListActivity_ activity = controller.get();
    idle();
    // Row 1 is the first channel in the favorites section; a valid number closes the dialog.
    Dialog dialog = enterNumber(activity, 1, "7-1");
    assertFalse(dialog.isShowing());
    // Both rows of that channel, in each section, show the number at once.
    assertEquals(Arrays.asList("즐겨찾기", "KBS1 [7-1]", "KBS2", "지상파", "KBS1 [7-1]"), rows(activity.channelRecyclerView).subList(0, 5));

    // The channels entry is written to MyPrefs only once the activity stops.
    controller.pause().stop();
    idle();
    String saved = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("channels", "");
    // The saved object has "a" equal to channel id 1 and "d" holding the entered number.
    assertTrue(saved, saved.contains("{\"a\":1,\"b\":9999,\"c\":true,\"d\":\"7-1\"}"));
    // The header of the main table, which is still open, updates without being rebuilt by the
    // test.
    assertEquals("KBS1 [7-1]", ((TextView) table.channelHeaders.getChildAt(0)).getText().toString());
  }

  @Test
  public void numberDialogWarnsOnABadNumberAndAnEmptyOneClearsIt() throws Exception {
    // A number is stored for channel 1 before opening, so its row starts with that number in
    // brackets.
    RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        .putString("channels", "[{\"a\":1,\"b\":9999,\"c\":true,\"d\":\"9\"}]").commit();
    ChannelListActivity_ activity = open();
    assertEquals("KBS1 [9]", rows(activity.channelRecyclerView).get(1));

    // An invalid number keeps the dialog open, shows the invalid-number toast and leaves
    // hasChanges false.
    Dialog dialog = enterNumber(activity, 1, "7--1");
    assertTrue(dialog.isShowing());
    assertEquals(activity.getString(R.string.warn_channel_number_invalid), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.hasChanges);

    ((EditText) dialog.findViewById(R.id.input_channel_number)).setText("");
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    // An empty number is accepted, closes the dialog and clears the suffix from every row of that
    // channel.
    assertFalse(dialog.isShowing());
    assertTrue(activity.hasChanges);
    assertEquals(Arrays.asList("즐겨찾기", "KBS1", "KBS2", "지상파", "KBS1"), rows(activity.channelRecyclerView).subList(0, 5));
  }

  /** Long-presses the row, types the number into the dialog and taps OK. */
  private static Dialog enterNumber(ChannelListActivity_ activity, int row, String number) throws InterruptedException {
    // A long press on the row opens the number dialog; idling lets it be shown before it is looked
    // up.
    activity.channelRecyclerView.getChildAt(row).performLongClick();
    idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.input_channel_number)).setText(number);
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    return dialog;
  }

  static ChannelListActivity_ open() throws InterruptedException {
    ChannelListActivity_ activity = Robolectric.buildActivity(ChannelListActivity_.class).setup().get();
    idle();
    return activity;
  }

  /** The texts of the rows on screen: section titles and channel names. */
  static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      TextView text = row.findViewById(R.id.txt_category_name);
      rows.add(String.valueOf((text != null ? text : (TextView) row.findViewById(R.id.txt_channel_name)).getText()));
    }
    return rows;
  }

  /** Two fingers moving apart (spread) or together, as a user pinches. */
  private static void pinch(Activity activity, boolean spread) {
    // Every event of the gesture shares one down time, and both pointers are fingers with ids 0
    // and 1.
    long down = SystemClock.uptimeMillis();
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
    for (int i = 0; i < 2; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
    }
    // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
    // second finger.
    int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    // DOWN carries only the first pointer (count 1); the second joins with POINTER_DOWN at the
    // same half-distance.
    activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 1, props, spread ? 100 : 400));
    activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | second, 2, props, spread ? 100 : 400));
    for (int step = 1; step <= 6; step++) {
      // Six moves of 50 px each: a spread goes through half-distances 150 to 400, a pinch through
      // 350 to 100.
      activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 2, props, spread ? 100 + step * 50 : 400 - step * 50));
    }
    // The second finger lifts at the half-distance where the last move ended, so the gesture ends
    // without a jump.
    activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | second, 2, props, spread ? 400 : 100));
    activity.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 1, props, spread ? 400 : 100));
  }

  /** Fingers at half distance either side of the screen's middle. */
  private static MotionEvent touch(long down, int action, int count, MotionEvent.PointerProperties[] props, float half) {
    // Both pointers sit at y = 800 and x = 500 ∓ half; for example, half = 100 puts them at 400
    // and 600, 200 px apart.
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
    for (int i = 0; i < 2; i++) {
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = 500 + (i == 0 ? -half : half);
      coords[i].y = 800;
    }
    // Event time is now; meta state, button state, device, edge flags, source and flags are 0, and
    // both precisions are 1.
    return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
  }

  /**
   * Same wait as AlarmListTest.idle: twenty rounds of draining the main looper with 50 ms sleeps
   * in between.
   */
  static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
