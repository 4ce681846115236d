/*
 * Dialog button handler that saves edited triggers for a reminder. It removes the old alarm from
 * the store, then adds one back for the same program and repeat type with the new trigger list. On
 * success it shows a confirmation and updates the alarm list in place; on IOException it logs,
 * shows a toast and leaves the list unchanged.
 */
package app.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import app.alarm.Reminder;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.R;

import java.io.IOException;
import java.util.List;

public final class SaveProgramClickListener implements DialogInterface.OnClickListener {
    public final AlarmListActivity alarmListActivity;
    public final Reminder reminder;
    /**
     * The trigger list picked in the dialog, passed unchanged to addAlarm.
     */
    public final List triggers;

    public SaveProgramClickListener(AlarmListActivity alarmListActivity, Reminder reminder, List triggers) {
        this.alarmListActivity = alarmListActivity;
        this.reminder = reminder;
        this.triggers = triggers;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AlarmListActivity alarmListActivity = this.alarmListActivity;
        Reminder reminder = this.reminder;
        List list = this.triggers;
        Reminder addAlarm;
        try {
            alarmListActivity.alarmRepository.removeAlarm(reminder);
            // Both the remove and the add sit inside the try, so an IOException from either
            // returns before the list is touched.
            addAlarm = alarmListActivity.alarmRepository.addAlarm(reminder.toProgram(), reminder.repeatType, list);
            AppUtils.showMessage(alarmListActivity, null, R.string.eco_success_save);
        } catch (IOException e) {
            Context applicationContext = alarmListActivity.getApplicationContext();
            Log.e("TVSCHEDULE", applicationContext.getString(R.string.fail_save_alarm), e);
            Toast.makeText(applicationContext, R.string.fail_save_alarm, Toast.LENGTH_LONG).show();
            return;
        }
        // No re-added alarm: drop the old entry; otherwise refresh its triggers in place.
        if (addAlarm == null) {
            AlarmListAdapter alarmListAdapter = alarmListActivity.adapter;
            // The dialog's button index is no longer needed, so i is reused for the list position;
            // -1 means the reminder is not shown, and nothing changes.
            i = alarmListAdapter.alarms.indexOf(reminder);
            if (i >= 0) {
                alarmListAdapter.alarms.remove(i);
                alarmListAdapter.notifyItemRemoved(i);
            }
        } else {
            AlarmListAdapter alarmListAdapter2 = alarmListActivity.adapter;
            // The new alarm is found with equals, so it matches a listed entry only if equals
            // treats them as the same reminder; the listed object stays in place and only takes
            // the new triggers.
            i = alarmListAdapter2.alarms.indexOf(addAlarm);
            if (i >= 0) {
                Reminder reminder2 = (Reminder) alarmListAdapter2.alarms.get(i);
                reminder2.triggers = addAlarm.triggers;
                alarmListAdapter2.notifyItemChanged(i);
            }
        }
    }
}
