/*
 * Models one program reminder that is persisted as JSON under short property keys. It holds the
 * program's channel, title, day key, start time and repeat type, plus its list of alarm triggers.
 * A reminder is built from a Program with one randomly numbered trigger per chosen TriggerType,
 * and it turns each trigger into an epoch-millisecond fire time. It also provides labels and
 * titles for notifications and lists, and converts back to a Program. Equality and hashing use
 * only channel id, day key, start time and repeat type, so a stored reminder can be found again
 * after reloading even if its triggers differ.
 */
package app.alarm;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import app.tvschedule.util.AppUtils;
import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.program.PlayTime;
import app.program.Program;
import app.program.TitlePatterns;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Reminder {

    /**
     * Short Korean weekday name followed by the literal suffix, used for weekly repeat labels.
     */
    public static final DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("E요일").withLocale(Locale.KOREAN);

    @JsonProperty("a1")
    public int channelId;
    @JsonProperty("b1")
    public String title;
    @JsonProperty("b2")
    public String subtitle;
    @JsonProperty("f")
    public RepeatType repeatType;
    @JsonProperty("s")
    public List<AlarmTrigger> triggers;
    @JsonProperty("t1")
    public String dayKey;
    @JsonProperty("t2")
    public PlayTime startTime;
    @JsonProperty("a2")
    public String channelName;
    @JsonProperty("b3")
    public boolean rerun;
    /**
     * Stays 0 unless set; StartMinuteComparator sorts on this value.
     */
    @JsonProperty("z1")
    public long createdTime = 0;
    /**
     * Has no JsonProperty annotation; it is serialised under key a3 through the getter and setter
     * below.
     */
    public String channelNumber;

    public Reminder() {
    }

    /**
     * Copies channel and program fields, then creates one AlarmTrigger per entry in triggerTypes,
     * in order. A duplicate type yields a second trigger with a different id.
     */
    public Reminder(Program program, RepeatType repeatType, List<TriggerType> triggerTypes) {
        final Channel c = program.channel;
        this.channelId = c.id;
        channelName = c.name;
        channelNumber = c.number;
        this.title = program.title;
        this.subtitle = program.subtitle;
        rerun = program.rerun;
        dayKey = program.day.formatKey();
        startTime = program.startTime;
        
        this.repeatType = repeatType;
        List<AlarmTrigger> triggers = new ArrayList<>();

        for (TriggerType tt : triggerTypes) {
            AlarmTrigger t = new AlarmTrigger();
            int alarmId = new Random().nextInt();
            // A zero draw is not used as the id; AlarmTrigger.generateId() supplies one instead.
            if (alarmId == 0) {
                // 희박한 확률이다.
                alarmId = AlarmTrigger.generateId();
            }
            t.id = alarmId;
            t.triggerType = tt;
            triggers.add(t);
        }
        this.triggers = triggers;
    }

    /**
     * Builds the fire time in the default time zone from the day key and start time. The date
     * fields are set first, and the time fields are all overwritten below.
     */
    public long computeTriggerTime(AlarmTrigger trigger) {
        final ScheduleDay day = ScheduleDay.parse(dayKey);
        final Calendar cal = Calendar.getInstance();
        final LocalDate d = day.date;
        cal.set(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());

        // Hours of 24 and above belong to the next calendar day, so a start of 25:30 on day D
        // becomes 01:30 on D+1.
        if (startTime.hour > 23) {
            cal.add(Calendar.DATE, 1);
            cal.set(Calendar.HOUR_OF_DAY, startTime.hour - 24);
        }
        else {
            cal.set(Calendar.HOUR_OF_DAY, startTime.hour);
        }
        cal.set(Calendar.MINUTE, startTime.minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        
        // Subtracts the lead time, so a 10-minute trigger for 20:00 fires at 19:50.
        cal.add(Calendar.MINUTE, trigger.triggerType.beforeMinutes * -1);
        return cal.getTimeInMillis();
    }

    @JsonGetter("a3")
    public String getChannelNumber() {
        return channelNumber;
    }

    @JsonSetter("a3")
    public void setChannelNumber(final String v) {
        // A stored "-1" is read back as no channel number (null); any other value, null included,
        // is kept as it is.
        if ("-1".equals(v)) {
            channelNumber = null;
        } else {
            channelNumber = v;
        }
    }

    @JsonIgnore
    public List<TriggerType> getTriggerTypes() {
        List<TriggerType> ret = new ArrayList<>();

        for (AlarmTrigger t : triggers) {
            ret.add(t.triggerType);
        }
        return ret;
    }

    public AlarmTrigger findTrigger(int triggerId) {
        // Returns the first trigger with this id, or null when none matches.
        for (AlarmTrigger t : triggers) {
            if (t.id == triggerId) {
                return t;
            }
        }
        return null;
    }

    @JsonIgnore
    public String getDisplayTitle() {
        if (AppUtils.isNotEmpty(channelNumber)) {
            return channelName + " (" + channelNumber + ")";
        }
        return channelName;
    }

    @JsonIgnore
    public String getRepeatLabel() {
        // ONCE shows the day label and time, DAILY only the time, and WEEKLY the weekday and time.
        // Any other repeat type gives an empty string.
        switch (repeatType) {
            case ONCE:
                return ScheduleDay.parse(dayKey).getLabel() + " " + startTime.toTimeString(true);
            case DAILY:
                return startTime.toTimeString(true);
            case WEEKLY:
                return ScheduleDay.parse(dayKey).date.format(dayFormatter) + " " + startTime.toTimeString(true);
        }
        return "";
    }

    @JsonIgnore
    public String getTitleWithRerun(boolean rerun) {
        String prefix = "";

        // The rerun marker is added only when both the argument and the reminder's own rerun flag
        // are true.
        if (rerun && this.rerun) {
            prefix += "[재] ";
        }
        // For any repeat type other than ONCE, every match of TitlePatterns.episodePattern is
        // removed from the title; one-time reminders keep the full title.
        final String datelessTitle = repeatType == RepeatType.ONCE ? title : TitlePatterns.episodePattern
                .matcher(title).replaceAll("");

        return prefix + datelessTitle;
    }

    public boolean hasTriggers() {
        return !AppUtils.isNullOrEmptyCollection(triggers);
    }

    /**
     * Rebuilds a Program whose Channel carries only id, name and number. End time and other
     * Program fields are not set here.
     */
    public Program toProgram() {
        final Channel c = new Channel(channelId);
        c.name = channelName;
        c.number = channelNumber;

        final Program p = new Program(c, ScheduleDay.parse(dayKey));
        p.title = title;
        p.subtitle = subtitle;
        p.rerun = rerun;
        p.startTime = startTime;
        return p;
    }

    /**
     * Matches equals by using exactly channelId, dayKey, startTime and repeatType; all three
     * objects must be non-null here.
     */
    @Override
    public int hashCode() {
        int result = channelId;
        result = 31 * result + dayKey.hashCode();
        result = 31 * result + startTime.hashCode();
        result = 31 * result + repeatType.hashCode();
        return result;
    }

    /**
     * Title, triggers and channel name are ignored, so two reminders for the same slot and repeat
     * type are equal. AlarmNotifier relies on this to find the stored copy after reloading.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Reminder.class != o.getClass()) return false;

        Reminder reminder = (Reminder) o;

        if (channelId != reminder.channelId) return false;
        if (!dayKey.equals(reminder.dayKey)) return false;
        if (!startTime.equals(reminder.startTime)) return false;
        if (repeatType != reminder.repeatType) return false;
        return true;
    }
}
