/*
 * Builds the concrete program list fragment. onCreate reads the channel and day arguments, obtains
 * the shared repository and settings, and creates the progress host. onCreateView inflates
 * fragment_program_list into rootView, and onViewCreated notifies the injector, which calls
 * onViewChanged. onViewChanged binds the list, empty text and error views, wires the retry button,
 * creates the adapter, configures the RecyclerView and starts a cached load. onDestroyView clears
 * the view references so the next view gets fresh ones.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.tvschedule.util.AppUtils;
import app.ui.RootProgressHost;
import app.schedule.ProgramScheduleAdapter;
import app.alarm.AppAlarmStore;
import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.settings2.SettingsHolder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ProgramListFragment_ extends ProgramListFragment implements HasViews, OnViewChangedListener {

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
    // Arguments are read before super.onCreate so channel and day are set before later lifecycle steps
    // use them.
    Bundle args = getArguments();
    if ((args!= null)) {
      if (args.containsKey("arg_channel")) {
        channel = ((Channel) args.getParcelable("arg_channel"));
      }
      if (args.containsKey("arg_day")) {
        day = ((ScheduleDay) args.getParcelable("arg_day"));
      }
    }
    // getActivity must return the attached activity here, because every shared instance below is
    // obtained from it.
    scheduleRepository = ScheduleRepository.getInstance(getActivity());
    settingsHolder = SettingsHolder.getInstance(getActivity());
    {
      FragmentActivity activity_ = getActivity();
      // The progress host is built from the activity and this fragment, and loadPrograms uses it
      // to show progress.
      progressHost = new RootProgressHost(activity_, this);
    }
    // The returned instance is not kept in a field.
    AppAlarmStore.getInstance(getActivity());
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_program_list, container, false);
    return rootView;
  }

  /**
   * View references are cleared after super.onDestroyView, which still needs the recycler view to detach its
   * adapter.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    recyclerView = null;
    emptyText = null;
    errorLayout = null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // Binding happens only after onCreateView has stored the inflated root.
    injector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no root, so every lookup returns null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    emptyText = ((TextView) hasViews.internalFindViewById(R.id.eco_txt_empty_list));
    errorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_loading_error));
    {
      View view = hasViews.internalFindViewById(R.id.btn_retry_loading);
      // The retry button is wired only when the layout contains it.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View _view) {
            ProgramListFragment fragment = ProgramListFragment_.this;
            // Retry restores the list, hides the error panel and reloads with useCache false, so
            // the cache check in loadPrograms is bypassed.
            AppUtils.setVisibleOrGone(fragment.errorLayout, false);
            AppUtils.setVisibleOrGone(fragment.recyclerView, true);
            fragment.loadPrograms(false);
          }
        });
      }
    }
    // A new adapter is created for each created view, so the cache check in loadPrograms counts
    // only this adapter's items.
    adapter = new ProgramScheduleAdapter(getActivity(), settingsHolder, this);
    {
      FragmentActivity context = getActivity();
      RecyclerView recyclerView_ = recyclerView;
      ProgramScheduleAdapter adapter_ = adapter;
      // Keeps up to 20 off-screen item views ready for reuse.
      recyclerView_.setItemViewCacheSize(20);
      recyclerView_.setDrawingCacheEnabled(true);
      recyclerView_.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
      AppUtils.addDividerDecoration(context, recyclerView_);
      // The adapter was assigned just above, so this check always passes.
      if (adapter_!= null) {
        recyclerView_.setAdapter(adapter_);
      }
    }
    // The first load for this view uses the cache rule in loadPrograms.
    loadPrograms(true);
  }
}
