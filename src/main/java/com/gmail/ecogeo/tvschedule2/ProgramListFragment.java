package com.gmail.ecogeo.tvschedule2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.p;

import com.gmail.ecogeo.library.BaseFragment;

import app.tvschedule.util.AppUtils;
import app.ui.ProgressHost;
import app.ui.ProgressTransformer;
import app.schedule.ProgramListErrorCallback;
import app.schedule.ProgramListLoader;
import app.schedule.ProgramListSuccessCallback;
import app.schedule.ProgramScheduleAdapter;
import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.tvschedule.ScheduleRepository;
import app.program.ProgramMarker;
import app.settings2.SettingsHolder;

import e.b.a.b.k;
import e.b.a.c.b_2;

import java.util.concurrent.TimeUnit;

public class ProgramListFragment extends BaseFragment implements ProgramMarker {

  public RecyclerView recyclerView;
  public TextView emptyText;
  public ProgramScheduleAdapter adapter;
  public Channel channel;
  public ScheduleDay day;
  public ScheduleRepository scheduleRepository;
  public SettingsHolder settingsHolder;
  public ProgressHost progressHost;

  public LinearLayout errorLayout;

  public b_2 disposable;

  /**
   * The adapter is detached before the view is torn down so the list releases its item views.
   */
  @Override
  public void N() {
    recyclerView.setAdapter(null);
    super.N();
  }

  /**
   * With useCache true, an adapter that already holds items skips the reload; false always
   * reloads.
   */
  public final void loadPrograms(boolean useCache) {
    if (useCache && adapter.c() > 0) {
      return;
    }
    // Any earlier load is disposed first, so at most one load is in flight.
    AppUtils.disposeQuietly(disposable);
    ProgramListLoader loader = new ProgramListLoader(this, useCache);
    k observable = new e.b.a.f.e.d.e_2<>(loader)
      .k(5L, TimeUnit.SECONDS);
    observable = observable.e(new ProgressTransformer(progressHost));

    // The subscription is tied to the lifecycle and stored so the next load or teardown can cancel
    // it.
    disposable = ((p) observable.l(
      bindToLifecycle()
    )).f(
      new ProgramListSuccessCallback(this),
      new ProgramListErrorCallback(this)
    );
  }

  /**
   * The error layout replaces the list until the retry button swaps them back.
   */
  public final void showError(int errorMessage) {
    TextView errorMessageView = errorLayout.findViewById(R.id.txt_error_message);
    errorMessageView.setText(errorMessage);
    AppUtils.setVisibleOrGone(errorLayout, true);
    AppUtils.setVisibleOrGone(recyclerView, false);
  }


}
