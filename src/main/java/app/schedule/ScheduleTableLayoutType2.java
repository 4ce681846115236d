/*
 * The transposed arrangement of the same table: each channel is a vertical column and time runs
 * top to bottom. Program cells fill the column width and are as tall as their running time.
 * Columns are cellWidth wide and fill the height. Channel headers are cellWidth wide and wrap
 * their height, and hour headers are one hour tall. The time marker is a horizontal strip,
 * spanning the full width and positionSize tall.
 */
package app.schedule;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.settings2.SettingsHolder;

import com.gmail.ecogeo.tvschedule2.R;

public class ScheduleTableLayoutType2 extends ScheduleTableBase {
    public ScheduleTableLayoutType2(Context context, SettingsHolder myPrefHelper, ScheduleTableBase.TableClickListener tableClickListener) {
        super(context, myPrefHelper, tableClickListener);
    }

    @Override
    public LinearLayout.LayoutParams createCellParams(int runningTimeSize) {
        return new LinearLayout.LayoutParams(-1, runningTimeSize);
    }

    @Override
    public LinearLayout.LayoutParams createScheduleRowParams(int cellWidth, int cellHeight) {
        return new LinearLayout.LayoutParams(cellWidth, -1);
    }

    @Override
    public LinearLayout.LayoutParams createChannelHeaderParams(int cellWidht, int cellHeight) {
        // The header width equals the column width, so each channel name sits over its own column.
        return new LinearLayout.LayoutParams(cellWidht, -2);
    }

    @Override
    public LinearLayout.LayoutParams createHourHeaderParams(int oneHourSize) {
        return new LinearLayout.LayoutParams(-1, oneHourSize);
    }

    @Override
    public int getCellLayoutId() {
        return R.layout.schedule_table_program_type2;
    }

    @Override
    public int getChannelHeaderLayoutId() {
        return R.layout.schedule_table_channel_type2;
    }

    @Override
    public int getScheduleRowLayoutId() {
        return R.layout.schedule_table_programs_type2;
    }

    @Override
    public int getHourHeaderLayoutId() {
        return R.layout.schedule_table_playtime_type2;
    }

    @Override
    public int getHourBaseWidth() {
        // -2 is the value of WRAP_CONTENT.
        return -2;
    }

    @Override
    public FrameLayout.LayoutParams createMarkerParams(int fullWidth, int fullHeight, int positionSize) {
        return new FrameLayout.LayoutParams(fullWidth, positionSize);
    }
}
