/*
 * Turns one channel's day of schedule into programs by posting the channel number and day key to
 * the site and reading the rows of its schedule table. getInstance creates one shared instance on
 * the application context and sets its user agent before first use. Each row holds one hour and
 * several minutes, so parseEntry emits one program per minute, and parseSchedules later fills in
 * the end times.
 */
package app.epg.parser;

import android.content.Context;

import app.channel.Channel;
import app.channel.BaseChannel;
import app.channel.ServiceChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.List;

public final class KtTvScheduleParser extends HtmlScheduleParser {
	public static KtTvScheduleParser instance;
	
	/**
	 * Hides ScheduleParser.context; the constructor also sets the inherited field, which siteUrl
	 * and initUserAgent read.
	 */
	public Context context;
	
	public KtTvScheduleParser(Context context) {
		this.context = context;
		super.context = context;
	}
	
	public static KtTvScheduleParser getInstance(Context context) {
		if (instance == null) {
			instance = new KtTvScheduleParser(context.getApplicationContext());
			((HtmlScheduleParser) instance).context = instance.context;
			instance.initUserAgent();
		}
		return instance;
	}
	
	@Override
	public Elements fetchContent(BaseChannel channel, ScheduleDay day)
			throws IOException{
		ServiceChannel ch = (ServiceChannel)channel;
		Connection connection = Jsoup.connect(siteUrl("https://tv.kt.com/tv/channel/pSchedule.asp"));
		connection.data("service_ch_no", ch.serviceNumber);
		connection.data("ch_type", "1");
		connection.data("view_type", "1");
		connection.data("seldate", day.formatKey());
		connection.referrer("https://tv.kt.com/");
		connection.userAgent(userAgent);
		return connection.post().select("table.tb_schedule > tbody > tr");
	}
	
	@Override
	public void parseEntry(Element entry, Channel superChannel, ScheduleDay day, List<Program> programs) {
		// The i-th minute is paired with the i-th title paragraph: a row with hour "06", minutes
		// "00" and "30" and two titles yields programs at 06:00 and 06:30. A missing title makes
		// get(i) throw, which parseSchedules wraps in an AppException.
		String startTimeText = entry.select("td.time").first().text();
		Elements endChannelElems = entry.select("td.time").get(1).select("p");
		Elements titleElems = entry.select("td.program > p");
		
		// 첫 time 칸은 시, 둘째 time 칸의 각 p 는 분
		for (int i = 0; i < endChannelElems.size(); i++) {
			String endTimeText = endChannelElems.get(i).ownText();
			
			Program program = new Program(superChannel, day);
			program.title = extractProgramName(titleElems.get(i));
			program.startTime = PlayTime.parse(startTimeText, endTimeText);
			programs.add(program);
		}
	}
	
	public final String extractProgramName(Element titleElem) {
		// 강조 태그 제거
		titleElem.select("strong").remove();
		titleElem.select("b").remove();
		
		// The strong and b removals above edit the row element itself; html() returns markup, so
		// only the two percent-escaped sequences are decoded and closing tags are cut.
		String title = titleElem.html().replaceAll("\n", "").replaceAll("%26amp;", "&").replaceAll("%25", "%");
		if (title.contains("</")) {
			title = title.replaceAll("</[^>]*>", "");
		}
		return title.trim();
	}
	
	/**
	 * Left empty because parseEntry is overridden, and the base parseEntry is the only caller of
	 * this hook.
	 */
	@Override
	public void fillEntry(Program program, Element entry) {
	}
}
