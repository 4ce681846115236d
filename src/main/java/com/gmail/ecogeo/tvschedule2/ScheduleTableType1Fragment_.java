/*
 * Sets up the concrete type-1 schedule table fragment. onCreate reads the day and channel
 * arguments, stores the shared app store, repository and settings, and creates the progress host.
 * onCreateView inflates schedule_table_type1, and onViewCreated notifies the injector, which calls
 * onViewChanged. onViewChanged binds the table, header, marker and scroll views, wires the
 * table-switch button, and builds the table last. onDestroyView clears every bound view after the
 * base teardown.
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

import java.util.HashMap;

public final class ScheduleTableType1Fragment_ extends ScheduleTableType1Fragment implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public View rootView;
  public static final int NONE = 0;
  
  {
    new HashMap<>();
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The injector is active only during super.onCreate and restored afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Day and channel list come from arguments before super.onCreate so the table can be built from them.
    Bundle args = getArguments();
    if ((args!= null)) {
      if (args.containsKey("ARG_DAY")) {
        day = ((ScheduleDay) args.getParcelable("ARG_DAY"));
      }
      if (args.containsKey("ARG_CHANNELS")) {
        // The channel list is read as a parcelable ArrayList; without the key, channels keeps its
        // previous value.
        channels = args.getParcelableArrayList("ARG_CHANNELS");
      }
    }
    // The app store is kept because the switch button publishes its events through it.
    appStore = AppStore.getInstance(getActivity());
    scheduleRepository = ScheduleRepository.getInstance(getActivity());
    // The returned instance is not kept in a field.
    AppChannelStore.getInstance(getActivity());
    settingsHolder = SettingsHolder.getInstance(getActivity());
    {
      FragmentActivity activity_ = getActivity();
      // The progress host is built from the activity and this fragment.
      progressHost = new RootProgressHost(activity_, this);
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.schedule_table_type1, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // View fields are cleared after super.onDestroyView so the base teardown can still use them.
    super.onDestroyView();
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
    // Binding happens only after onCreateView has stored the root.
    injector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    // With no root, every lookup returns null.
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
    // The time marker is bound as a plain View with no cast.
    timeMarker = hasViews.internalFindViewById(R.id.current_time_marker_line);
    columnHeaderScroll = ((ObservableHorizontalScrollView) hasViews.internalFindViewById(R.id.scroll_column_headers));
    scheduleScroll = ((ObservableHorizontalScrollView) hasViews.internalFindViewById(R.id.horizontal_scroll_schedule_table));
    verticalScroll = ((ScrollView) hasViews.internalFindViewById(R.id.vertical_scroll_schedule_table));
    {
      View view = hasViews.internalFindViewById(R.id.btn_switch_table_type);
      // The switch button is wired only when the layout contains it.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View _view) {
            // A click publishes TABLE_TYPE_SWITCH_REQUESTED on the app store's subject instead of
            // switching the table here.
            SubjectHolder appStore = ScheduleTableType1Fragment_.this.appStore;
            SettingEvent event = SettingEvent.TABLE_TYPE_SWITCH_REQUESTED;
            appStore.subject.onNext(event);
          }
        });
      }
    }
    // The table is built only after every view field above has been bound.
    buildTable();
  }
}
