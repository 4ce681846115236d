/*
 * Starts the single-channel schedule screen with an intent carrying the channel and the day, and
 * uses page() to wait until the current day's list has finished loading. Checks cover the day tabs
 * and selection, list contents and scroll position, row taps, the empty and error states,
 * retrying, and a refresh that must go to the site rather than a cache. They also cover the site
 * menu's fallback from a fixed browser package to any browser to a toast, and a new intent that
 * switches channel and day. Data comes from ScheduleSiteServer, which some tests stop, restart and
 * point "epg_server" at, or change through its private static noDataDays set.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.channel.Channel;
import app.epg.server.ScheduleSiteServer;
import app.program.Program;
import app.tvschedule.ScheduleDay;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** one channel's programmes by day (ChannelScheduleActivity_), against the schedule-site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScheduleTest {

  /**
   * The channel goes in as a Parcelable extra with only its id and name set; the day goes in as a
   * second extra.
   */
  private static Intent intent(int id, String name, ScheduleDay day) {
    Channel channel = new Channel(id);
    channel.name = name;
    return new Intent(RuntimeEnvironment.getApplication(), ChannelScheduleActivity_.class)
        .putExtra("EXTRA_CHANNEL", channel).putExtra("EXTRA_DAY", day);
  }

  /**
   * setup runs create, start and resume, but the page load may still be running when this returns.
   */
  private static ChannelScheduleActivity_ start(int id, String name, ScheduleDay day) {
    return Robolectric.buildActivity(ChannelScheduleActivity_.class, intent(id, name, day)).setup().get();
  }

  /** The shown day's list once its load has ended (items, empty message or error block). */
  private static ProgramListFragment page(ChannelScheduleActivity_ activity) throws InterruptedException {
    ProgramListFragment fragment = null;
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      // "f" followed by the item id is the tag FragmentStateAdapter gives its page fragments, so
      // this finds the fragment for the selected tab.
      fragment = (ProgramListFragment) activity.getSupportFragmentManager()
          .findFragmentByTag("f" + activity.viewPager.getAdapter().getItemId(activity.viewPager.getCurrentItem()));
      // Loading has ended once there are items, the empty message is visible or the error block is
      // visible; up to 200 rounds of 50 ms, about ten seconds.
      if (fragment != null && fragment.adapter != null && (fragment.adapter.getItemCount() > 0
          || fragment.emptyText.getVisibility() == View.VISIBLE || fragment.errorLayout.getVisibility() == View.VISIBLE)) break;
      Thread.sleep(50);
    }
    // One more idle runs work posted after the loading ended, such as scrolling.
    shadowOf(Looper.getMainLooper()).idle();
    return fragment;
  }

  private static String errorText(ProgramListFragment fragment) {
    return ((TextView) fragment.errorLayout.findViewById(R.id.txt_error_message)).getText().toString();
  }

  @Test
  public void showsDayTabsAndTodayScrolledToOnAir() throws InterruptedException {
    ChannelScheduleActivity_ activity = start(1, "KBS1", ScheduleDay.today());
    assertEquals("KBS1", activity.getSupportActionBar().getTitle());
    TabLayout tabs = activity.findViewById(R.id.eco_tabs);
    // Tabs cover three days back to two days ahead: i - 3 runs from -3 to 2, so today is at index
    // 3.
    assertEquals(6, tabs.getTabCount());
    for (int i = 0; i < 6; i++) assertEquals(ScheduleDay.today().plusDays(i - 3).getLabel(), tabs.getTabAt(i).getText());
    assertEquals(3, tabs.getSelectedTabPosition());

    ProgramListFragment fragment = page(activity);
    assertEquals(12, fragment.adapter.getItemCount());
    assertEquals("KBS 뉴스광장", fragment.adapter.programs.get(1).getDisplayTitle());
    // Keeps the last row flagged as on air; if none is, onAir stays -1 and Math.max(onAir - 1, 0)
    // gives 0.
    int onAir = -1;
    for (int i = 0; i < fragment.adapter.programs.size(); i++) if (fragment.adapter.programs.get(i).onAir) onAir = i;
    LinearLayoutManager layout = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
    // the row before the on-air one tops the list, unless the list ends first; before the day's
    // first programme nothing is on air and the list stays at its top
    assertTrue(layout.findFirstVisibleItemPosition() == Math.max(onAir - 1, 0)
        || layout.findLastCompletelyVisibleItemPosition() == fragment.adapter.getItemCount() - 1);
    assertTrue(layout.findLastVisibleItemPosition() >= onAir);
  }

  @Test
  public void rowOpensProgramDetail() throws InterruptedException {
    ChannelScheduleActivity_ activity = start(1, "KBS1", ScheduleDay.today().plusDays(1));
    ProgramListFragment fragment = page(activity);
    // Scrolling to the top makes sure a view holder exists for position 1.
    fragment.recyclerView.scrollToPosition(0);
    shadowOf(Looper.getMainLooper()).idle();
    fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProgramDetailActivity_.class.getName(), next.getComponent().getClassName());
    Program program = next.getParcelableExtra("EXTRA_PROGRAM");
    assertEquals("KBS 뉴스광장", program.title);
    assertEquals(ScheduleDay.today().plusDays(1), program.day);
  }

  @Test
  public void emptyDayShowsMessage() throws Exception {
    // The server's private static set is reached by reflection; the entry 1L is paired with the
    // day one ahead that is opened below, and that day's page must come back empty.
    Field noData = ScheduleSiteServer.class.getDeclaredField("noDataDays");
    noData.setAccessible(true);
    ((Set<Long>) noData.get(null)).add(1L);
    ChannelScheduleActivity_ activity = start(3, "MBC", ScheduleDay.today().plusDays(1));
    // Tomorrow is tab 3 + 1 = 4.
    assertEquals(4, ((TabLayout) activity.findViewById(R.id.eco_tabs)).getSelectedTabPosition());
    ProgramListFragment fragment = page(activity);
    assertEquals(View.VISIBLE, fragment.emptyText.getVisibility());
    assertEquals("방송 프로그램 정보가 없습니다.", fragment.emptyText.getText().toString());
    // The list is made INVISIBLE, not GONE, while the empty message shows.
    assertEquals(View.INVISIBLE, fragment.recyclerView.getVisibility());
  }

  @Test
  public void siteFailureShowsErrorAndRetryLoads() throws Exception {
    // With the server stopped before the screen starts, the page ends in the error block with the
    // site-parsing message and no items.
    ScheduleSiteServer.stop();
    ChannelScheduleActivity_ activity = start(5, "EBS1", ScheduleDay.today());
    ProgramListFragment fragment = page(activity);
    assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
    assertEquals(activity.getString(R.string.eco_fail_site_parsing), errorText(fragment));
    assertEquals(0, fragment.adapter.getItemCount());

    activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        .putString("epg_server", ScheduleSiteServer.start(0)).commit();
    fragment.errorLayout.findViewById(R.id.btn_retry_loading).performClick();
    page(activity);
    assertEquals(View.GONE, fragment.errorLayout.getVisibility());
    // The retry fills the same fragment with 9 programs and hides the error block.
    assertEquals(9, fragment.adapter.getItemCount());
    assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
  }

  @Test
  public void refreshReloadsFromSiteNotCache() throws Exception {
    ChannelScheduleActivity_ activity = start(7, "JTBC", ScheduleDay.today());
    ProgramListFragment fragment = page(activity);
    assertEquals(6, fragment.adapter.getItemCount());
    android.view.MenuItem refresh = activity.toolbar.getMenu().findItem(R.id.action_refresh);
    // with the site gone, a reload that used the cache would still show the list
    ScheduleSiteServer.stop();
    activity.onOptionsItemSelected(refresh);
    // Polls for up to ten seconds until the refresh fails and the error block appears.
    for (int i = 0; i < 200 && fragment.errorLayout.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(View.VISIBLE, fragment.errorLayout.getVisibility());
    assertEquals(0, fragment.adapter.getItemCount());

    activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        .putString("epg_server", ScheduleSiteServer.start(0)).commit();
    // After the restart, the same menu item loads the 6 programs again.
    activity.onOptionsItemSelected(refresh);
    page(activity);
    assertEquals(6, fragment.adapter.getItemCount());
    assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
    assertEquals(View.GONE, fragment.errorLayout.getVisibility());
  }

  @Test
  public void channelSiteOpensCustomTabElseBrowserElseToast() {
    ChannelScheduleActivity_ activity = start(7, "JTBC", ScheduleDay.today());
    android.view.MenuItem site = activity.toolbar.getMenu().findItem(R.id.action_channel_site);
    // The site menu item is visible for this channel.
    assertTrue(site.isVisible());

    // Robolectric does not check by default that an activity exists for a started intent, so the
    // first attempt records a VIEW intent aimed at a fixed browser package.
    activity.onOptionsItemSelected(site);
    Intent chrome = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, chrome.getAction());
    assertEquals(Uri.parse("https://onair.jtbc.co.kr/"), chrome.getData());
    assertEquals("com.android.chrome", chrome.getPackage());

    // checkActivities(true) makes starting an intent that no activity resolves throw, so the
    // screen has to fall back.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    // A browser activity registered with an https VIEW filter in the default category, so only an
    // intent with no package can resolve.
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme("https");
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    activity.onOptionsItemSelected(site);
    Intent any = shadowOf(activity).getNextStartedActivity();
    assertEquals(Uri.parse("https://onair.jtbc.co.kr/"), any.getData());
    // The fallback intent keeps the same address but has no package.
    assertNull(any.getPackage());

    shadowOf(activity.getPackageManager()).removeActivity(browser);
    activity.onOptionsItemSelected(site);
    // With no browser left, nothing is started and the app-not-found toast is shown.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.eco_fail_app_notfound), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void dayOutOfRangeShowsTodayAndNewIntentSwitchesChannel() throws InterruptedException {
    ActivityController<ChannelScheduleActivity_> controller =
        Robolectric.buildActivity(ChannelScheduleActivity_.class, intent(1, "KBS1", ScheduleDay.today().plusDays(5))).setup();
    ChannelScheduleActivity_ activity = controller.get();
    TabLayout tabs = activity.findViewById(R.id.eco_tabs);
    // A day five ahead is outside the tab range, so today's tab, index 3, is selected.
    assertEquals(3, tabs.getSelectedTabPosition());
    // an alarm notification reaches the open screen with its channel and day
    controller.newIntent(intent(6, "YTN", ScheduleDay.today().plusDays(-3)));
    assertEquals("YTN", activity.getSupportActionBar().getTitle());
    // A day three back is the first tab, index 0, and the title switches to the new channel.
    assertEquals(0, tabs.getSelectedTabPosition());
    ProgramListFragment fragment = page(activity);
    assertEquals(5, fragment.adapter.getItemCount());
    // The page for the new channel and day holds 5 programs.
    assertEquals("YTN 뉴스", fragment.adapter.programs.get(0).title);
  }
}
