/*
 * Cancels the scheduled triggers of each alarm loaded from the store, then saves null as the alarm
 * list and empties the on-screen list. An IOException from loading, cancelling or saving skips the
 * screen update; it is logged and reported to the user.
 */
package app.schedule;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.alarm.AlarmStore;
import app.alarm.Reminder;
import app.core.Action;

import com.gmail.ecogeo.tvschedule2.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

public final class DeleteAllProgramsTask implements Action {
    public final AlarmListActivity alarmListActivity;

    public DeleteAllProgramsTask(AlarmListActivity alarmListActivity) {
        this.alarmListActivity = alarmListActivity;
    }

    @Override
    public final void call() {
        AlarmListActivity alarmListActivity = this.alarmListActivity;
        try {
            AlarmStore alarmStore = alarmListActivity.alarmRepository;
            // The scheduler needs each reminder to cancel its triggers, so cancelling has to
            // happen before the store is overwritten.
            for (Reminder reminder : alarmStore.loadAlarms()) {
                alarmStore.scheduler.cancelAll(reminder);
            }
            alarmStore.saveAlarms(null);
            AlarmListAdapter alarmListAdapter = alarmListActivity.adapter;
            alarmListAdapter.alarms.clear();
            alarmListAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            Context applicationContext = alarmListActivity.getApplicationContext();
            View view = alarmListActivity.alarmList;
            String string = applicationContext.getString(R.string.eco_fail_delete);
            Log.e("TVSCHEDULE", string, e);
            // A Snackbar needs a view to attach to; without the alarm list view the same message
            // is shown as a Toast.
            if (view == null) {
                Toast.makeText(applicationContext, R.string.eco_fail_delete, Toast.LENGTH_LONG).show();
            } else {
                Snackbar.make(view, view.getResources().getText(R.string.eco_fail_delete), Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
