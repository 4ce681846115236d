/*
 * Builds the table's channel chooser. onCreate gives the channel store to the superclass before it
 * runs, then sets the content view, which notifies the injector and runs onViewChanged. That
 * method binds the list and ad views, hooks the save button and puts a two-column grid with a
 * section-aware span lookup on the list. It then starts the ad and starts an Rx chain that loads
 * each category in turn, gathers the results into one list and maps it through the channel loader.
 * The result goes to the list updater on success or to the error logger on failure. The
 * subscription is tied to the activity's lifecycle through AutoDispose.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.SingleSubscribeProxy;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import app.tvschedule.util.AppUtils;
import app.ui.GridSpanSizeLookup;
import app.ui.ThreadTransformer;
import app.schedule.ChannelLoadFunction;
import app.schedule.ChannelSelectionActivity;
import app.schedule.ChannelSelectionAdapter;
import app.schedule.ErrorLogger;
import app.schedule.FavoriteLoadFunction;
import app.schedule.ProgramListUpdater;
import app.schedule.SaveClickListener;
import app.channel.AppChannelStore;
import app.channel.ChannelCategory;

import io.reactivex.rxjava3.core.Observable;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the channels of the main table: a section per category, a tap toggles a channel.
 */
public final class TableChannelSelectionActivity_ extends ChannelSelectionActivity implements HasViews, OnViewChangedListener {

  /**
   * This is the number of grid columns. The same count goes to the span lookup, so a header can
   * span exactly all the columns.
   */
  public static final int SPAN_COUNT = 2;

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The store is set before super.onCreate, so the superclass finds it in place.
    channelRepository = AppChannelStore.getInstance(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // This runs after the notifier is restored, but the override below notifies this activity's
    // own injector.
    setContentView(R.layout.activity_table_channel_selection);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    channelList = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    adView = ((NativeAdTemplateView) hasViews.internalFindViewById(R.id.eco_native_ad_small));
    {
      View view = hasViews.internalFindViewById(R.id.btn_save);
      if (view != null) {
        view.setOnClickListener(new SaveClickListener(this));
      }
    }
    // The adapter is created before the layout manager because the span lookup is built from it.
    channelAdapter = new ChannelSelectionAdapter(this);
    {
      // Section headers take the whole row, channels share it.
      GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
      layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(channelAdapter, SPAN_COUNT));
      channelList.setLayoutManager(layoutManager);
      channelList.setAdapter(channelAdapter);
    }
    AppUtils.loadNativeAd(this, adView);
    {
      // The real categories become sections in turn; the stored favorites are then the
      // selection. FAVORITES is left out: choosing is what makes a favorite.
      List<ChannelCategory> categories = new ArrayList<>();
      // Categories are taken in enum declaration order. concatMap keeps that order by finishing
      // each category's load before starting the next, so toList receives the sections in that
      // order.
      for (ChannelCategory category : ChannelCategory.values()) {
        if (category != ChannelCategory.FAVORITES) {
          categories.add(category);
        }
      }
      ((SingleSubscribeProxy) Observable.fromIterable(categories)
          .concatMap(new FavoriteLoadFunction(this))
          .toList()
          .map(new ChannelLoadFunction(this))
          .compose(ThreadTransformer.instance)
          .to(AppUtils.lifecycleObservable(this)))
          .subscribe(new ProgramListUpdater(this), new ErrorLogger(this));
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs onViewChanged only once the layout is in place, so the view lookups find their targets.
    injector.notifyViewChanged(this);
  }
}
