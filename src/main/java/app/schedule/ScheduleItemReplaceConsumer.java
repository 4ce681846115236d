/*
 * Refreshes one channel's row. It builds a new row view from the freshly loaded
 * ChannelDaySchedule, then swaps it into table.schedules and scheduleLayout at the channel's
 * index. This relies on frag.channels, table.schedules and the layout's children sharing one
 * order.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.channel.Channel;
import app.tvschedule.ChannelDaySchedule;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScheduleItemReplaceConsumer implements Consumer {
    public final BaseScheduleTableFragment fragment;
    public final Channel channel;

    public ScheduleItemReplaceConsumer(BaseScheduleTableFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final void accept(Object o) {
        BaseScheduleTableFragment frag = this.fragment;
        Channel chann = this.channel;
        ChannelDaySchedule schedule = (ChannelDaySchedule) o;
        ScheduleTableBase table = frag.scheduleTable;
        LinearLayout scheduleRoot = frag.scheduleLayout;
        // If the channel is no longer in frag.channels, indexOf gives -1 and the set call below
        // throws IndexOutOfBoundsException.
        int positionIndex = frag.channels.indexOf(chann);
        LayoutInflater inflator = LayoutInflater.from(table.context);
        // 해당 방송국의 행을 새 스케줄로 다시 만들어 같은 위치에 교체
        LinearLayout replaceView = table.buildScheduleRow(inflator,
                table.createScheduleRowParams(table.cellWidth, table.cellHeight), schedule);
        table.schedules.set(positionIndex, schedule);
        // Removing and then adding at the same index keeps every other row in place; for index 2,
        // the old view at 2 goes and the new one takes slot 2.
        scheduleRoot.removeViewAt(positionIndex);
        scheduleRoot.addView(replaceView, positionIndex);
    }
}
