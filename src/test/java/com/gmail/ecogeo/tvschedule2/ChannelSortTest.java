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

import app.channel.AppChannelStore;
import app.channel.Channel;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Table channel order (TableChannelSortActivity_), opened from the main table's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSortTest {

  @Test
  public void draggedOrderIsSavedAndTheTableFollowsIt() throws Exception {
    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    waitFor(() -> headers(main).equals(Arrays.asList("KBS1", "KBS2")));
    main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_sort_table_channels));
    Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
    TableChannelSortActivity_ sort = Robolectric.buildActivity(TableChannelSortActivity_.class, intent).setup().get();
    waitFor(() -> sort.dragList.getRecyclerView().getChildCount() == 2);
    assertEquals(View.GONE, ((NativeAdTemplateView) sort.findViewById(R.id.eco_native_ad_small)).getVisibility());

    // Drag KBS1 by its handle below KBS2.
    View first = sort.dragList.getRecyclerView().getChildAt(0);
    View handle = first.findViewById(R.id.img_drag_handle);
    int[] list = new int[2];
    int[] at = new int[2];
    sort.dragList.getLocationInWindow(list);
    handle.getLocationInWindow(at);
    float x = at[0] - list[0] + handle.getWidth() / 2f;
    float y = at[1] - list[1] + handle.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() * 0.2f, 0));
      idle();
    }
    sort.dragList.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(Arrays.asList(2, 1), ids(sort.sortAdapter.getItemList()));

    sort.findViewById(R.id.btn_save).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
    assertTrue(sort.isFinishing());
    assertEquals(Arrays.asList(2, 1), ids(AppChannelStore.getInstance(main).loadChannels()));

    shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
    waitFor(() -> headers(main).equals(Arrays.asList("KBS2", "KBS1")) && main.getTableFragment().scheduleLayout.getChildCount() == 2
        && main.getTableFragment().scheduleTable.schedules.get(0).channel.id == 2);
    assertEquals(Arrays.asList("KBS2", "KBS1"), headers(main));
    assertEquals(2, main.getTableFragment().scheduleTable.schedules.get(0).channel.id);
  }

  private static List<String> headers(MainScheduleTableActivity_ main) {
    List<String> names = new ArrayList<>();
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

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      idle();
      Thread.sleep(50);
    }
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
  }
}
