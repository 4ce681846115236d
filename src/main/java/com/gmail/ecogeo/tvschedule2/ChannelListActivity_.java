/*
 * Builds the channel list screen. After the layout is set, onViewChanged creates a two-column
 * grid, updates the carrier panel, loads the category sections through a lifecycle-bound Single,
 * and subscribes to the app event stream for the screen's lifetime. Sections are added in
 * ChannelCategory order, which puts favorites first when they are shown. Favorite channels go into
 * the adapter's filtered list and every other category into its category list.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.ObservableSubscribeProxy;
import autodispose2.SingleSubscribeProxy;

import app.tvschedule.util.AppUtils;
import app.core.AppStore;
import app.ui.GridSpanSizeLookup;
import app.ui.PinchZoomDetector;
import app.ui.ThreadTransformer;
import app.schedule.ChannelListActivity;
import app.schedule.ChannelListAdapter;
import app.schedule.FavoriteCategoryMapper;
import app.schedule.ReportChannelErrorListener;
import app.schedule.ScheduleActionHandler;
import app.channel.AppChannelStore;
import app.channel.Channel;
import app.channel.ChannelCategory;
import app.settings2.SettingsHolder;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Channel list: a section per category (favorites first when the setting shows them).
 */
public final class ChannelListActivity_ extends ChannelListActivity implements HasViews, OnViewChangedListener {

  /**
   * The grid and its span lookup both use this count, and they must agree for a header to fill a
   * whole row.
   */
  public static final int SPAN_COUNT = 2;

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // This activity is registered on its own notifier during super.onCreate, and the previous
    // notifier is restored afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // These are assigned before super.onCreate, so they exist when the base class's onCreate runs.
    eventBus = AppStore.getInstance(this);
    settingsHolder = SettingsHolder.getInstance(this);
    channelSaver = AppChannelStore.getInstance(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_channel_list);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    channelRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    channelAdapter = new ChannelListAdapter(this, this, this);
    gestureHandler = new PinchZoomDetector(this, this);
    {
      // Section headers take the whole row, channels share it.
      GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
      layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(channelAdapter, SPAN_COUNT));
      channelRecyclerView.setLayoutManager(layoutManager);
      channelRecyclerView.setAdapter(channelAdapter);
    }
    updateCarrierPanel();
    {
      // The favorites section is left out when the setting hides it.
      boolean showFavorites = settingsHolder.preferences.getShowFavoritesCategory().get();
      List<ChannelCategory> shown = new ArrayList<>();
      for (ChannelCategory category : ChannelCategory.values()) {
        // For example, with favorites hidden the list is TERRESTRIAL, GENERAL and NEWS, which
        // gives three sections.
        if (showFavorites || category != ChannelCategory.FAVORITES) {
          shown.add(category);
        }
      }
      // The array is kept final so the callback adds sections in this same order, whatever order
      // the map iterates in.
      final ChannelCategory[] categories = shown.toArray(new ChannelCategory[0]);
      ((SingleSubscribeProxy) Single.just(categories)
          .map(new FavoriteCategoryMapper(this))
          .compose(ThreadTransformer.instance)
          .to(AppUtils.lifecycleObservable(this)))
          .subscribe(new Consumer<Map<ChannelCategory, List<Channel>>>() {
            @Override
            public void accept(Map<ChannelCategory, List<Channel>> categoryMap) {
              ChannelListAdapter adapter = ChannelListActivity_.this.channelAdapter;
              for (ChannelCategory category : categories) {
                // The map must hold a list for every shown category, since addAll throws
                // NullPointerException on a null list.
                List<Channel> list = categoryMap.get(category);
                // Favorites are copies; the category lists hold every channel that is saved.
                if (category == ChannelCategory.FAVORITES) {
                  adapter.filteredChannels.addAll(list);
                } else {
                  adapter.categoryChannels.addAll(list);
                }
                // The category's constant name is the section key.
                adapter.addSection(category.name(), adapter.new ChannelSection(category, list));
              }
              // The adapter redraws once, after all the sections are added.
              adapter.notifyDataSetChanged();
            }
          }, new ReportChannelErrorListener(this));
    }
    ((ObservableSubscribeProxy) eventBus.subject.to(AppUtils.lifecycleObservable(this))).subscribe(new ScheduleActionHandler(this));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged once the layout is set.
    injector.notifyViewChanged(this);
  }
}
