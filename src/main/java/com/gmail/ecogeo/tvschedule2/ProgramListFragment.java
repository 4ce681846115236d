/*
 * Lists the programs of one channel on one day in a RecyclerView and shows an error panel when
 * loading fails. loadPrograms runs a ProgramListLoader on an RxJava Single with a five-second
 * timeout and a progress indicator. The subscription is tied to the fragment's lifecycle and hands
 * the outcome to the success or error callback. The subclass fills the view, adapter, channel, day
 * and helper fields before loading starts.
 */
package com.gmail.ecogeo.tvschedule2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import autodispose2.SingleSubscribeProxy;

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

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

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
  public View progressView;

  public LinearLayout errorLayout;

  /**
   * Holds the current load subscription so that a new load can dispose the previous one.
   */
  public Disposable disposable;

  @Override
  public void onDestroyView() {
    // Detaches the adapter before the base teardown so the RecyclerView does not keep it after its
    // view is gone.
    recyclerView.setAdapter(null);
    super.onDestroyView();
  }

  public final void loadPrograms(boolean useCache) {
    // A cached load is skipped when the adapter already has items; with useCache false the load
    // always runs.
    if (useCache && adapter.getItemCount() > 0) {
      return;
    }
    // Only one load is in flight at a time, because a new load disposes the previous subscription
    // first.
    AppUtils.disposeQuietly(disposable);
    ProgramListLoader loader = new ProgramListLoader(this, useCache);
    Single observable = Single.fromCallable(loader)
      .timeout(5L, TimeUnit.SECONDS);
    observable = observable.compose(new ProgressTransformer(progressHost));

    // The converter from bindToLifecycle ties the subscription to the fragment's lifecycle.
    disposable = ((SingleSubscribeProxy) observable.to(
      bindToLifecycle()
    )).subscribe(
      new ProgramListSuccessCallback(this),
      new ProgramListErrorCallback(this)
    );
  }

  /**
   * errorMessage is a string resource id; the error layout is shown and the list is hidden.
   */
  public final void showError(int errorMessage) {
    TextView errorMessageView = errorLayout.findViewById(R.id.txt_error_message);
    errorMessageView.setText(errorMessage);
    AppUtils.setVisibleOrGone(errorLayout, true);
    AppUtils.setVisibleOrGone(recyclerView, false);
  }


}
