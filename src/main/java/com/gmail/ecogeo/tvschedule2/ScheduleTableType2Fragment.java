/*
 * Supplies the type-2 schedule table layout to BaseScheduleTableFragment and answers false to
 * isTypeOne, setting it apart from the type-1 variant.
 */
package com.gmail.ecogeo.tvschedule2;

import app.schedule.ScheduleTableBase;
import app.schedule.ScheduleTableLayoutType2;

public class ScheduleTableType2Fragment extends BaseScheduleTableFragment {

  @Override
  public ScheduleTableBase createLayout() {
    return new ScheduleTableLayoutType2(getActivity(), settingsHolder, this);
  }

  @Override
  public boolean isTypeOne() {
    return false;
  }

}
