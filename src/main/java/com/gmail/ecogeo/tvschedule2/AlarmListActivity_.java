/*
 * Binds the alarm list screen. onCreate sets up the injector and services, and setContentView then
 * fires onViewChanged, which builds the list, its observers and the banner, and loads the saved
 * alarms through a Single bound to the activity's lifecycle. The options menu opens three dialogs:
 * one sort order, a set of notification types, and a delete-all confirmation. Each dialog hands
 * its result to the listener or task it is given.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.SingleSubscribeProxy;

import app.tvschedule.util.AppUtils;
import app.dialog.SelectionConfirmListener;
import app.dialog.SingleChoiceListener;
import app.ui.ActionClickListener;
import app.ui.EmptyStateObserver;
import app.ui.ThreadTransformer;
import app.schedule.AlarmListActivity;
import app.schedule.AlarmListAdapter;
import app.schedule.CarrierMultiChoiceListener;
import app.schedule.ChannelListCleaner;
import app.schedule.ChannelListUpdater;
import app.schedule.ChannelOrderUpdater;
import app.schedule.ChannelSelectHandler;
import app.schedule.DeleteAllProgramsTask;
import app.schedule.ReportErrorListener;
import app.schedule.SaveDialogListener;
import app.alarm.AlarmSortOrder;
import app.alarm.AppAlarmStore;
import app.alarm.NotifyType;
import app.settings2.MyPreferences;

import io.reactivex.rxjava3.core.Single;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashSet;
import java.util.Set;

/**
 * Alarm list with its sort, notification-type and delete-all menu.
 */
public final class AlarmListActivity_ extends AlarmListActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Making the activity's own notifier current lets registerOnViewChangedListener attach this
    // activity to it; the previous notifier is put back after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The store and settings are assigned before super.onCreate, so they already exist while the
    // base class's onCreate runs.
    alarmRepository = AppAlarmStore.getInstance(this);
    reminderSettings = new MyPreferences(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // This calls the override at the end of the class, which fires onViewChanged once the layout
    // exists.
    setContentView(R.layout.activity_alarm_list);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    alarmList = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    adContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.eco_admob_container));
    warningText = ((TextView) hasViews.internalFindViewById(R.id.pannel_toomany_alarm_warning));
    adapter = new AlarmListAdapter(this, this);
    {
      // The empty text and the banner take turns; the warning shows above 100 alarms.
      View emptyView = hasViews.internalFindViewById(R.id.eco_txt_empty_list);
      // Both observers are registered before the adapter is attached and before any data loads, so
      // the first change already updates the empty text, banner and warning.
      adapter.registerAdapterDataObserver(new EmptyStateObserver(adapter, emptyView, adContainer));
      adapter.registerAdapterDataObserver(new TooManyAlarmObserver());
      alarmList.setLayoutManager(new LinearLayoutManager(this));
      AppUtils.addDividerDecoration(this, alarmList);
      alarmList.setAdapter(adapter);
    }
    // The banner is appended to adContainer, the same view that EmptyStateObserver was given.
    AppUtils.createBannerAd(this, adContainer);
    // Past one-time triggers are dropped and the rest sorted by the saved order before showing.
    ((SingleSubscribeProxy) Single.fromCallable(new ChannelListCleaner(this))
        .map(new ChannelOrderUpdater(this))
        .compose(ThreadTransformer.instance)
        .to(AppUtils.lifecycleObservable(this)))
        .subscribe(new ChannelListUpdater(this), new ReportErrorListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_alarm_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_sort_alarms) {
      AlarmSortOrder[] sortOrders = AlarmSortOrder.values();
      // The saved value must be the name of an AlarmSortOrder constant; otherwise valueOf throws
      // IllegalArgumentException.
      AlarmSortOrder currentSortOrder = AlarmSortOrder.valueOf(reminderSettings.getAlarmSortType().get());
      String[] items = new String[sortOrders.length];
      for (int i = 0; i < sortOrders.length; i++) {
        items[i] = sortOrders[i].description;
      }
      // A one-element array handed to both listeners, so a choice made in the list can reach the
      // OK handler. It starts at the saved order's ordinal, which pre-checks that row: for
      // example, a saved order with ordinal 2 checks the third row.
      int[] selection = new int[] { currentSortOrder.ordinal() };
      // Cancel has no listener and only closes the dialog.
      new AlertDialog.Builder(this)
          .setTitle(item.getTitle())
          .setSingleChoiceItems(items, selection[0], new SingleChoiceListener(selection))
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok, new SelectionConfirmListener(selection, new ChannelSelectHandler(this, sortOrders, currentSortOrder)))
          .show();
      // Returning true marks the item as handled.
      return true;
    }
    if (itemId == R.id.action_alarm_options) {
      NotifyType[] notifyTypes = NotifyType.values();
      // This is a copy of the saved set, so ticks made in the dialog do not touch the set the
      // preference returned; on OK, SaveDialogListener receives the copy.
      Set<String> selected = new HashSet<>(reminderSettings.getAlarmOptions().get());
      String[] items = new String[notifyTypes.length];
      boolean[] checked = new boolean[notifyTypes.length];
      for (int i = 0; i < notifyTypes.length; i++) {
        items[i] = notifyTypes[i].description;
        // Types are matched by constant name, so a saved name that no constant has checks nothing.
        checked[i] = selected.contains(notifyTypes[i].name());
      }
      new AlertDialog.Builder(this)
          .setTitle(item.getTitle())
          .setMultiChoiceItems(items, checked, new CarrierMultiChoiceListener(selected, notifyTypes))
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok, new SaveDialogListener(this, selected))
          .show();
      return true;
    }
    if (itemId == R.id.action_delete_all) {
      // Deletion starts only from OK; the dialog shows just the item's title, with no message.
      new AlertDialog.Builder(this)
          .setTitle(item.getTitle())
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok, new ActionClickListener(new DeleteAllProgramsTask(this)))
          .show();
      return true;
    }
    // Any other item falls through to the base class's handling.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notify comes after the layout is set, so onViewChanged can find the views.
    injector.notifyViewChanged(this);
  }
}
