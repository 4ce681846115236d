/*
 * Repeat modes for reminders; intervalMillis is the step AlarmScheduler adds to move a past start
 * forward, and ONCE has 0.
 */
package app.alarm;

public enum RepeatType {
    ONCE("한번만", 0),
    DAILY("매일 반복", 1000L * 60 * 60 * 24), // 24시간
    WEEKLY("매주 반복", 1000L * 60 * 60 * 24 * 7);

    RepeatType(String name, long interval) {
        this.description = name;
        this.intervalMillis = interval;
    }

    public String description;
    public long intervalMillis;

    public boolean isRepeating() {
        return (this != ONCE);
    }
}
