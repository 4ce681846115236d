/*
 * Stores each channel's daily program list as JSON in SharedPreferences and reads it back into
 * Program objects. The key is built from the channel id and the day. prefs must be assigned before
 * any call. get reports a missing entry or a read failure as null, and set skips null or empty
 * lists.
 */
package app.tvschedule;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.channel.Channel;
import app.program.Program;

import com.fasterxml.jackson.databind.ObjectMapper;

import app.tvschedule.util.AppUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 스케줄을 로컬에 캐시한다.
 */
public class ScheduleCache {
  /**
   * 캐시 유효시간. 하루.
   */
  public static final long CACHE_DURATION = TimeUnit.HOURS.toMillis(24);

  public final ObjectMapper mapper = new ObjectMapper();

  public Context context;

  public SharedPreferences prefs;

  /**
   * For channel id 7 the key is 7_ followed by the day's eight-digit yyyyMMdd form.
   */
  public final String cacheKey(int channelId, ScheduleDay day) {
    return channelId + "_" + day.formatKey();
  }

  /**
   * 캐시된 편성표를 조회한다. 캐시가 없거나 읽지 못하면 null을 반환한다.
   */
  public List<Program> get(Channel channel, ScheduleDay day) {
    String key = cacheKey(channel.id, day);
    String json = prefs.getString(key, null);
    if (AppUtils.isNullOrEmpty(json)) return null;
    List<Program> programs;
    try {
      programs = AppUtils.isNullOrEmpty(json) ? null : mapper.readValue(json, new ProgramListTypeReference());
      if (programs != null) {
        for (Program program : programs) {
          // Channel and day are taken from the arguments and replace whatever the JSON held, so
          // every returned program points at the requested channel and day.
          program.channel = channel;
          program.day = day;
        }
      }
      Log.d("TVSCHEDULE2", "스케줄 캐시 조회 성공 : key=" + key);
    } catch (IOException e) {
      Log.e("TVSCHEDULE2", "스케줄 캐시 조회 실패 : key=" + key, e);
      programs = null;
    }
    return programs;
  }

  /**
   * 편성표를 캐시에 저장한다. 빈 목록은 저장하지 않는다.
   */
  public void set(int channelId, ScheduleDay day, List<Program> programs) {
    if (AppUtils.isNullOrEmptyCollection(programs)) return;
    String key = cacheKey(channelId, day);
    String json;
    try {
      json = !AppUtils.isNullOrEmptyCollection(programs) ? mapper.writeValueAsString(programs) : null;
    } catch (IOException e) {
      Log.e("TVSCHEDULE2", "스케줄 캐시 생성 실패 : key=" + key, e);
      return;
    }
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(key, json);
    // 저장 시각을 키로 하여 캐시 키를 함께 기록한다.
    editor.putString("SAVED_AT_" + Calendar.getInstance().getTimeInMillis(), key);
    // apply writes asynchronously, and both the schedule entry and the timestamped entry go out in
    // this one edit.
    editor.apply();
    Log.d("TVSCHEDULE2", "스케줄 캐시 생성 성공 : key=" + key);
  }
}
