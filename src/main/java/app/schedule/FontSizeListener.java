/*
 * Reacts only to FONT_SIZE_CHANGED among setting events. The table reloads its text size from the
 * settings, then redraws the schedules it already holds, so nothing is fetched again.
 */
package app.schedule;

import app.settings2.SettingEvent;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class FontSizeListener implements Consumer {
    public final BaseScheduleTableFragment fragment;

    public FontSizeListener(BaseScheduleTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseScheduleTableFragment frag = fragment;
        if ((SettingEvent) o == SettingEvent.FONT_SIZE_CHANGED) {
            // The size must be loaded before showSchedules, or the rebuilt rows would use the old
            // size.
            frag.scheduleTable.loadTextSize(frag.settingsHolder);
            ScheduleTableBase sc = frag.scheduleTable;
            sc.showSchedules(frag.scheduleLayout, sc.schedules);
            frag.onSchedulesShown();
        }
    }
}
