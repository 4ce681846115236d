/*
 * Sets up the schedule-table fragment and binds its views. onCreate reads the day and channel list
 * from the arguments and fetches the shared stores, all before the superclass's onCreate runs.
 * onCreateView inflates the table layout, and onViewCreated fires onViewChanged, which binds the
 * header, marker and scroll views, hooks the switch button and calls buildTable last. Around
 * creation, this instance's injector stands in for the global notifier, so the listener
 * registration goes to it alone. onDestroyView clears every view field, dropping references to the
 * old hierarchy.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.gmail.ecogeo.library.view.ObservableHorizontalScrollView;

import app.core.AppStore;
import app.core.SubjectHolder;
import app.ui.RootProgressHost;
import app.channel.AppChannelStore;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.settings2.SettingEvent;
import app.settings2.SettingsHolder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScheduleTableType2Fragment_ extends ScheduleTableType2Fragment implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public View rootView;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The current global notifier is saved and this instance's injector is put in its place, so
    // the registration below lands on injector. The saved notifier is restored once super.onCreate
    // returns.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle args = getArguments();
    // Arguments are optional. If the bundle or a key is missing, day or channels keeps whatever
    // value it already had.
    if ((args!= null)) {
      if (args.containsKey("ARG_DAY")) {
        day = ((ScheduleDay) args.getParcelable("ARG_DAY"));
      }
      if (args.containsKey("ARG_CHANNELS")) {
        channels = args.getParcelableArrayList("ARG_CHANNELS");
      }
    }
    // These are assigned before super.onCreate runs, so they are already in place for any use
    // there.
    appStore = AppStore.getInstance(getActivity());
    scheduleRepository = ScheduleRepository.getInstance(getActivity());
    AppChannelStore.getInstance(getActivity());
    settingsHolder = SettingsHolder.getInstance(getActivity());
    {
      FragmentActivity activity_ = getActivity();
      // The progress host is built from the hosting activity and this fragment.
      progressHost = new RootProgressHost(activity_, this);
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The layout is inflated with attachToRoot false because the container attaches the returned
    // view itself. rootView is the tree that internalFindViewById searches.
    rootView = inflater.inflate(R.layout.schedule_table_type2, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these fields lets the destroyed view tree be released while the fragment object
    // lives on. A later onViewChanged binds them again.
    rootView = null;
    scheduleLayout = null;
    channelHeaders = null;
    hourHeaders = null;
    timeMarker = null;
    columnHeaderScroll = null;
    scheduleScroll = null;
    verticalScroll = null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Calls onViewChanged on the listeners registered with injector during onCreate, which here is
    // this fragment itself.
    injector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no tree, so every lookup yields null
    // instead of throwing.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    scheduleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_schedule_table));
    channelHeaders = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_schedule_table_channel_headers));
    hourHeaders = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_schedule_table_playtime_headers));
    timeMarker = hasViews.internalFindViewById(R.id.current_time_marker_line);
    columnHeaderScroll = ((ObservableHorizontalScrollView) hasViews.internalFindViewById(R.id.scroll_column_headers));
    scheduleScroll = ((ObservableHorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_schedule_table));
    verticalScroll = ((ScrollView) hasViews.internalFindViewById(R.id.vertical_scroll_schedule_table));
    {
      View view = hasViews.internalFindViewById(R.id.btn_switch_table_type);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View _view) {
            // A click only publishes TABLE_TYPE_SWITCH_REQUESTED on the app store's subject. The
            // fragment changes nothing itself.
            SubjectHolder appStore = ScheduleTableType2Fragment_.this.appStore;
            SettingEvent event = SettingEvent.TABLE_TYPE_SWITCH_REQUESTED;
            appStore.subject.onNext(event);
          }
        });
      }
    }
    // buildTable runs only after every view field above has been bound.
    buildTable();
  }
}
