/*
 * Shows a day's programs as a RecyclerView list, one row per entry in programs. Each row's holder
 * binds one Program: background by on-air state, title, start time and, for broadcast entries, the
 * rerun, live, age and running-time badges. Title text size comes from a saved preference read
 * once in the constructor. A row click opens the program detail screen through the fragment passed
 * as click listener.
 */
package app.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.program.Program;
import app.program.ProgramMarker;
import app.settings2.FontSize;
import app.settings2.MyPreferences;
import app.settings2.SettingsHolder;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.ProgramDetailActivity_;
import com.gmail.ecogeo.tvschedule2.ProgramListFragment;
import com.gmail.ecogeo.tvschedule2.R;

import java.util.ArrayList;
import java.util.List;

public class ProgramScheduleAdapter extends RecyclerView.Adapter {
    /**
     * Callers fill this list; the adapter reads it by position and holds no copy of its own.
     */
    public List<Program> programs = new ArrayList<>();
    public Context context;
    public ItemBackgrounds styles;
    /**
     * Size in sp applied to each title view when its holder is created. It comes from the FontSize
     * named by the "program_title_font_size" preference, or NORMAL when the preference is unset.
     */
    public int titleFontSize;
    public ProgramMarker clickListener;

    public class ProgramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The program last bound to this row; it is null until the first bind, and clicks do
         * nothing until then.
         */
        public Program program;
        public View itemView;
        public TextView titleView;
        public TextView startTimeView;
        public TextView runningTimeView;
        public TextView rerunView;
        public TextView liveView;
        public TextView targetAgeView;

        public ProgramViewHolder(View view) {
            super(view);
            this.itemView = view;
            view.setOnClickListener(this);
            this.titleView = (TextView) view.findViewById(R.id.txt_program_title);
            // The size is copied when the holder is created, so later changes to titleFontSize
            // affect only holders created afterwards.
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ProgramScheduleAdapter.this.titleFontSize);
            this.startTimeView = (TextView) view.findViewById(R.id.txt_start_time);
            this.runningTimeView = (TextView) view.findViewById(R.id.txt_running_time);
            this.rerunView = (TextView) view.findViewById(R.id.txt_rerun);
            this.liveView = (TextView) view.findViewById(R.id.txt_live);
            this.targetAgeView = (TextView) view.findViewById(R.id.txt_target_age);
        }

        @Override
        public void onClick(View view) {
            ProgramMarker listener = ProgramScheduleAdapter.this.clickListener;
            if (listener != null) {
                Program program = this.program;
                if (program != null) {
                    // The listener must be a ProgramListFragment, since the detail screen is
                    // started from it.
                    ProgramListFragment fragment = (ProgramListFragment) listener;
                    // Entries marked noBroadcast open no detail screen.
                    if (!program.noBroadcast) {
                        Intent intent = new Intent(fragment.getActivity(), ProgramDetailActivity_.class);
                        intent.putExtra("EXTRA_PROGRAM", program);
                        // A negative request code means no result is delivered back to the
                        // fragment.
                        fragment.startActivityForResult(intent, -1);
                    }
                }
            }
        }
    }

    /**
     * Background drawable ids for rows, resolved once per adapter.
     */
    public static class ItemBackgrounds {
        public int selectableBackground;
        public int onAirBackground;

        public ItemBackgrounds(Context context) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            // Resolving with references followed leaves the theme's selectable background drawable
            // id in resourceId.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            this.selectableBackground = typedValue.resourceId;
            this.onAirBackground = R.drawable.bg_selectable_onair_program;
        }
    }

    public ProgramScheduleAdapter(Context context, SettingsHolder myPrefHelper, ProgramMarker programClickListener) {
        this.context = context;
        this.styles = new ItemBackgrounds(context);
        MyPreferences prefs = myPrefHelper.preferences;
        this.titleFontSize = FontSize.valueOf(prefs.getSharedPreferences().getString("program_title_font_size", "NORMAL")).sizeSpForList;
        this.clickListener = programClickListener;
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        // Each holder is kept out of recycling, so it is never rebound to another row.
        programViewHolder.setIsRecyclable(false);
        Program program = this.programs.get(position);
        programViewHolder.program = program;
        View view = programViewHolder.itemView;
        ItemBackgrounds itemBackgrounds = this.styles;
        view.setBackgroundResource(program.onAir ? itemBackgrounds.onAirBackground : itemBackgrounds.selectableBackground);
        programViewHolder.titleView.setText(program.getDisplayTitle());
        programViewHolder.startTimeView.setText(program.startTime.toTimeString(false));
        // Badge views are not set for noBroadcast entries, so they keep the state they had when
        // inflated from the layout.
        if (!program.noBroadcast) {
            AppUtils.setVisibleOrGone(programViewHolder.rerunView, program.rerun);
            AppUtils.setVisibleOrGone(programViewHolder.liveView, program.live);
            // The age badge appears only above 15: 19 shows "19", while 15 stays hidden, though
            // its text is still set.
            AppUtils.setVisibleOrGone(programViewHolder.targetAgeView, program.targetAge > 15);
            programViewHolder.targetAgeView.setText(String.valueOf(program.targetAge));
            AppUtils.setVisibleOrGone(programViewHolder.runningTimeView, program.getDuration() > 0);
            // The duration is printed with a fixed suffix, so 45 becomes "45분"; the view is hidden
            // when the duration is 0 or less.
            programViewHolder.runningTimeView.setText(program.getDuration() + "분");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without being attached, so RecyclerView can add them itself.
        return new ProgramViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_program, parent, false));
    }
}
