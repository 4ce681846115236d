/*
 * Fetches a channel's day through fetchContent and hands each entry to parseEntry, which by
 * default makes one Program and lets fillEntry fill it in. It then links and prunes the list: end
 * times come from the next program's start before out-of-range entries are removed. context must
 * be set before initUserAgent or siteUrl runs.
 */
package app.epg.parser;

import android.content.Context;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;

import app.channel.Channel;
import app.channel.BaseChannel;
import app.error.AppException;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ScheduleParser <C extends Iterable<E>, E> {
	public Context context;
	public String userAgent;
	
	public abstract C fetchContent(BaseChannel channel, ScheduleDay day) throws IOException;
	public abstract void fillEntry(Program program, E entry);
	
	public void initUserAgent() {
		try {
			// Falls back to a fixed mobile browser string when the platform call throws
			// AndroidRuntimeException.
			userAgent = WebSettings.getDefaultUserAgent(context.getApplicationContext());
		}
		catch (AndroidRuntimeException ex) {
			userAgent = "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.139 Mobile Safari/537.36";
		}
	}
	
	/** The "MyPrefs" key epg_server, when set, replaces the scheme+host of the site's url. */
	public String siteUrl(String url) {
		String server = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("epg_server", null);
		// The pattern covers the scheme and host up to the first slash, so the path and query of
		// url are kept; with no stored value, url is returned unchanged.
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}
	
	public List<Program> parseSchedules(BaseChannel channel, Channel superChannel, ScheduleDay day) {
		C content;
		
		try {
			content = fetchContent(channel, day);
		}
		catch (Exception ex) {
			throw new AppException("프로그램 목록 파싱 에러 : " + superChannel + ", " + day, ex);
		}
		
		if (content == null) return new ArrayList<>();
		
		List<Program> programs = new ArrayList<>();
		
		for (E entry : content) {
			try {
				parseEntry(entry, superChannel, day, programs);
			}
			catch (Exception ex) {
				throw new AppException("프로그램 상세정보 파싱 에러 : " + superChannel + ", " + day, ex);
			}
		}
		
		if (!AppUtils.isNullOrEmptyCollection(programs)) {
			Program lastProgram = null;
			for (Program program : programs) {
				if (lastProgram != null) {
					// Each program ends where the next one begins, and the last keeps whatever
					// endTime it had. End times are set before the removals below, so they follow
					// the unfiltered order.
					lastProgram.endTime = new PlayTime(program.startTime.hour, program.startTime.minute);
				}
				
				lastProgram = program;
			}
			
			Iterator<Program> itr = programs.iterator();
			while (itr.hasNext()) {
				PlayTime startTime = itr.next().startTime;
				if (startTime != null && startTime.hour >= 24) {
					itr.remove();
				}
			}
			
			// 비정상 파싱값 보정
			Program program0 = programs.isEmpty() ? null : programs.get(0);
			// For example, a first entry starting at 23:50 followed by one at 06:00 gets end 06:00
			// and is dropped when compareTo ranks its start later.
			if (program0 != null && program0.endTime != null && program0.startTime.compareTo(program0.endTime) > 0) {
				programs.remove(0);
			}
			
			int lastIdx = programs.size() - 1;
			// Only the final entry is checked: if it starts in hour 0, after the rest of the day,
			// it is removed.
			if (lastIdx >= 0 && programs.get(lastIdx).startTime.hour == 0) {
				programs.remove(lastIdx);
			}
		}
		
		return programs;
	}
	
	public void parseEntry(E entry, Channel superChannel, ScheduleDay day, List<Program> programs) {
		Program program = new Program(superChannel, day);
		fillEntry(program, entry);
		programs.add(program);
	}
}
