/*
 * Binds the settings activity. onCreate hands the app store to the superclass as eventBus before
 * the superclass runs, then sets the content view, and the setContentView override notifies the
 * injector so onViewChanged can fetch the embedded settings fragment.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.View;

import app.core.AppStore;
import app.schedule.SettingsActivityBase;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Settings screen; the layout holds the SettingsFragment_.
 */
public final class SettingsActivity_ extends SettingsActivityBase implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    eventBus = AppStore.getInstance(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // This runs after the global notifier is restored. The overridden setContentView still
    // notifies this activity's own injector, where the listener was registered.
    setContentView(R.layout.activity_settings);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The fragment is looked up by its container id, so settingsFragment is null if the layout
    // holds no fragment under that id.
    settingsFragment = ((SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_settings));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }
}
