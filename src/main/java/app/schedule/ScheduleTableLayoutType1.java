/*
 * Gives the schedule table base its layouts and sizes for the arrangement where each channel is a
 * horizontal row and time runs left to right. Program cells are as wide as their running time and
 * fill the row height. Rows fill the width at a fixed cell height, channel headers wrap their
 * width, and hour headers are one hour wide. The time marker is a vertical strip, positionSize
 * wide and as tall as the table.
 */
package app.schedule;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.settings2.SettingsHolder;

import com.gmail.ecogeo.tvschedule2.R;

public class ScheduleTableLayoutType1 extends ScheduleTableBase {
    public ScheduleTableLayoutType1(Context context, SettingsHolder myPrefHelper, ScheduleTableBase.TableClickListener tableClickListener) {
        super(context, myPrefHelper, tableClickListener);
    }

    @Override
    public LinearLayout.LayoutParams createCellParams(int runningTimeSize) {
        // In these LayoutParams, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        return new LinearLayout.LayoutParams(runningTimeSize, -1);
    }

    @Override
    public LinearLayout.LayoutParams createScheduleRowParams(int cellWidth, int cellHeight) {
        return new LinearLayout.LayoutParams(-1, cellHeight);
    }

    @Override
    public LinearLayout.LayoutParams createChannelHeaderParams(int cellWidht, int cellHeight) {
        return new LinearLayout.LayoutParams(-2, cellHeight);
    }

    @Override
    public LinearLayout.LayoutParams createHourHeaderParams(int oneHourSize) {
        return new LinearLayout.LayoutParams(oneHourSize, -1);
    }

    @Override
    public int getCellLayoutId() {
        return R.layout.schedule_table_program_type1;
    }

    @Override
    public int getChannelHeaderLayoutId() {
        return R.layout.schedule_table_channel_type1;
    }

    @Override
    public int getScheduleRowLayoutId() {
        return R.layout.schedule_table_programs_type1;
    }

    @Override
    public int getHourHeaderLayoutId() {
        return R.layout.schedule_table_playtime_type1;
    }

    @Override
    public int getHourBaseWidth() {
        // Returns 0 here, where the column-style arrangement returns -2.
        return 0;
    }

    @Override
    public FrameLayout.LayoutParams createMarkerParams(int fullWidth, int fullHeight, int positionSize) {
        return new FrameLayout.LayoutParams(positionSize, fullHeight);
    }
}
