/*
 * Click handler that opens the system screen listing apps' battery optimization settings, started
 * from the alarm list activity.
 */
package app.schedule;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class OpenBatterySettingsListener implements View.OnClickListener {
    public final AlarmListActivity alarmListActivity;

    public OpenBatterySettingsListener(AlarmListActivity alarmListActivity) {
        this.alarmListActivity = alarmListActivity;
    }

    @Override
    public final void onClick(View view) {
        // The intent names no package, so the user has to pick this app from the system list.
        this.alarmListActivity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
