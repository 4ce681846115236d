/*
 * Drives the table channel selection and sort screens under Robolectric, from the main table's
 * menu through saving to the table redrawing with the stored channels. Each test polls with
 * waitFor until asynchronous loading has drawn rows, then clicks rows or drags one by its handle,
 * confirms the save dialog, and checks the result code, the ids persisted in the channel store
 * and, after the result is fed back to the main activity, its channel headers. Helpers find rows
 * by channel name, collect texts from bound rows, and advance the main looper so posted work runs
 * between steps.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.AppChannelStore;
import app.channel.Channel;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Table channel selection (TableChannelSelectionActivity_) and order (TableChannelSortActivity_), opened from the
 * main table's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSelectionTest {

  /**
   * The table starts with two favourites, ids 1 and 2. A row click toggles its channel, so
   * clicking KBS2 drops id 2 and clicking SBS adds id 4, leaving [1, 4].
   */
  @Test
  public void savedSelectionBecomesTheTableChannels() throws Exception {
    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    // The menu, fragment and header view are not ready until loading ends, so the test waits for
    // the two headers before using the toolbar.
    waitFor(() -> main.getTableFragment() != null && main.getTableFragment().channelHeaders != null
        && main.getTableFragment().channelHeaders.getChildCount() == 2);
    main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_select_table_channels));
    // The same intent is handed back later through receiveResult, so the main activity sees the
    // reply to the request it made.
    Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
    TableChannelSelectionActivity_ selection = openSelection(intent);

    // allTexts scrolls because the recycler binds only rows on screen; category headers and
    // channel names are told apart by their view ids.
    assertEquals(Arrays.asList("지상파", "종합편성", "뉴스"), allTexts(selection, R.id.txt_category_name));
    assertEquals(Arrays.asList("KBS1", "KBS2", "MBC", "SBS", "EBS1", "JTBC", "tvN", "YTN"), allTexts(selection, R.id.txt_channel_name));
    // The small native ad holder is expected to stay hidden here.
    assertEquals(View.GONE, selection.findViewById(R.id.eco_native_ad_small).getVisibility());
    row(selection, "KBS2").performClick();
    row(selection, "SBS").performClick();
    assertEquals(Arrays.asList(1, 4), ids(selection.channelAdapter.selectedChannels));

    // Save opens a confirmation dialog first; nothing is stored until its positive button is
    // pressed.
    selection.findViewById(R.id.btn_save).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling lets the positive click's save and finish run before the checks.
    idle();
    assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
    assertTrue(selection.isFinishing());
    // The store holds the new selection before the main activity has been told anything.
    assertEquals(Arrays.asList(1, 4), ids(AppChannelStore.getInstance(main).loadChannels()));

    // Returning RESULT_OK makes the table reload; it is done when the headers read KBS1 and SBS,
    // there are two rows, and the SBS row's second cell holds a programme title.
    shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
    waitFor(() -> headers(main).equals(Arrays.asList("KBS1", "SBS")) && main.getTableFragment().scheduleLayout.getChildCount() == 2
        && String.valueOf(((TextView) ((ViewGroup) main.getTableFragment().scheduleLayout.getChildAt(1)).getChildAt(1)).getText()).contains("모닝와이드"));
    assertEquals(Arrays.asList("KBS1", "SBS"), headers(main));
    assertTrue(String.valueOf(((TextView) ((ViewGroup) main.getTableFragment().scheduleLayout.getChildAt(1)).getChildAt(1)).getText()).contains("모닝와이드"));
    // After a saved selection the first-run request panel is no longer shown.
    assertFalse(main.findViewById(R.id.txt_table_channel_selection_request).isShown());
  }

  @Test
  public void anEmptySelectionWarnsAndSavesNothing() throws Exception {
    // Opened directly, without the main table; the store still holds the default [1, 2].
    TableChannelSelectionActivity_ selection = openSelection(new Intent(RuntimeEnvironment.getApplication(), TableChannelSelectionActivity_.class));
    // Clicking both selected rows toggles them off, leaving nothing selected.
    row(selection, "KBS1").performClick();
    row(selection, "KBS2").performClick();

    selection.findViewById(R.id.btn_save).performClick();
    idle();
    // The empty-selection warning is looked for as a shown text anywhere in the window, and no
    // confirmation dialog may appear.
    assertTrue(texts(selection.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.eco_warn_selection_empty)));
    assertNull(ShadowDialog.getLatestDialog());
    assertFalse(selection.isFinishing());
    assertEquals(Arrays.asList(1, 2), ids(AppChannelStore.getInstance(selection).loadChannels()));
  }

  @Test
  public void draggedOrderIsSavedAndTheTableFollowsIt() throws Exception {
    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    waitFor(() -> headers(main).equals(Arrays.asList("KBS1", "KBS2")));
    main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_sort_table_channels));
    Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
    TableChannelSortActivity_ sort = Robolectric.buildActivity(TableChannelSortActivity_.class, intent).setup().get();
    // The drag list's recycler must have both rows laid out before their positions can be read.
    waitFor(() -> sort.dragList.getRecyclerView().getChildCount() == 2);
    assertEquals(View.GONE, ((NativeAdTemplateView) sort.findViewById(R.id.eco_native_ad_small)).getVisibility());

    // Drag KBS1 by its handle below KBS2.
    View first = sort.dragList.getRecyclerView().getChildAt(0);
    // The touch goes to dragList, which takes coordinates in its own space, so the list's window
    // position is subtracted from the handle's. For a handle at window (300, 150) sized 48 by 48
    // and the list at (0, 100), the touch lands at (324, 74).
    View handle = first.findViewById(R.id.img_drag_handle);
    int[] list = new int[2];
    int[] at = new int[2];
    sort.dragList.getLocationInWindow(list);
    handle.getLocationInWindow(at);
    float x = at[0] - list[0] + handle.getWidth() / 2f;
    float y = at[1] - list[1] + handle.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // Pressing on the handle is what starts the drag.
    sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // Ten moves 20 ms apart, each 0.2 row heights lower, add up to two rows; idling after each
    // lets the list react step by step.
    for (int i = 1; i <= 10; i++) {
      sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() * 0.2f, 0));
      idle();
    }
    // Lifting two row heights below the start drops KBS1 after KBS2.
    sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
    // Two seconds of looper time let the drop settle before the adapter order is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(Arrays.asList(2, 1), ids(sort.sortAdapter.getItemList()));

    sort.findViewById(R.id.btn_save).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
    assertTrue(sort.isFinishing());
    // As with the selection, the store has the new order before the main activity is told.
    assertEquals(Arrays.asList(2, 1), ids(AppChannelStore.getInstance(main).loadChannels()));

    shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
    // The schedule data must follow the new order too: its first entry has to belong to channel 2.
    waitFor(() -> headers(main).equals(Arrays.asList("KBS2", "KBS1")) && main.getTableFragment().scheduleLayout.getChildCount() == 2
        && main.getTableFragment().scheduleTable.schedules.get(0).channel.id == 2);
    assertEquals(Arrays.asList("KBS2", "KBS1"), headers(main));
    assertEquals(2, main.getTableFragment().scheduleTable.schedules.get(0).channel.id);
  }

  /**
   * Eleven items means the three category headers plus the eight channels seen in the first test;
   * the check also waits for the stored selection and for rows on screen.
   */
  private static TableChannelSelectionActivity_ openSelection(Intent intent) throws InterruptedException {
    TableChannelSelectionActivity_ selection = Robolectric.buildActivity(TableChannelSelectionActivity_.class, intent).setup().get();
    waitFor(() -> selection.channelAdapter.getItemCount() == 11 && !selection.channelAdapter.selectedChannels.isEmpty()
        && selection.channelList.getChildCount() > 0);
    // Past the save button's double-tap guard.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return selection;
  }

  /**
   * Only rows bound on screen are searched, so the named row must be visible; a missing name fails
   * with an AssertionError carrying it.
   */
  private static View row(Activity activity, String name) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(R.id.txt_channel_name);
      if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
    }
    throw new AssertionError(name);
  }

  /**
   * Bound rows without the given view id, such as category headers when asking for channel names,
   * are skipped.
   */
  private static List<String> texts(Activity activity, int id) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView text = list.getChildAt(i).findViewById(id);
      if (text != null) texts.add(text.getText().toString());
    }
    return texts;
  }

  /** The texts of the whole list, scrolled through from the top to the end and back. */
  private static List<String> allTexts(TableChannelSelectionActivity_ activity, int id) {
    // Starts with the rows shown at the top, then adds texts first seen after scrolling to the
    // last item, skipping any already collected.
    List<String> texts = new ArrayList<>(texts(activity, id));
    activity.channelList.scrollToPosition(activity.channelAdapter.getItemCount() - 1);
    idle();
    for (String text : texts(activity, id)) if (!texts.contains(text)) texts.add(text);
    // Scrolling back to the top leaves the top rows bound for later row lookups.
    activity.channelList.scrollToPosition(0);
    idle();
    return texts;
  }

  /**
   * Depth-first search for a TextView that is shown and has exactly this text; hidden views never
   * match.
   */
  private static boolean texts(View view, String text) {
    if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (texts(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    return false;
  }

  private static List<String> headers(MainScheduleTableActivity_ main) {
    List<String> names = new ArrayList<>();
    // Returns an empty list while the fragment or its header view is missing, so waitFor
    // conditions can call it early.
    if (main.getTableFragment() == null || main.getTableFragment().channelHeaders == null) return names;
    ViewGroup headers = main.getTableFragment().channelHeaders;
    for (int i = 0; i < headers.getChildCount(); i++) names.add(((TextView) headers.getChildAt(i)).getText().toString());
    return names;
  }

  private static List<Integer> ids(List<Channel> channels) {
    List<Integer> ids = new ArrayList<>();
    for (Channel channel : channels) ids.add(channel.id);
    return ids;
  }

  /**
   * Up to 200 rounds of idling plus a real 50 ms sleep let background work post its results to the
   * main looper. A timeout does not fail here; the assertions that follow do.
   */
  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      idle();
      Thread.sleep(50);
    }
    idle();
  }

  private static void idle() {
    // Moves the main looper's clock on by 20 ms and runs whatever falls due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }
}
