package app.epg.parser;

import android.content.Context;

import app.channel.Channel2;
import app.channel.CodedChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import e.b.a.h.a_2;
import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;

public final class UplusScheduleParser extends HtmlScheduleParser {
	public static UplusScheduleParser instance;
	
	public Context context;
	
	public UplusScheduleParser(Context context) {
		this.context = context;
	}
	
	@Override
	public Elements fetchContent(Channel2 channel, ScheduleDay day)
			throws IOException {
		// The channel must be a CodedChannel; any other type fails the cast and becomes an
		// AppException.
		CodedChannel codedChannel = (CodedChannel) channel;
		HttpConnection connection = (HttpConnection) a_2.d("https://www.uplus.co.kr/css/chgi/chgi/RetrieveTvSchedule.hpi");
		connection.a("chnlCd", codedChannel.channelCode);
		connection.a("evntCmpYmd", day.formatKey());
		connection.d("https://www.uplus.co.kr");
		connection.e(userAgent);
		((HttpConnection.Base) connection.a).g(Connection.Method.POST);
		connection.c();
		return ((HttpConnection.Response) connection.b).k().N("div.tblType tbody tr");
	}
	
	@Override
	public void fillEntry(Program program, Element entry) {
		// 시작시간
		String startTimeText = entry.N("td.txtC").e().O();
		// Expects "HH:mm"; text without a colon throws on the second index.
		String[] partiallyParsedStartTime = startTimeText.split(":");
		program.startTime = PlayTime.parse(partiallyParsedStartTime[0], partiallyParsedStartTime[1]);
		
		// 제목
		program.title = extractProgramName(entry);
		
		// 재방 유무 겸 제목 정리
		if (program.title.contains("<재>")) {
			program.reserved = true;
			program.title = program.title.replace("<재>", "").trim();
		}
		
		// A "방송없음" slot is kept with an empty title and highlighted set.
		if (program.title.equalsIgnoreCase("방송없음")) {
			program.highlighted = true;
			program.title = "";
		}
		
		// 19금 유무
		if (!entry.N("td.txtL > span.tagGroup > span:containsOwn(19)").isEmpty()) {
			program.sequence = 19;
		}
	}
	
	public final String extractProgramName(Element entry) {
		Element titleElem = entry.N("td.txtL").e();
		
		// Tag spans are removed before reading the title so their labels stay out of it.
		Elements programInfoTagElems = titleElem.N("span.tagGroup");
		if (!programInfoTagElems.isEmpty()) programInfoTagElems.f();
		
		String title = titleElem.I().replaceAll("\n", "");
		if (title.contains("</")) {
			title = title.replaceAll("</[^>]*>", "");
		}
		return title.trim();
	}
}
