package com.gmail.ecogeo.tvschedule2;

import com.gmail.ecogeo.library.BaseSettingsFragment;

/**
 * Settings screen; the flags tell the settings activity which change events to publish on leaving.
 */
public class SettingsFragment extends BaseSettingsFragment {

  /**
   * Both flags start false until something sets them.
   */
  public boolean fontSizeChanged;

  public boolean showFavoritesCategoryChanged;

}
