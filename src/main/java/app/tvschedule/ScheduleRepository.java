/*
 * Produces a channel's program list for a day. It reads the local cache, or fetches through one of
 * four parsers when the cache misses or is bypassed, and caches what it fetched. The parser is
 * chosen by the channel's mapping type. A single lazily built instance holds the cache, the
 * channel store and the parsers, all created with the application context. When the day is today,
 * the program airing now is flagged.
 */
package app.tvschedule;

import android.content.Context;

import app.channel.AppChannelStore;
import app.channel.Channel;
import app.channel.BaseChannel;
import app.channel.ChannelStore;
import app.channel.CodedChannel;
import app.channel.KeyedChannel;
import app.channel.LegacyChannel;
import app.channel.ServiceChannel;
import app.program.PlayTime;
import app.program.Program;
import app.epg.parser.KtTvScheduleParser;
import app.epg.parser.SkyBroadbandScheduleParser;
import app.epg.parser.SkylifeScheduleParser;
import app.epg.parser.UplusScheduleParser;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * 채널의 스케줄 조회, 파싱을 담당한다. 4개의 파싱로더가 존재한다.
 */
public final class ScheduleRepository {
  public static ScheduleRepository instance;

  public Context context;

  public ScheduleCache scheduleCache;

  public ChannelStore channelSource;

  public UplusScheduleParser uplusParser;

  public SkyBroadbandScheduleParser skyBroadbandParser;

  public KtTvScheduleParser ktTvParser;

  public SkylifeScheduleParser skylifeParser;

  public ScheduleRepository(Context context) {
    this.context = context;
  }

  public static ScheduleRepository getInstance(Context context) {
    if (instance == null) {
      // The view-change notifier is set to null while the dependencies are built, and the previous
      // one is put back afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance = new ScheduleRepository(context.getApplicationContext());
      instance.scheduleCache = PrefsScheduleCache.getInstance(instance.context);
      instance.channelSource = AppChannelStore.getInstance(instance.context);
      instance.uplusParser = UplusScheduleParser.getInstance(instance.context);
      instance.skyBroadbandParser = SkyBroadbandScheduleParser.getInstance(instance.context);
      instance.ktTvParser = KtTvScheduleParser.getInstance(instance.context);
      instance.skylifeParser = SkylifeScheduleParser.getInstance(instance.context);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }

  /**
   * 주어진 일자, 채널정보에 해당하는 채널스케줄을 반환한다. 캐시사용여부를 통해 캐시를 사용한다.
   */
  public ChannelDaySchedule getSchedule(Channel channel, ScheduleDay day, boolean useCache) {
    List<Program> programs = null;
    if (useCache) programs = this.scheduleCache.get(channel, day);
    // With useCache false the fetched list overwrites the cache entry. A null or empty fetch
    // leaves any old entry in place, because set ignores it.
    if (!useCache || programs == null) {
      programs = fetchPrograms(channel, day);
      scheduleCache.set(channel.id, day, programs);
    }
    // Marking runs after caching, so the onAir flag is never stored with cached programs.
    markCurrentProgram(day, programs);
    return new ChannelDaySchedule(channel, day, programs);
  }

  /**
   * 편성표에 현재 시각에 방송되는 프로그램일 경우 깃발(onAir)를 통해 표시한다.
   */
  public final void markCurrentProgram(ScheduleDay day, List<Program> programs) {
    // Only today's schedule is marked. Programs must be ordered by start time, because the loop
    // stops at the first program that starts after now.
    if (programs == null || !day.equals(ScheduleDay.today())) return;
    Program current = null;
    PlayTime now = PlayTime.now();
    // Example: programs 09:00-10:00 and 10:00-11:00 at 10:30. The first has ended, so current
    // moves on; the second is still running and is chosen. If now precedes the first start,
    // nothing is marked. A program with no end time stays current until a later one has started.
    for (Program program : programs) {
      if (program.startTime.compareTo(now) > 0) {
        break;
      } else if (program.endTime != null && program.endTime.compareTo(now) > 0) {
        current = program;
        break;
      }
      current = program;
    }
    if (current != null) current.onAir = true;   // 현재 시간. 방송중인 프로그램.
  }

  /**
   * 채널의 mapping 정보를 이용해 일자, 채널에 해당하는 편성표를 파싱한다.
   * mapping 타입에 따라 각각 다른 파서를 이용한다.
   */
  public final List<Program> fetchPrograms(Channel channel, ScheduleDay day) {
    // The type checks below run in order and the first match picks the parser. A null mapping
    // matches none of them and ends in the exception.
    BaseChannel mapping = channelSource.findMapping(channel.id);
    List<Program> programs;
    // 데이터 분류에 따른 파서의 선택.
    if (mapping instanceof CodedChannel) {
      programs = uplusParser.parseSchedules(mapping, channel, day);
    } else if (mapping instanceof ServiceChannel) {
      programs = ktTvParser.parseSchedules(mapping, channel, day);
    } else if (mapping instanceof KeyedChannel) {
      programs = skyBroadbandParser.parseSchedules(mapping, channel, day);
    } else if (mapping instanceof LegacyChannel) {
      programs = skylifeParser.parseSchedules(mapping, channel, day);
    } else {
      throw new RuntimeException("알 수 없는 채널소스 타입 : " + mapping);
    }
    return programs;
  }
}
