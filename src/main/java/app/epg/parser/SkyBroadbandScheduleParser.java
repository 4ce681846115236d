package app.epg.parser;

import android.content.Context;

import app.channel.Channel2;
import app.channel.KeyedChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import e.b.a.h.a_2;
import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;

public final class SkyBroadbandScheduleParser extends HtmlScheduleParser {
	public static SkyBroadbandScheduleParser instance;
	
	public Context context;
	
	public SkyBroadbandScheduleParser(Context context) {
		this.context = context;
	}
	
	@Override
	public Elements fetchContent(Channel2 channel, ScheduleDay day)
			throws IOException {
		// Uses a GET with both channel keys and the day key as query parameters.
		KeyedChannel keyedChannel = (KeyedChannel) channel;
		HttpConnection connection = (HttpConnection) a_2.d("http://m.skbroadband.com/content/realtime/Channel_List.do");
		connection.a("key_depth1", keyedChannel.primaryKey);
		connection.a("key_depth2", keyedChannel.secondaryKey);
		connection.a("key_depth3", day.formatKey());
		connection.d("http://m.skbroadband.com/");
		connection.e(userAgent);
		((HttpConnection.Base) connection.a).g(Connection.Method.GET);
		connection.c();
		return ((HttpConnection.Response) connection.b).k().N("div#uiScheduleTabContent li.list");
	}
	
	@Override
	public void fillEntry(Program program, Element entry) {
		// 시작시간
		ArrayList<Element> startTimeElems = entry.N("p.time");
		StringBuilder startTimeText = StringUtil.a();
		
		// Several time paragraphs are joined with spaces, then trimmed before splitting on the
		// colon.
		for (Element startTimeElem : startTimeElems) {
			if (startTimeText.length() != 0) startTimeText.append(" ");
			
			startTimeText.append(startTimeElem.O());
		}
		String[] partiallyParsedStartTime = StringUtil.f(startTimeText).split(":");
		program.startTime = PlayTime.parse(partiallyParsedStartTime[0], partiallyParsedStartTime[1]);
		
		// 제목 및 방송유형
		String title = entry.N("p.cont, p.tit").e().K();
		program.title = title;
		// A title ending in "(재)" is marked reserved but keeps the suffix.
		if (title.endsWith("(재)")) {
			program.reserved = true;
		}
	}
}
