/*
 * Per-channel user settings mapped to short JSON keys: a is id, b is position, c is favourite and
 * d is number. Unknown JSON properties are ignored. Instances sort by position and then by id,
 * while equality and hash use id alone.
 */
package app.channel;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonChannel implements Comparable {

    @JsonProperty("a")
    public int id;

    /**
     * 채널 순서번호
     */
    @JsonProperty("b")
    public int position = 9999;

    /**
     * 즐겨찾기 여부
     */
    @JsonProperty("c")
    public boolean favorite = false;

    /**
     * Not mapped directly; key d goes through getNumber and setNumber.
     */
    public String number;

    @Override
    public int compareTo(Object another) {
        JsonChannel data = (JsonChannel) another;
        // Positions 3 and 5 give -2. Equal positions fall back to id, so ids 10 and 7 give 3. A
        // channel without key b keeps the 9999 default and sorts after lower positions.
        if (position != data.position) {
            return position - data.position;
        } else {
            return id - data.id;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || JsonChannel.class != o.getClass()) return false;
        JsonChannel that = (JsonChannel) o;
        return id == that.id;
    }

    @JsonGetter("d")
    public String getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @JsonSetter("d")
    public void setNumber(String number) {
        // The string "-1" is stored as null, so getNumber then returns null. Any other value,
        // including null, is kept as given.
        if ("-1".equals(number)) {
            this.number = null;
        } else {
            this.number = number;
        }
    }

    @Override
    public String toString() {
        return "JsonChannel{" +
                "id=" + id +
                ", position=" + position +
                ", favorite=" + favorite +
                ", number=" + number +
                '}';
    }

}
