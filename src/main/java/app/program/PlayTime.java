/*
 * Hour-and-minute time read from JSON keys h and m, passed through Parcels, and compared first by
 * hour and then by minute. Hours are not limited to 0–23. toTimeString can take 24 off hours of 24
 * and above, and toMinutes counts the minutes from hour zero.
 */
package app.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.threeten.bp.LocalTime;

import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayTime implements Parcelable, Comparable<PlayTime> {

    /**
     * 시
     */
    @JsonProperty("h")
    public int hour;

    /**
     * 분
     */
    @JsonProperty("m")
    public int minute;

    public PlayTime() {
    }

    public PlayTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * LocalTime.now uses the system default time zone, and seconds are dropped.
     */
    public static PlayTime now() {
        LocalTime time = LocalTime.now();
        return new PlayTime(time.getHour(), time.getMinute());
    }

    public static PlayTime parse(String hour, String minute) {
        // Throws NumberFormatException on non-numeric text. The values are not range-checked.
        int h = Integer.parseInt(hour);
        int m = Integer.parseInt(minute);
        return new PlayTime(h, m);
    }

    @Override
    public int compareTo(PlayTime another) {
        if (hour == another.hour) {
            // Example: 10:05 against 10:20 gives -15. 11:00 against 10:59 gives 1, because only
            // the hours are compared when they differ.
            return minute - another.minute;
        } else {
            return hour - another.hour;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new instance directly instead of calling Object.clone, so the declared
        // exception is never thrown here.
        return new PlayTime(hour, minute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PlayTime.class != o.getClass()) return false;

        PlayTime playTime = (PlayTime) o;
        return hour == playTime.hour && minute == playTime.minute;
    }

    public static String formatTwoDigits(int timeDigit) {
        // Pads to at least two digits: 7 becomes "07" and 123 stays "123".
        return String.format(Locale.KOREA, "%02d", timeDigit);
    }

    public String toTimeString(boolean allow24OverHour) {
        // With allow24OverHour false, 25:05 prints as "01:05"; with true it stays "25:05". Only 24
        // is subtracted, so hour 49 prints as 25.
        int timeHour = !allow24OverHour && hour >= 24 ? hour - 24 : hour;
        return formatTwoDigits(timeHour) + ":" + formatTwoDigits(minute);
    }

    @Override
    public int hashCode() {
        int result = hour;
        // Uses the same two fields as equals, so equal times hash alike.
        result = 31 * result + minute;
        return result;
    }

    /**
     * 시간을 분으로 변환
     * @return 분
     */
    public int toMinutes() {
        // Example: 25:05 gives 25 * 60 + 5 = 1505.
        return hour * 60 + minute;
    }

    @Override
    public String toString() {
        return "PlayTime{" +
                "hour=" + hour +
                ", minute=" + minute +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, hour then minute, must match the Parcel constructor below.
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
    }

    protected PlayTime(Parcel in) {
        this.hour = in.readInt();
        this.minute = in.readInt();
    }

    public static final Parcelable.Creator<PlayTime> CREATOR = new Parcelable.Creator<PlayTime>() {
        @Override
        public PlayTime createFromParcel(Parcel source) {
            return new PlayTime(source);
        }

        @Override
        public PlayTime[] newArray(int size) {
            return new PlayTime[size];
        }
    };
}
