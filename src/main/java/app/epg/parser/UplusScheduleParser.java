/*
 * Posts a channel code and day key to the site and keeps each row of its schedule table as an
 * entry. fillEntry reads the start time, cleans the title and flags reruns, empty slots and adult
 * ratings, while parseSchedules supplies the end times. getInstance creates one shared instance on
 * the application context and sets its user agent.
 */
package app.epg.parser;

import android.content.Context;

import app.channel.BaseChannel;
import app.channel.CodedChannel;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;

public final class UplusScheduleParser extends HtmlScheduleParser {
	public static UplusScheduleParser instance;
	
	public Context context;
	
	public UplusScheduleParser(Context context) {
		this.context = context;
		super.context = context;
	}
	
	public static UplusScheduleParser getInstance(Context context) {
		if (instance == null) {
			instance = new UplusScheduleParser(context.getApplicationContext());
			((HtmlScheduleParser) instance).context = instance.context;
			instance.initUserAgent();
		}
		return instance;
	}
	
	@Override
	public Elements fetchContent(BaseChannel channel, ScheduleDay day)
			throws IOException {
		CodedChannel codedChannel = (CodedChannel) channel;
		Connection connection = Jsoup.connect(siteUrl("https://www.uplus.co.kr/css/chgi/chgi/RetrieveTvSchedule.hpi"));
		connection.data("chnlCd", codedChannel.channelCode);
		connection.data("evntCmpYmd", day.formatKey());
		connection.referrer("https://www.uplus.co.kr");
		connection.userAgent(userAgent);
		return connection.post().select("div.tblType tbody tr");
	}
	
	@Override
	public void fillEntry(Program program, Element entry) {
		// 시작시간
		String startTimeText = entry.select("td.txtC").first().text();
		String[] partiallyParsedStartTime = startTimeText.split(":");
		// For "21:40" the split yields hour "21" and minute "40".
		program.startTime = PlayTime.parse(partiallyParsedStartTime[0], partiallyParsedStartTime[1]);
		
		// 제목
		program.title = extractProgramName(entry);
		
		// 재방 유무 겸 제목 정리
		if (program.title.contains("<재>")) {
			program.rerun = true;
			// Removing the marker can leave spaces at the edges, hence the trim.
			program.title = program.title.replace("<재>", "").trim();
		}
		
		// A "방송없음" slot is kept with an empty title and noBroadcast set.
		if (program.title.equalsIgnoreCase("방송없음")) {
			program.noBroadcast = true;
			program.title = "";
		}
		
		// 19금 유무
		if (!entry.select("td.txtL > span.tagGroup > span:containsOwn(19)").isEmpty()) {
			// Set only when a tag span's own text contains 19. The row still has its tag spans
			// because extractProgramName works on a clone.
			program.targetAge = 19;
		}
	}
	
	public final String extractProgramName(Element entry) {
		// Cloning keeps the row intact: removing the tag spans from the live cell would hide the
		// 19 tag that fillEntry checks later.
		Element titleElem = entry.select("td.txtL").first().clone();
		
		Elements programInfoTagElems = titleElem.select("span.tagGroup");
		if (!programInfoTagElems.isEmpty()) programInfoTagElems.remove();
		
		String title = titleElem.html().replaceAll("\n", "");
		if (title.contains("</")) {
			title = title.replaceAll("</[^>]*>", "");
		}
		return title.trim();
	}
}
