/*
 * Loads a day's schedule as JSON. fetchContent first requests the chart page for a session cookie,
 * then posts the date with that cookie and returns the "scheduleListIn" node, whose elements
 * parseSchedules passes to fillEntry. getInstance builds one shared instance on the application
 * context and sets its user agent.
 */
package app.epg.parser;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import app.channel.BaseChannel;
import app.channel.LegacyChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.AppUtils;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

public class SkylifeScheduleParser extends JsonScheduleParser {
	/**
	 * Month and day are written without zero padding.
	 */
	public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-M-d").withLocale(Locale.KOREAN);
	
	public static SkylifeScheduleParser instance;
	
	public static SkylifeScheduleParser getInstance(Context context) {
		if (instance == null) {
			instance = new SkylifeScheduleParser();
			instance.context = context.getApplicationContext();
			instance.initUserAgent();
		}
		return instance;
	}
	
	@Override
	public JsonNode fetchContent(BaseChannel channel, ScheduleDay day)
			throws IOException {
		LegacyChannel ch = (LegacyChannel)channel;
		Connection connection = Jsoup.connect(siteUrl("https://www.skylife.co.kr/channel/epglist/channelScheduleListJson.do"));
		Objects.requireNonNull(ch);
		JsonNode node = null;
		connection.data("inFd_channel_id", "");
		connection.data("inairdate", day.date.format(DATE_FORMATTER));
		connection.data("indate_type", "now");
		connection.data("area", "in");
		
		// 세션 쿠키를 얻기 위한 요청
		Connection chartConnection = Jsoup.connect(siteUrl("https://www.skylife.co.kr/channel/epg/channelChart.do"));
		chartConnection.method(Connection.Method.GET);
		// The chart request must finish first so its JSESSIONID can be attached to the schedule
		// POST.
		Connection.Response chartResponse = chartConnection.execute();
		String sessionId = chartResponse.cookie("JSESSIONID");
		connection.cookie("JSESSIONID", sessionId);
		
		connection.referrer("https://www.skylife.co.kr/");
		connection.method(Connection.Method.POST);
		// Without this, jsoup rejects the JSON response because its content type is not HTML or
		// XML.
		connection.ignoreContentType(true);
		Connection.Response response = connection.execute();
		
		// 응답 본문 읽기
		String sc = response.body();
		
		if (!AppUtils.isNullOrEmpty(sc)) {
			JsonNode root = objectMapper.readTree(sc);
			if (root != null) {
				node = root.get("scheduleListIn");
			}
		}
		
		// Null when the body is empty or has no scheduleListIn field, and parseSchedules then
		// returns an empty list.
		return node;
	}
	
	@Override
	public void fillEntry(Program program, JsonNode entry) {
		// 시작시간
		String startTimeText = entry.get("starttime").textValue().substring(8, 12);
		// Characters 8 to 11 of starttime hold hour and minute, so "0630" gives 06:30; a value
		// shorter than 12 characters makes substring throw.
		program.startTime = PlayTime.parse(startTimeText.substring(0, 2), startTimeText.substring(2, 4));
		
		// 제목
		program.title = entry.get("program_name").textValue();
		
		// 재방 유무
		program.rerun = "Y".equalsIgnoreCase(entry.get("rebroad").textValue());
		
		// 시청연령
		program.targetAge = entry.get("grade").asInt(0);
	}
}
