package app.schedule;

import com.google.android.material.tabs.TabLayout;

/**
 * Labels each tab with the title of the day at the same position.
 */
public final class TabConfigurator implements d.c.b.c.b0.e_2.b_2 {
    public final ProgramDayActivity programDayActivity;

    public TabConfigurator(ProgramDayActivity programDayActivity) {
        this.programDayActivity = programDayActivity;
    }

    @Override
    public final void a(TabLayout.g_2 tab, int i) {
        tab.a(this.programDayActivity.days.get(i).getTitle());
    }
}
