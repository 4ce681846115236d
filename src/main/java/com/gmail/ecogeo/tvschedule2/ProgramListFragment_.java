package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.o.c.t;

import app.tvschedule.util.AppUtils;
import app.ui.RootProgressHost;
import app.schedule.ProgramScheduleAdapter;
import app.alarm.AppAlarmStore;
import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.settings2.SettingsHolder;

import h.a.a.b.a_2;
import h.a.a.b.b_2;
import h.a.a.b.c_2;

import java.util.HashMap;

public final class ProgramListFragment_ extends ProgramListFragment implements a_2, b_2 {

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
    // Arguments are read before super.J so channel and day are set before later lifecycle steps
    // use them.
    Bundle args = this.q_2;
    if ((args!= null)) {
      if (args.containsKey("arg_channel")) {
        channel = ((Channel) args.getParcelable("arg_channel"));
      }
      if (args.containsKey("arg_day")) {
        day = ((ScheduleDay) args.getParcelable("arg_day"));
      }
    }
    scheduleRepository = ScheduleRepository.getInstance(h());
    settingsHolder = SettingsHolder.getInstance(h());
    {
      t activity_ = h();
      progressHost = new RootProgressHost(activity_, this);
    }
    AppAlarmStore.getInstance(h());
    super.J(savedInstanceState);
    c_2.a = previousInjector;
  }

  @Override
  public View M(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_program_list, container, false);
    return rootView;
  }

  /**
   * View references are cleared after super.N, which still needs the recycler view to detach its
   * adapter.
   */
  @Override
  public void N() {
    super.N();
    rootView = null;
    recyclerView = null;
    emptyText = null;
    errorLayout = null;
  }

  @Override
  public void c0(final View view, final Bundle savedInstanceState) {
    injector.a(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T g(int id) {
    // Before inflation or after teardown there is no root view, so lookups give null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void l(a_2 hasViews) {
    recyclerView = ((RecyclerView) hasViews.g(R.id.recycler_view));
    emptyText = ((TextView) hasViews.g(R.id.eco_txt_empty_list));
    errorLayout = ((LinearLayout) hasViews.g(R.id.layout_loading_error));
    {
      View view = hasViews.g(R.id.btn_retry_loading);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View _view) {
            ProgramListFragment fragment = ProgramListFragment_.this;
            AppUtils.setVisibleOrGone(fragment.errorLayout, false);
            AppUtils.setVisibleOrGone(fragment.recyclerView, true);
            // Retry bypasses the cache so a list with stale items is still refetched.
            fragment.loadPrograms(false);
          }
        });
      }
    }
    adapter = new ProgramScheduleAdapter(h(), settingsHolder, this);
    {
      t context = h();
      RecyclerView recyclerView_ = recyclerView;
      ProgramScheduleAdapter adapter_ = adapter;
      // Keeps up to twenty off-screen rows bound so scrolling back does not rebind them.
      recyclerView_.setItemViewCacheSize(20);
      recyclerView_.setDrawingCacheEnabled(true);
      recyclerView_.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      AppUtils.addDividerDecoration(context, recyclerView_);
      if (adapter_!= null) {
        recyclerView_.setAdapter(adapter_);
      }
    }
    // The first load after the view is built may reuse items already in the adapter.
    loadPrograms(true);
  }
}
