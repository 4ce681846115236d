/*
 * Runs the repository's parsing for channels 1, 3 and 5, and calls the skylife parser directly,
 * against the schedule server that the test application starts. show turns each day's programs
 * into one string per program for comparison. The skylife test also shortens the server's data
 * through reflection to a single row. The last test fetches with the cache allowed, stops the
 * server, and checks that the cached day is still served while a fetch that skips the cache fails
 * with AppException.
 */
package app.tvschedule;


import app.channel.Channel;
import app.channel.LegacyChannel;
import app.epg.server.ScheduleSiteServer;
import app.error.AppException;
import app.program.Program;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The four parsers through ScheduleRepository against the schedule-site stand-in
 * (stubs/server/schedules.txt), the cache and the failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRepositoryTest {
  private ScheduleRepository repository;
  private ScheduleDay today;

  @Before
  public void setUp() {
    // TestMyApplication has started the stand-in server and pointed epg_server at it
    repository = ScheduleRepository.getInstance(RuntimeEnvironment.getApplication());
    today = ScheduleDay.today();
  }

  /** start-end title, then the marks: 재 rerun, 19 age, 없음 no broadcast. */
  private static List<String> show(List<Program> programs) {
    List<String> shown = new ArrayList<>();
    for (Program p : programs) {
      // The expected lists show both forms for ends past midnight: 24:xx from most parsers and
      // 00:30 from the skylife one.
      shown.add(p.startTime.toTimeString(true) + "-" + p.endTime.toTimeString(true) + " " + p.title
          + (p.rerun ? " 재" : "") + (p.targetAge == 19 ? " 19" : "") + (p.noBroadcast ? " 없음" : ""));
    }
    return shown;
  }

  @Test
  public void uplusChannel() {
    // The first entry has an empty title, which is why two spaces come before its 없음 mark.
    assertEquals(Arrays.asList(
        "04:30-05:00  없음",
        "05:00-07:00 KBS 뉴스광장",
        "07:00-08:00 인간극장",
        "08:00-09:30 아침마당 재",
        "09:30-12:00 생생정보",
        "12:00-13:00 KBS 뉴스 12",
        "13:00-15:00 독립영화관 19",
        "15:00-18:00 동물의 왕국",
        "18:00-21:00 6시 내고향",
        "21:00-22:00 KBS 뉴스 9",
        "22:00-23:40 추적 60분 재 19",
        "23:40-24:50 다큐 인사이트"),
        show(repository.getSchedule(new Channel(1), today, false).programs));
  }

  @Test
  public void skBroadbandChannel() {
    assertEquals(Arrays.asList(
        "05:00-07:00 MBC 뉴스투데이",
        "07:00-09:00 생방송 오늘 아침",
        "09:00-12:00 나 혼자 산다(재) 재",
        "12:00-18:00 MBC 정오뉴스",
        "18:00-20:00 생방송 오늘 저녁",
        "20:00-22:00 MBC 뉴스데스크",
        "22:00-24:30 라디오스타(재) 재"),
        show(repository.getSchedule(new Channel(3), today, false).programs));
  }

  @Test
  public void ktChannel() {
    assertEquals(Arrays.asList(
        "06:00-06:30 딩동댕 유치원",
        "06:30-06:50 뽀롱뽀롱 뽀로로",
        "06:50-07:00 꼬마버스 타요",
        "07:00-09:00 세계테마기행",
        "09:00-09:40 다큐 프라임",
        "09:40-13:00 극한직업",
        "13:00-20:00 한국기행",
        "20:00-20:50 건축탐구 집",
        "20:50-24:20 세계의 명화"),
        show(repository.getSchedule(new Channel(5), today, false).programs));
  }

  @Test
  public void skylifeChannel() throws Exception {
    // LegacyChannel is in no channel list, so its parser is called as fetchPrograms would
    List<Program> programs = repository.skylifeParser.parseSchedules(new LegacyChannel() {}, new Channel(100), today);
    assertEquals(Arrays.asList(
        "06:00-08:00 스카이 모닝",
        "08:00-12:00 여행 다큐 재",
        "12:00-14:00 심야 괴담회 19",
        "14:00-20:00 오후의 영화",
        "20:00-23:00 범죄 드라마 재 19",
        "23:00-00:30 스카이 뉴스"),
        show(programs));

    // a day that lists one programme keeps it, though nothing gives it an end
    Field data = ScheduleSiteServer.class.getDeclaredField("schedules");
    // The schedules map is static and reached by reflection. Cutting its skylife list to the first
    // row therefore stays in effect for the rest of the run.
    data.setAccessible(true);
    Map<String, List<String[]>> schedules = (Map<String, List<String[]>>) data.get(null);
    schedules.put("skylife", schedules.get("skylife").subList(0, 1));
    programs = repository.skylifeParser.parseSchedules(new LegacyChannel() {}, new Channel(100), today);
    assertEquals("스카이 모닝", programs.get(0).title);
  }

  @Test
  public void cacheEmptyDayAndFailedSite() {
    List<String> fetched = show(repository.getSchedule(new Channel(2), today, true).programs);
    // Channel 2's seven programs are fetched with the cache allowed. The cached copy is what the
    // check after the server stops relies on.
    assertEquals(7, fetched.size());
    // Six days ahead the server has nothing for channel 1, and the result is an empty list, not an
    // error.
    assertTrue(repository.getSchedule(new Channel(1), today.plusDays(6), true).programs.isEmpty());

    // With the server stopped only the cache remains. true repeats the earlier seven programs,
    // while false needs the site and throws AppException.
    ScheduleSiteServer.stop();
    assertEquals(fetched, show(repository.getSchedule(new Channel(2), today, true).programs));
    assertThrows(AppException.class, () -> repository.getSchedule(new Channel(2), today, false));
  }
}
