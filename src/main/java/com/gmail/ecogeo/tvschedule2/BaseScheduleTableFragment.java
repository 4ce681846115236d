package com.gmail.ecogeo.tvschedule2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.Lifecycle;

import autodispose2.ObservableSubscribeProxy;
import autodispose2.SingleSubscribeProxy;

import com.gmail.ecogeo.library.BaseFragment;
import com.gmail.ecogeo.library.view.ObservableHorizontalScrollView;

import app.tvschedule.util.AppUtils;
import app.core.AppStore;
import app.ui.ProgressHost;
import app.ui.ProgressTransformer;
import app.schedule.ChannelScheduleFunction;
import app.schedule.ErrorLogConsumer;
import app.schedule.FontSizeListener;
import app.schedule.ScheduleListMapper;
import app.schedule.ScheduleRefreshRunnable;
import app.schedule.ScheduleTableBase;
import app.schedule.ScheduleUpdateConsumer;
import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.program.PlayTime;
import app.settings2.SettingsHolder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * One day's table of the chosen channels; the subclass gives the arrangement (createLayout) and
 * the generated subclass binds the views and calls buildTable().
 */
public abstract class BaseScheduleTableFragment extends BaseFragment implements ScheduleTableBase.TableClickListener {

  public ScheduleDay day;
  public ArrayList<Channel> channels;
  public AppStore appStore;
  public ScheduleRepository scheduleRepository;
  public SettingsHolder settingsHolder;
  public ProgressHost progressHost;

  public LinearLayout scheduleLayout;
  public LinearLayout channelHeaders;
  public LinearLayout hourHeaders;
  public View timeMarker;
  public ObservableHorizontalScrollView columnHeaderScroll;
  public ObservableHorizontalScrollView scheduleScroll;
  public ScrollView verticalScroll;

  public ScheduleTableBase scheduleTable;

  public Disposable retryDisposable;

  public abstract ScheduleTableBase createLayout();

  public abstract boolean isTypeOne();

  /**
   * Runs once the views are bound: creates the table, keeps the header row in step with the
   * table, follows font size changes and loads the day.
   */
  public void buildTable() {
    // Must come first: the header drawing and loading below use scheduleTable.
    scheduleTable = createLayout();
    scheduleScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
      @Override
      public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the horizontal offset is copied, so channel headers stay above their columns.
        columnHeaderScroll.scrollTo(scrollX, 0);
      }
    });
    ((ObservableSubscribeProxy) appStore.subject.to(AppUtils.lifecycleObservableForEvent(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY))).subscribe(new FontSizeListener(this));
    // The first load follows the cache setting.
    reloadSchedule(settingsHolder.preferences.getUseCache().get());
  }

  /**
   * Draws the hour and channel headers again and loads every channel's schedule.
   */
  public void reloadSchedule(boolean useCache) {
    // Headers are redrawn before loading so they match the current channels.
    scheduleTable.showHourHeaders(hourHeaders);
    scheduleTable.showChannelHeaders(channelHeaders, channels);
    loadSchedule(useCache);
  }

  /**
   * Loads the day's schedule of each channel; the rows keep the channel order, and a channel
   * that fails gets a row of retry cells.
   */
  public void loadSchedule(boolean useCache) {
    ((SingleSubscribeProxy) Observable.fromIterable(channels)
        .concatMapEager(new ChannelScheduleFunction(this, useCache))
        .toList()
        .map(new ScheduleListMapper(this))
        .compose(new ProgressTransformer(progressHost))
        .to(bindToLifecycle()))
        .subscribe(new ScheduleUpdateConsumer(this), new ErrorLogConsumer(this));
  }

  /**
   * Replaces the channels (after selection or reordering) and reloads the table.
   */
  public void showChannels(ArrayList<Channel> list) {
    // list must not be this channels object, or clearing first would empty it too.
    channels.clear();
    channels.addAll(list);
    reloadSchedule(settingsHolder.preferences.getUseCache().get());
  }

  /**
   * The rows were drawn: another day than today has no time to mark.
   */
  public void onSchedulesShown() {
    // Only today has a current time to mark.
    if (!day.isToday()) {
      AppUtils.setVisibleOrGone(timeMarker, false);
    }
    refreshTable();
  }

  /**
   * Places the time marker once the redrawn rows have their size (today only).
   */
  public void refreshTable() {
    if (day.isToday()) {
      // post runs after the pending layout pass, so the new rows have their sizes.
      scheduleLayout.post(new ScheduleRefreshRunnable(this));
    }
  }

  /**
   * The marker is shown: brings the current time into view.
   */
  public void onTableShown() {
    scrollToCurrentTime();
  }

  /**
   * Scrolls the time axis (across in type 1, down in type 2) so the current time is in the middle.
   */
  public void scrollToCurrentTime() {
    // e.g. toMinutes() 600 and hourWidth 2 give 1200; minus half of a 1080 px view scrolls to 660.
    int position = PlayTime.now().toMinutes() * scheduleTable.hourWidth;
    if (isTypeOne()) {
      // Targets below 0 near midnight, or past the end, are clamped by the scroll view.
      scheduleScroll.smoothScrollTo(position - scheduleScroll.getWidth() / 2, 0);
    } else {
      verticalScroll.smoothScrollTo(0, position - verticalScroll.getHeight() / 2);
    }
  }
}
