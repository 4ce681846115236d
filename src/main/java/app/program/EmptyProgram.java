package app.program;

import app.channel.Channel;
import app.tvschedule.ScheduleDay;

public class EmptyProgram extends Program {

    /**
     * 빈 시간 길이
     */
    public int emptyMinutes;

    /**
     * Sets noBroadcast, so getDisplayTitle shows the fixed no-broadcast text rather than the given
     * title.
     */
    public EmptyProgram(Channel channel, ScheduleDay day, String title, int emptyTimeMinutes) {
        super(channel, day);
        this.title = title;
        noBroadcast = true;
        this.emptyMinutes = emptyTimeMinutes;
    }

    /**
     * Uses the stored gap length, since there are no start or end times.
     */
    @Override
    public int getDuration() {
        return emptyMinutes;
    }
}
