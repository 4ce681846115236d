/*
 * Broadcast program entry read from short JSON keys and tied to a Channel and a ScheduleDay,
 * neither of which is read from JSON. getDisplayTitle and getDuration derive the shown text and
 * the length in minutes. Equality and hash use channel id, day and start time, so all three must
 * be set before programs are compared or put in hash collections. Writing to and reading from a
 * Parcel share one fixed field order.
 */
package app.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import app.channel.Channel;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.AppUtils;

/**
 * 프로그램 정보
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Program implements Parcelable {

    /**
     * 제목
     */
    @JsonProperty("a1")
    public String title;

    /**
     * 부제목
     */
    @JsonProperty("a2")
    public String subtitle;

    /**
     * 시작 시간
     */
    @JsonProperty("b1")
    public PlayTime startTime;

    /**
     * 종료 시간
     */
    @JsonProperty("b2")
    public PlayTime endTime;

    /**
     * 재방송 여부
     */
    @JsonProperty("d")
    public boolean rerun;

    @JsonProperty("e")
    public boolean live;

    @JsonProperty("f")
    public int targetAge;

    @JsonProperty("g")
    public boolean noBroadcast;

    /**
     * Not read from JSON. It is set by the two-argument constructor or by the caller.
     */
    @JsonIgnore
    public Channel channel;

    @JsonIgnore
    public ScheduleDay day;

    @JsonIgnore
    public boolean onAir;

    public Program() {
    }

    public Program(Channel channel, ScheduleDay day) {
        this.channel = channel;
        this.day = day;
    }

    /**
     * A noBroadcast program always shows the fixed "no broadcast" text.
     */
    @JsonIgnore
    public String getDisplayTitle() {
        if (noBroadcast) return "방송없음";
        String title = this.title;
        String subtitle = this.subtitle;
        // A null or empty subtitle leaves the title on its own. Otherwise, for example, "News" and
        // "Part 2" give "News Part 2".
        if (AppUtils.isNullOrEmpty(subtitle)) {
            return title;
        } else {
            return title + " " + subtitle;
        }
    }

    @JsonIgnore
    public int getDuration() {
        // A missing end time gives 0, and startTime must be non-null whenever endTime is set.
        // Example: 23:30 to 25:10 gives 1510 - 1410 = 100 minutes.
        if (endTime == null) return 0;
        return endTime.toMinutes() - startTime.toMinutes();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a Program and an EmptyProgram for the same slot are
        // not equal.
        if (o == null || getClass() != o.getClass()) return false;

        Program other = (Program) o;

        // channel, day and startTime must be non-null on both sides, or a NullPointerException is
        // thrown.
        if (channel.id != other.channel.id) return false;
        if (!day.equals(other.day)) return false;
        return startTime.equals(other.startTime);
    }

    @Override
    public int hashCode() {
        // Combines the same three values as equals, so equal programs hash alike.
        int result = startTime.hashCode();
        result = 31 * result + channel.id;
        result = 31 * result + day.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor exactly; targetAge and onAir are not written
     * and come back as 0 and false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.startTime, flags);
        dest.writeParcelable(this.endTime, flags);
        dest.writeInt(this.live ? 1 : 0);
        dest.writeInt(this.rerun ? 1 : 0);
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.day, flags);
        dest.writeInt(this.noBroadcast ? 1 : 0);
    }

    /**
     * Reads the booleans back from ints in the order they were written, live before rerun. channel
     * and day are unpacked with their own class loaders.
     */
    Program(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.startTime = in.readParcelable(PlayTime.class.getClassLoader());
        this.endTime = in.readParcelable(PlayTime.class.getClassLoader());
        this.live = in.readInt() != 0;
        this.rerun = in.readInt() != 0;
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.day = in.readParcelable(ScheduleDay.class.getClassLoader());
        this.noBroadcast = in.readInt() != 0;
    }

    /**
     * Required by Parcelable. It rebuilds a Program through the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel source) {
            return new Program(source);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

}
