/*
 * Gives typed access to the private "MyPrefs" settings file. Each getter returns a field handle
 * bound to one key and to the default that is reported while nothing is stored. The keys cover the
 * carrier, the channel list, alarm options and sort order, table type, title font size, web page,
 * and two boolean switches.
 */
package app.settings2;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

import java.util.Arrays;
import java.util.HashSet;

public final class MyPreferences extends SharedPreferencesHelper {
    public MyPreferences(Context context) {
        // Every accessor below reads from and writes to the private "MyPrefs" file through the
        // inherited field helpers.
        super(context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE));
    }

    public StringPrefField getCarrier() {
        return stringField("carrier", "NONE");
    }

    public StringSetPrefField getAlarmOptions() {
        // A new mutable HashSet holding SOUND and VIBRATE is built as the default on every call,
        // so callers never share one default set.
        StringSetPrefField alarmOptions = stringSetField("alarm_options", new HashSet<>(Arrays.asList("SOUND", "VIBRATE")));
        return alarmOptions;
    }

    public BooleanPrefField getUseCache() {
        // Caching reads as on until false is stored.
        return booleanField("use_cache", Boolean.TRUE);
    }

    public StringPrefField getAlarmSortType() {
        return stringField("alarm_sort_type", "CREATED_TIME");
    }

    public StringPrefField getChannels() {
        return stringField("channels", "");
    }

    public StringPrefField getScheduleTableType() {
        return stringField("schedule_table_type", "TYPE1");
    }

    public StringPrefField getProgramTitleFontSize() {
        // The default "NORMAL" equals the name of the FontSize constant NORMAL, so the stored text
        // can be matched against FontSize names.
        return stringField("program_title_font_size", "NORMAL");
    }

    public StringPrefField getProgramWebpage() {
        return stringField("program_webpage", "NAVER");
    }

    public BooleanPrefField getShowFavoritesCategory() {
        return booleanField("show_favorites_category", Boolean.TRUE);
    }
}
