/*
 * Fills and wires the preference screen. onCreatePreferences lets the base prepare the preferences
 * and then adds the entries from the preferences XML. Once the view exists, onViewCreated notifies
 * the injector, and onViewChanged attaches handlers to those entries by key. The font-size and
 * favorites-category entries get change listeners, the feedback, share and licenses entries get
 * click listeners, and the version entry gets a summary provider. Each handler receives this
 * fragment.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import app.tvschedule.util.FeedbackClickListener;
import app.tvschedule.util.LicenseClickListener;
import app.tvschedule.util.ShareClickListener;
import app.tvschedule.util.VersionSummaryProvider;
import app.schedule.FontSizeChangeListener;
import app.schedule.SettingsChangeListener;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_ extends SettingsFragment implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public View rootView;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
    // The base first points the preferences at "MyPrefs".
    super.onCreatePreferences(savedInstanceState, rootKey);
    // The XML is added after the base call, so its entries are created against the preference
    // store the base chose.
    addPreferencesFromResource(R.xml.preferences);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The base builds the preference list view. Keeping it here lets internalFindViewById search
    // it.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // The preferences already exist from onCreate, so findPreference in onViewChanged can reach
    // them once the base has set up the view.
    super.onViewCreated(view, savedInstanceState);
    injector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    // With no view, lookups return null instead of throwing.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    {
      // Each lookup is by key. A key missing from the XML returns null, and that block is skipped.
      Preference preference = findPreference("program_title_font_size");
      if (preference != null) {
        preference.setOnPreferenceChangeListener(new FontSizeChangeListener(this));
      }
    }
    {
      Preference preference = findPreference("show_favorites_category");
      if (preference != null) {
        preference.setOnPreferenceChangeListener(new SettingsChangeListener(this));
      }
    }
    {
      Preference preference = findPreference("feedback");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new FeedbackClickListener(this));
      }
    }
    {
      Preference preference = findPreference("share");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new ShareClickListener(this));
      }
    }
    {
      Preference preference = findPreference("licenses");
      if (preference != null) {
        preference.setOnPreferenceClickListener(new LicenseClickListener(this));
      }
    }
    {
      Preference preference = findPreference("version");
      if (preference != null) {
        // A summary provider computes the summary each time the preference is displayed, in place
        // of fixed summary text.
        preference.setSummaryProvider(new VersionSummaryProvider(this));
      }
    }
  }
}
