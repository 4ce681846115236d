/*
 * Screen that lists stored alarms and holds the list view, its adapter and the alarm store, which
 * the adapter's click handling reaches back into. On each resume it asks the power manager whether
 * the app is exempt from battery optimizations and shows or hides a panel to match. An inner
 * observer watches the adapter and shows a warning once more than 100 alarms are listed.
 */
package app.schedule;

import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmStore;
import app.settings2.MyPreferences;
import app.tvschedule.util.AppUtils;
import app.tvschedule.util.BaseActivity;

import com.gmail.ecogeo.tvschedule2.R;

public class AlarmListActivity extends BaseActivity implements AlarmListAdapter.OnAlarmClickListener {
    public RecyclerView alarmList;
    public AlarmListAdapter adapter;
    public AlarmStore alarmRepository;
    public MyPreferences reminderSettings;
    public ViewGroup adContainer;

    public View batteryMessagePanel;
    public TextView warningText;

    @Override
    public void onResume() {
        super.onResume();
        Object service = getSystemService(Context.POWER_SERVICE);
        // When the app is exempt, the panel is hidden and the method returns early, so the stub is
        // never inflated in that case.
        if (((PowerManager) service).isIgnoringBatteryOptimizations(getPackageName())) {
            AppUtils.setVisibleOrGone(batteryMessagePanel, false);
            return;
        }
        // the panel asking to exempt the app from battery optimizations is inflated on first need
        if (batteryMessagePanel == null) {
            batteryMessagePanel = ((ViewStub) findViewById(R.id.pannel_alarm_list)).inflate();
            View requestButton = batteryMessagePanel.findViewById(R.id.txt_battery_option_request);
            requestButton.setOnClickListener(new OpenBatterySettingsListener(this));
        }
        AppUtils.setVisibleOrGone(batteryMessagePanel, true);
    }


    /**
     * Keeps the too-many-alarms warning in step with the adapter; it reacts to full data changes
     * and to range removals, which is how the delete path reports a deletion.
     */
    public class TooManyAlarmObserver extends RecyclerView.AdapterDataObserver {

        public final TextView warningView;

        public TooManyAlarmObserver() {
            this.warningView = (TextView) findViewById(R.id.pannel_toomany_alarm_warning);
        }

        @Override
        public void onChanged() {
            refreshWarning();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            refreshWarning();
        }

        public final void refreshWarning() {
            // The threshold is strict: 100 alarms keep the warning hidden, and 101 show it.
            boolean shouldShow = adapter.getItemCount() > 100;
            AppUtils.setVisibleOrGone(warningView, shouldShow);
        }
    }

}
