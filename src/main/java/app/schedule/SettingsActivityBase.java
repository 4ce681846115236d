/*
 * Base for the settings screen that reports setting changes when the user leaves. Up navigation
 * goes through onBackPressed, so both exits publish FONT_SIZE_CHANGED and
 * SHOW_FAVORITES_CATEGORY_CHANGED on the event bus when the fragment flagged them, before the
 * activity finishes.
 */
package app.schedule;

import app.settings2.SettingEvent;
import app.tvschedule.util.BaseActivity;
import app.core.SubjectHolder;

import com.gmail.ecogeo.tvschedule2.SettingsFragment;

public class SettingsActivityBase extends BaseActivity {
    public SubjectHolder eventBus;
    public SettingsFragment settingsFragment;

    @Override
    public void onUpPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // settingsFragment and eventBus must be set before back is pressed.
        if (this.settingsFragment.fontSizeChanged) {
            this.eventBus.subject.onNext(SettingEvent.FONT_SIZE_CHANGED);
        }
        if (this.settingsFragment.showFavoritesCategoryChanged) {
            this.eventBus.subject.onNext(SettingEvent.SHOW_FAVORITES_CATEGORY_CHANGED);
        }
        super.onBackPressed();
    }
}
