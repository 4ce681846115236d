package app.epg.parser;

import com.fasterxml.jackson.databind.JsonNode;

import app.channel.Channel2;
import app.channel.LegacyChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.AppUtils;
import e.b.a.h.a_2;
import org.jsoup.Connection;
import org.jsoup.UncheckedIOException;
import org.jsoup.helper.DataUtil;
import org.jsoup.helper.HttpConnection;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Objects;

public class SkylifeScheduleParser extends JsonScheduleParser {
	/**
	 * Non-padded date form, e.g. 2024-3-5 rather than 2024-03-05.
	 */
	public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.b("yyyy-M-d").e(Locale.KOREAN);
	
	@Override
	public JsonNode fetchContent(Channel2 channel, ScheduleDay day)
			throws IOException {
		LegacyChannel ch = (LegacyChannel)channel;
		HttpConnection connection = (HttpConnection) a_2.d("https://www.skylife.co.kr/channel/epglist/channelScheduleListJson.do");
		Objects.requireNonNull(ch);
		JsonNode node = null;
		// The channel id is sent empty, so the response covers all channels for the day.
		connection.a("inFd_channel_id", (String) null);
		connection.a("inairdate", day.date.y(DATE_FORMATTER));
		connection.a("indate_type", "now");
		connection.a("area", "in");
		
		// 세션 쿠키를 얻기 위한 요청
		HttpConnection chartConnection = (HttpConnection) a_2.d("https://www.skylife.co.kr/channel/epg/channelChart.do");
		((HttpConnection.Base) chartConnection.a).g(Connection.Method.GET);
		HttpConnection.Base chartResponse = (HttpConnection.Base) chartConnection.c();
		Objects.requireNonNull(chartResponse);
		a_2.r("JSESSIONID", "Cookie name must not be empty");
		String sessionId = (String) chartResponse.d_4.get("JSESSIONID");
		((HttpConnection.Base) connection.a).b("JSESSIONID", sessionId);
		
		connection.d("https://www.skylife.co.kr/");
		((HttpConnection.Base) connection.a).g(Connection.Method.POST);
		((HttpConnection.Request) connection.a).j = true;
		HttpConnection.Response response = (HttpConnection.Response) connection.c();
		
		// 응답 본문 읽기
		a_2.m(response.k,
				"Request must be executed (with .execute(), .get(), or .post() before getting response body");
		// Reads the body once into a buffer; it is rewound after decoding so later reads see the
		// whole body.
		if (response.f == null) {
			a_2.k(response.l, "Request has already been read (with .parse())");
			try {
				response.f = DataUtil.c(response.g, ((HttpConnection.Request) response.n).f);
			}
			catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}
			finally {
				response.l = true;
				response.l();
			}
		}
		String charset = response.i;
		String sc;
		// Decodes as UTF-8 when the response names no charset.
		if (charset == null) {
			sc = Charset.forName("UTF-8").decode(response.f).toString();
		}
		else {
			sc = Charset.forName(charset).decode(response.f).toString();
		}
		response.f.rewind();
		
		// An empty body or a missing "scheduleListIn" key returns null, which the base turns into
		// an empty list.
		if (!AppUtils.isNullOrEmpty(sc)) {
			JsonNode root = objectMapper.readTree(sc);
			if (root != null) {
				node = root.get("scheduleListIn");
			}
		}
		
		return node;
	}
	
	@Override
	public void fillEntry(Program program, JsonNode entry) {
		// 시작시간
		String startTimeText = entry.get("starttime").textValue().substring(8, 12);
		program.startTime = PlayTime.parse(startTimeText.substring(0, 2), startTimeText.substring(2, 4));
		
		// 제목
		program.title = entry.get("program_name").textValue();
		
		// 재방 유무
		program.reserved = "Y".equalsIgnoreCase(entry.get("rebroad").textValue());
		
		// 시청연령
		program.sequence = entry.get("grade").asInt(0);
	}
}
