/*
 * Holds one channel's program list for one day. Identity depends only on the day and channel, so
 * the program list never affects equality or hashing.
 */
package app.tvschedule;

import app.channel.Channel;
import app.program.Program;

import java.util.List;

/**
 * 하나의 채널스케줄에 대한 데이터 저장
 */
public class ChannelDaySchedule {
  public ScheduleDay day;
  public Channel channel;
  public List<Program> programs;

  public ChannelDaySchedule(Channel channel, ScheduleDay day, List<Program> programs) {
    this.day = day;
    this.channel = channel;
    this.programs = programs;
  }

  /**
   * Programs are ignored here, so two schedules for the same channel and day are equal even when
   * their lists differ.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChannelDaySchedule that = (ChannelDaySchedule) o;

    if (!day.equals(that.day)) return false;
    return channel.equals(that.channel);
  }

  @Override public int hashCode() {
    int result = day.hashCode();
    result = 31 * result + channel.id;
    return result;
  }

  /**
   * 프로그램 목록이 없는 빈 채널스케줄
   */
  public static class EmptySchedule extends ChannelDaySchedule {
    /**
     * Passes a null program list, so code that reads programs must handle null.
     */
    public EmptySchedule(Channel channel, ScheduleDay day) {
      super(channel, day, null);
    }
  }
}
