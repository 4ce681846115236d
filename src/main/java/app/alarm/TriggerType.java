/*
 * Offsets in minutes by which an alarm fires ahead, from 0 for ON_TIME to 60, each with a Korean
 * label.
 */
package app.alarm;

public enum TriggerType {
    ON_TIME("정각", 0),
    BEFORE_5_MIN("5분전", 5),
    BEFORE_10_MIN("10분전", 10),
    BEFORE_30_MIN("30분전", 30),
    BEFORE_1_HOUR("1시간전", 60);

    public String description;
    public int beforeMinutes;

    TriggerType(String description, int beforeMinutes) {
        this.description = description;
        this.beforeMinutes = beforeMinutes;
    }
}
