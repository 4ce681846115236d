package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import b.o.c.t;

import com.gmail.ecogeo.library.view.ObservableHorizontalScrollView;

import app.core.AppStore;
import app.core.SubjectHolder;
import app.ui.RootProgressHost;
import app.channel.AppChannelStore;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.settings2.SettingEvent;
import app.settings2.SettingsHolder;

import h.a.a.b.a_2;
import h.a.a.b.b_2;
import h.a.a.b.c_2;

import java.util.HashMap;

public final class ScheduleTableType1Fragment_ extends ScheduleTableType1Fragment implements a_2, b_2 {

  public final c_2 injector = new c_2();
  
  public View rootView;
  public static final int NONE = 0;
  
  {
    new HashMap<>();
  }
  
  @Override
  public void J(final Bundle savedInstanceState) {
    // The injector is active only during super.J and restored afterwards.
    c_2 previousInjector = c_2.a;
    c_2.a = injector;
    c_2.b(this);
    // Day and channel list come from arguments before super.J so the table can be built from them.
    Bundle args = this.q_2;
    if ((args!= null)) {
      if (args.containsKey("ARG_DAY")) {
        day = ((ScheduleDay) args.getParcelable("ARG_DAY"));
      }
      if (args.containsKey("ARG_CHANNELS")) {
        channels = args.getParcelableArrayList("ARG_CHANNELS");
      }
    }
    appStore = AppStore.getInstance(h());
    scheduleRepository = ScheduleRepository.getInstance(h());
    AppChannelStore.getInstance(h());
    settingsHolder = SettingsHolder.getInstance(h());
    {
      t activity_ = h();
      progressHost = new RootProgressHost(activity_, this);
    }
    super.J(savedInstanceState);
    c_2.a = previousInjector;
  }

  @Override
  public View M(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.schedule_table_type1, container, false);
    return rootView;
  }

  @Override
  public void N() {
    // View fields are cleared after super.N so the base teardown can still use them.
    super.N();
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
  public void c0(final View view, final Bundle savedInstanceState) {
    injector.a(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T g(int id) {
    // Lookups before inflation or after teardown give null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void l(a_2 hasViews) {
    scheduleLayout = ((LinearLayout) hasViews.g(R.id.layout_schedule_table));
    channelHeaders = ((LinearLayout) hasViews.g(R.id.layout_schedule_table_channel_headers));
    hourHeaders = ((LinearLayout) hasViews.g(R.id.layout_schedule_table_playtime_headers));
    timeMarker = hasViews.g(R.id.current_time_marker_line);
    columnHeaderScroll = ((ObservableHorizontalScrollView) hasViews.g(R.id.scroll_column_headers));
    scheduleScroll = ((ObservableHorizontalScrollView) hasViews.g(R.id.horizontal_scroll_schedule_table));
    verticalScroll = ((ScrollView) hasViews.g(R.id.vertical_scroll_schedule_table));
    {
      View view = hasViews.g(R.id.btn_switch_table_type);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View _view) {
            // The button only publishes a switch request; another listener on the subject swaps
            // the table type.
            SubjectHolder appStore = ScheduleTableType1Fragment_.this.appStore;
            SettingEvent event = SettingEvent.TABLE_TYPE_SWITCH_REQUESTED;
            appStore.subject.e(event);
          }
        });
      }
    }
    // The table is built only after every header and scroll view is bound.
    buildTable();
  }
}
