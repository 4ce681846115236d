package app.epg.parser;

import android.content.Context;

import app.channel.Channel;
import app.channel.Channel2;
import app.channel.ServiceChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import e.b.a.h.a_2;
import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.List;

/**
 * Each table row holds one hour cell and several minute lines, so one row yields several programs.
 */
public final class KtTvScheduleParser extends HtmlScheduleParser {
	public static KtTvScheduleParser instance;
	
	public Context context;
	
	public KtTvScheduleParser(Context context) {
		this.context = context;
	}
	
	@Override
	public Elements fetchContent(Channel2 channel, ScheduleDay day)
			throws IOException{
		ServiceChannel ch = (ServiceChannel)channel;
		// POSTs the channel's service number and the day key with a referer to the schedule page.
		HttpConnection connection = (HttpConnection) a_2.d("https://tv.kt.com/tv/channel/pSchedule.asp");
		connection.a("service_ch_no", ch.serviceNumber);
		connection.a("ch_type", "1");
		connection.a("view_type", "1");
		connection.a("seldate", day.formatKey());
		connection.d("https://tv.kt.com/");
		connection.e(userAgent);
		((HttpConnection.Base) connection.a).g(Connection.Method.POST);
		connection.c();
		return ((HttpConnection.Response) connection.b).k().N("table.tb_schedule > tbody > tr");
	}
	
	@Override
	public void parseEntry(Element entry, Channel superChannel, ScheduleDay day, List<Program> programs) {
		String startTimeText = entry.N("td.time").e().O();
		// The second time cell lists one p per program in the hour; titleElems is indexed in step
		// with it, so both must have the same count.
		Elements endChannelElems = entry.N("td.time").get(1).N("p");
		Elements titleElems = entry.N("td.program > p");
		
		// 첫 time 칸은 시, 둘째 time 칸의 각 p 는 분
		for (int i = 0; i < endChannelElems.size(); i++) {
			String endTimeText = endChannelElems.get(i).K();
			
			Program program = new Program(superChannel, day);
			program.title = extractProgramName(titleElems.get(i));
			// Start hour comes from the first time cell and minute from the matching p.
			program.startTime = PlayTime.parse(startTimeText, endTimeText);
			programs.add(program);
		}
	}
	
	public final String extractProgramName(Element titleElem) {
		// 강조 태그 제거
		titleElem.N("strong").f();
		titleElem.N("b").f();
		
		// Unescapes the encoded ampersand and percent forms seen in titles, e.g. "%26amp;" becomes
		// "&".
		String title = titleElem.I().replaceAll("\n", "").replaceAll("%26amp;", "&").replaceAll("%25", "%");
		if (title.contains("</")) {
			title = title.replaceAll("</[^>]*>", "");
		}
		return title.trim();
	}
	
	/**
	 * Unused here because parseEntry is overridden.
	 */
	@Override
	public void fillEntry(Program program, Element entry) {
	}
}
