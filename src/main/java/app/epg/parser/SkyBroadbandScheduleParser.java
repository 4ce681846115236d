/*
 * Reads one channel's day from a mobile schedule page, fetched by GET with the channel's two keys
 * and the day key, and keeps each list item as an entry. getInstance creates one shared instance
 * on the application context and sets its user agent. fillEntry takes the start time and title
 * from each item, and parseSchedules supplies the end times.
 */
package app.epg.parser;

import android.content.Context;

import app.channel.BaseChannel;
import app.channel.KeyedChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;

public final class SkyBroadbandScheduleParser extends HtmlScheduleParser {
	public static SkyBroadbandScheduleParser instance;
	
	public Context context;
	
	public SkyBroadbandScheduleParser(Context context) {
		this.context = context;
		super.context = context;
	}
	
	public static SkyBroadbandScheduleParser getInstance(Context context) {
		if (instance == null) {
			instance = new SkyBroadbandScheduleParser(context.getApplicationContext());
			((HtmlScheduleParser) instance).context = instance.context;
			instance.initUserAgent();
		}
		return instance;
	}
	
	@Override
	public Elements fetchContent(BaseChannel channel, ScheduleDay day)
			throws IOException {
		KeyedChannel keyedChannel = (KeyedChannel) channel;
		Connection connection = Jsoup.connect(siteUrl("http://m.skbroadband.com/content/realtime/Channel_List.do"));
		connection.data("key_depth1", keyedChannel.primaryKey);
		connection.data("key_depth2", keyedChannel.secondaryKey);
		connection.data("key_depth3", day.formatKey());
		connection.referrer("http://m.skbroadband.com/");
		connection.userAgent(userAgent);
		return connection.get().select("div#uiScheduleTabContent li.list");
	}
	
	@Override
	public void fillEntry(Program program, Element entry) {
		// 시작시간
		// Several time paragraphs are joined with spaces, then trimmed before splitting on the
		// colon.
		String[] partiallyParsedStartTime = entry.select("p.time").text().split(":");
		// For "06:30" the split gives hour "06" and minute "30"; text without a colon leaves one
		// part, so index 1 throws, which parseSchedules wraps in an AppException.
		program.startTime = PlayTime.parse(partiallyParsedStartTime[0], partiallyParsedStartTime[1]);
		
		// 제목 및 방송유형
		String title = entry.select("p.cont, p.tit").first().ownText();
		// The title comes from whichever of p.cont or p.tit appears first in the item, and ownText
		// leaves out text inside its child elements.
		program.title = title;
		// A title ending in "(재)" is marked as a rerun but keeps the suffix.
		if (title.endsWith("(재)")) {
			program.rerun = true;
		}
	}
}
