/*
 * One scheduled alarm of a reminder, stored in JSON under the short keys a and b; unknown keys are
 * skipped on read.
 */
package app.alarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Random;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmTrigger {
    @JsonProperty("a")
    public int id;
    @JsonProperty("b")
    public TriggerType triggerType; // 트리거가 몇분전 용도로 사용됨

    /**
     * Draws again until the value is nonzero, because AlarmReceiver ignores a broadcast whose id
     * is 0; the id also serves as the PendingIntent request code.
     */
    public static int generateId() {
        int newId = new Random().nextInt();
        return (newId != 0) ? newId : generateId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AlarmTrigger.class != o.getClass()) return false;

        AlarmTrigger that = (AlarmTrigger) o;

        if (id != that.id) return false;
        return triggerType == that.triggerType;
    }

    /**
     * Matches equals: both id and triggerType take part.
     */
    @Override
    public int hashCode() {
        int result = id * 31;
        return triggerType.hashCode() + result;
    }

    @Override
    public String toString() {
        return "AlarmTrigger{" +
                "id=" + id +
                ", triggerType=" + triggerType +
                '}';
    }
}
