/*
 * Sets up the carrier picker. onCreate reads the saved carrier before super.onCreate, and
 * setContentView then triggers onViewChanged. onViewChanged fills a single-choice list from
 * carriers, hooks the save button to CarrierSelectClickListener and loads a native ad into the
 * small ad view.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import app.tvschedule.util.AppUtils;
import app.core.AppStore;
import app.schedule.CarrierSelectClickListener;
import app.schedule.CarrierSelectionActivity;
import app.channel.ChannelSet;
import app.settings2.MyPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Single-choice list of carriers; the saved one is checked.
 */
public final class CarrierSelectionActivity_ extends CarrierSelectionActivity implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // The same notifier swap as the other screens: this activity is registered on its own
    // notifier, and the previous one is restored after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    carrierRepository = new MyPreferences(this);
    eventBus = AppStore.getInstance(this);
    // No carrier saved yet means none is current, so any choice is saved.
    if (carrierRepository.getCarrier().exists()) {
      // The saved string must be a ChannelSet constant name, or valueOf throws
      // IllegalArgumentException.
      currentCarrier = ChannelSet.valueOf(carrierRepository.getCarrier().get());
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_carrier_selection);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    carrierListView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
    adContainer = ((NativeAdTemplateView) hasViews.internalFindViewById(R.id.eco_native_ad_small));
    {
      View view = hasViews.internalFindViewById(R.id.btn_save);
      // If the layout has no save button, no click listener is set.
      if (view != null) {
        view.setOnClickListener(new CarrierSelectClickListener(this));
      }
    }
    {
      // Rows follow the ChannelSet order, so a row position indexes carriers.
      String[] names = new String[carriers.length];
      for (int i = 0; i < carriers.length; i++) {
        names[i] = carriers[i].description;
      }
      // Single choice mode keeps at most one row checked at a time.
      carrierListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      carrierListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
      if (currentCarrier != null) {
        // For example, a saved carrier with ordinal 2 checks the third row.
        carrierListView.setItemChecked(currentCarrier.ordinal(), true);
      }
    }
    // The ad loads into the small native ad view bound above.
    AppUtils.loadNativeAd(this, adContainer);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged once the layout is in place.
    injector.notifyViewChanged(this);
  }
}
