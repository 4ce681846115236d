/*
 * Wraps a LocalDate as a schedule day that formats to yyyyMMdd keys, builds Korean-locale labels,
 * compares by date alone and can be passed through Android Parcels. parse and formatKey are
 * inverses, so a key written by the cache reads back to an equal day.
 */
package app.tvschedule;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

/**
 * 채널 편성표프로그램에서 스케줄 요일 정보
 */
public class ScheduleDay implements Parcelable {
  public static final DateTimeFormatter ISO_DAY_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd").withLocale(Locale.KOREAN);
  public static final DateTimeFormatter LABEL_FORMAT = DateTimeFormatter.ofPattern("MM-dd (E)").withLocale(Locale.KOREAN);
  public static final DateTimeFormatter TODAY_LABEL_FORMAT = DateTimeFormatter.ofPattern("MM-dd (E, 오늘)").withLocale(Locale.KOREAN);

  public LocalDate date;

  public ScheduleDay(LocalDate date) {
    this.date = date;
  }

  /**
   * Input must match yyyyMMdd; anything else makes the formatter throw a DateTimeParseException.
   */
  public static ScheduleDay parse(String iso) {
    return new ScheduleDay(ISO_DAY_FORMAT.parse(iso, LocalDate::from));
  }

  public static ScheduleDay today() {
    return new ScheduleDay(LocalDate.now());
  }

  /**
   * Compares against the device's current date in the default zone, so both this answer and the
   * label change at midnight.
   */
  public boolean isToday() {
    return LocalDate.now().equals(date);
  }

  public ScheduleDay plusDays(int day) {
    return new ScheduleDay(date.plusDays(day));
  }

  public String getLabel() {
    if (isToday()) {
      // Today's label uses a separate pattern that adds a literal today marker after the weekday.
      return date.format(TODAY_LABEL_FORMAT);
    } else {
      return date.format(LABEL_FORMAT);
    }
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ScheduleDay that = (ScheduleDay) o;

    return date.equals(that.date);
  }

  public String formatKey() {
    return date.format(ISO_DAY_FORMAT);
  }

  @Override public int hashCode() {
    return date.hashCode();
  }

  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("ScheduleDay{");
    sb.append("date=").append(formatKey());
    sb.append('}');
    return sb.toString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The date is written as one Serializable object, and the private Parcel constructor reads it
    // back in that same single step.
    dest.writeSerializable(this.date);
  }

  private ScheduleDay(Parcel in) {
    this.date = (LocalDate) in.readSerializable();
  }

  public static final Creator<ScheduleDay> CREATOR = new Creator<ScheduleDay>() {
    @Override public ScheduleDay createFromParcel(Parcel source) {
      return new ScheduleDay(source);
    }

    @Override public ScheduleDay[] newArray(int size) {
      return new ScheduleDay[size];
    }
  };
}
