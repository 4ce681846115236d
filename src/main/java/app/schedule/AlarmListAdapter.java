/*
 * Recycler adapter that draws each reminder as a row with its title, channel label, rerun marker,
 * repeat label, trigger lead times and repeat type. Each row's holder handles two clicks. Tapping
 * the row opens a dialog with the alarm's details and a checklist of trigger types, and its OK
 * button passes the selection to a save listener. Tapping delete removes the alarm from the
 * activity's store and then from this list. The listener passed in is cast back to
 * AlarmListActivity to reach its store, list view and adapter.
 */
package app.schedule;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.LeadTimeComparator;
import app.alarm.Reminder;
import app.alarm.TriggerType;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Positions in this list are the adapter positions; the delete path removes from it and
     * reports the removed index to observers.
     */
    public List<Reminder> alarms = new ArrayList<>();
    public OnAlarmClickListener clickListener;

    /**
     * Has no methods, but any listener passed in must be an AlarmListActivity, because clicks cast
     * it to that type.
     */
    public interface OnAlarmClickListener {}

    public AlarmListAdapter(Context context, OnAlarmClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        AlarmViewHolder holder = (AlarmViewHolder) viewHolder;
        Reminder alarm = alarms.get(index);
        holder.alarm = alarm;
        // The row title calls getTitleWithRerun with false, while the dialog uses true; the rerun
        // marker view is shown only when the reminder is a rerun.
        holder.titleText.setText(alarm.getTitleWithRerun(false));
        holder.channelText.setText(alarm.getDisplayTitle());
        AppUtils.setVisibleOrGone(holder.rerunText, alarm.rerun);
        holder.startDateText.setText(alarm.getRepeatLabel());

        List<TriggerType> triggers = alarm.getTriggerTypes();
        StringBuilder infoBuilder = new StringBuilder();
        // The trigger list is sorted in place by LeadTimeComparator and then joined with " / "
        // between items, so three triggers give "A / B / C" with no trailing separator, and an
        // empty list gives an empty string.
        Collections.sort(triggers, LeadTimeComparator.INSTANCE);
        for (int i = 0; i < triggers.size(); ++i) {
            infoBuilder.append(triggers.get(i).description);
            if (i < triggers.size() - 1) {
                infoBuilder.append(" / ");
            }
        }
        holder.triggerText.setText(infoBuilder.toString());

        holder.repeatText.setText(alarm.repeatType.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
        return new AlarmViewHolder(itemView);
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout layoutItem;
        public TextView titleText;
        public TextView channelText;
        public TextView rerunText;
        public TextView startDateText;
        public TextView triggerText;
        public TextView repeatText;
        public ImageView deleteButton;

        /**
         * Set by onBindViewHolder and cleared to null after a successful delete, so further clicks
         * on this holder do nothing until it is bound again.
         */
        public Reminder alarm;

        public AlarmViewHolder(View view) {
            super(view);
            layoutItem = (LinearLayout) view.findViewById(R.id.layout_item);
            // The row and the delete icon share this holder as their listener, and onClick tells
            // them apart by view identity.
            layoutItem.setOnClickListener(this);
            titleText = (TextView) view.findViewById(R.id.txt_program_title);
            channelText = (TextView) view.findViewById(R.id.txt_channel_name);
            rerunText = (TextView) view.findViewById(R.id.txt_rerun);
            startDateText = (TextView) view.findViewById(R.id.txt_start_date);
            triggerText = (TextView) view.findViewById(R.id.txt_trigger_info);
            repeatText = (TextView) view.findViewById(R.id.txt_repeat_info);
            deleteButton = (ImageView) view.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored when there is no listener or no bound reminder, for example right
            // after this holder's alarm was deleted.
            if (clickListener == null || alarm == null)
                return;
            if (view == layoutItem) {
                AlarmListActivity activity = (AlarmListActivity) clickListener;
                TriggerType[] triggers = TriggerType.values();
                List<TriggerType> selected = alarm.getTriggerTypes();
                // Only the first five trigger types are offered, and each box starts checked if
                // the reminder already has that trigger.
                boolean[] checked = new boolean[5];
                for (int i = 0; i < 5; i++) {
                    checked[i] = selected.contains(triggers[i]);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog title is four labelled lines: the title with the rerun flag set to
                // true, the channel label, the repeat label and the repeat type.
                StringBuilder msg = new StringBuilder();
                msg.append("- 프로그램 : ").append(alarm.getTitleWithRerun(true)).append('\n');
                msg.append("- 방송채널 : ").append(alarm.getDisplayTitle()).append('\n');
                msg.append("- 방송시각 : ").append(alarm.getRepeatLabel()).append('\n');
                msg.append("- 반복유형 : ").append(alarm.repeatType.description);
                TextView titleView = new TextView(activity);
                titleView.setText(msg.toString());
                titleView.setTextSize(16F);
                titleView.setTextColor(AppUtils.resolveThemeValue(activity, android.R.attr.textColorPrimary));
                // 8dp is converted to pixels for this display, and the left padding is three times
                // that; at density 1 this gives 24px left, 8px top and right, and 0 bottom.
                int padding = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
                titleView.setPadding(padding * 3, padding, padding, 0);
                // custom title of the dialog
                builder.setCustomTitle(titleView);
                TriggerType[] labels = TriggerType.values();
                String[] items = new String[5];
                for (int i = 0; i < 5; i++) {
                    items[i] = labels[i].description;
                }
                // The choice listener and the OK listener receive the same selected list object
                // that set the initial check states.
                ChannelMultiChoiceListener choiceListener = new ChannelMultiChoiceListener(selected, triggers);
                // multi-choice items with their listener and checked states, cancelable dialog
                builder.setMultiChoiceItems(items, checked, choiceListener).setCancelable(true);
                // Cancel has no listener, so it only dismisses the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(android.R.string.ok,
                        new SaveProgramClickListener(activity, alarm, selected));
                builder.show();
            } else if (view == deleteButton) {
                AlarmListActivity activity = (AlarmListActivity) clickListener;
                // The alarm is removed from the store first; on IOException the failure is logged
                // and shown, and the list and holder are left unchanged.
                try {
                    activity.alarmRepository.removeAlarm(alarm);
                } catch (IOException e) {
                    Context appContext = activity.getApplicationContext();
                    RecyclerView list = activity.alarmList;
                    Log.e("TVGUIDE", appContext.getString(R.string.eco_fail_delete), e);
                    // If there is no list view to anchor a Snackbar, a long Toast on the
                    // application context is shown instead.
                    if (list == null) {
                        Toast.makeText(appContext, R.string.eco_fail_delete,
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    Snackbar.make(list, list.getResources().getText(R.string.eco_fail_delete), Snackbar.LENGTH_LONG).show();
                    return;
                }
                AlarmListAdapter shownAdapter = activity.adapter;
                // The position is found with indexOf rather than from the holder, and if the alarm
                // is absent (index -1), no removal or notification happens.
                int index = shownAdapter.alarms.indexOf(alarm);
                if (index >= 0) {
                    shownAdapter.alarms.remove(index);
                    // notify the observers that one item was removed at this position
                    shownAdapter.notifyItemRemoved(index);
                }
                alarm = null;
            }
        }
    }

}
