/*
 * Inherits the JSON schedule fetching and parsing, keeping its own static instance and context
 * field.
 */
package app.epg.parser;

import android.content.Context;

public final class SkylifeLegacyScheduleParser extends SkylifeScheduleParser {
	public static SkylifeLegacyScheduleParser instance;
	
	public Context context;
	
	public SkylifeLegacyScheduleParser(Context context) {
		this.context = context;
	}
}
