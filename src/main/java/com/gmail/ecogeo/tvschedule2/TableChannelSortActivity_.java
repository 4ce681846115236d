/*
 * Builds the table's channel sorter. The channel store is set before the superclass's onCreate,
 * and setContentView notifies the injector so onViewChanged can bind the drag list and ad view and
 * hook the save button. It then configures the list with a vertical linear layout, the sort
 * adapter and a custom drag item. Next it starts the ad and runs SortChannelsCallable once through
 * a Single. The result goes to the list consumer and any error to the error consumer, with the
 * subscription bound to the activity lifecycle.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import autodispose2.SingleSubscribeProxy;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.woxthebox.draglistview.DragListView;

import app.tvschedule.util.AppUtils;
import app.ui.ThreadTransformer;
import app.schedule.ChannelSortActivity;
import app.schedule.ChannelSortAdapter;
import app.schedule.SortChannelsCallable;
import app.schedule.SortErrorConsumer;
import app.schedule.SortListConsumer;
import app.schedule.SortSaveClickListener;
import app.channel.AppChannelStore;

import io.reactivex.rxjava3.core.Single;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Orders the main table's channels by dragging their rows.
 */
public final class TableChannelSortActivity_ extends ChannelSortActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The store is set before super.onCreate, so the superclass finds it in place.
    channelRepository = AppChannelStore.getInstance(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_table_channel_sort);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    dragList = ((DragListView) hasViews.internalFindViewById(R.id.drag_list_view));
    adView = ((NativeAdTemplateView) hasViews.internalFindViewById(R.id.eco_native_ad_small));
    {
      View view = hasViews.internalFindViewById(R.id.btn_save);
      if (view != null) {
        view.setOnClickListener(new SortSaveClickListener(this));
      }
    }
    // The adapter is created before it is handed to the drag list below.
    sortAdapter = new ChannelSortAdapter(this);
    {
      // Rows move only up and down, dragged by their handle.
      dragList.setLayoutManager(new LinearLayoutManager(this));
      // The true argument declares that the rows have a fixed size.
      dragList.setAdapter(sortAdapter, true);
      dragList.setCanDragHorizontally(false);
      // The floating view that follows the finger during a drag is supplied by
      // ChannelSortDragListener.
      dragList.setCustomDragItem(new ChannelSortDragListener(this));
    }
    // The channel list is loaded only after the ad request has been started. The callable runs
    // once, when the chain below is subscribed.
    AppUtils.loadNativeAd(this, adView);
    ((SingleSubscribeProxy) Single.fromCallable(new SortChannelsCallable(this))
        .compose(ThreadTransformer.instance)
        .to(AppUtils.lifecycleObservable(this)))
        .subscribe(new SortListConsumer(this), new SortErrorConsumer(this));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs onViewChanged only once the layout is in place.
    injector.notifyViewChanged(this);
  }
}
