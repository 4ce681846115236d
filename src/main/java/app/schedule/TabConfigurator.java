/*
 * Labels each tab with the label of the day at the same position in the activity's day list, so
 * the tab order must match that list.
 */
package app.schedule;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ProgramDayActivity programDayActivity;

    public TabConfigurator(ProgramDayActivity programDayActivity) {
        this.programDayActivity = programDayActivity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        tab.setText(this.programDayActivity.days.get(i).getLabel());
    }
}
