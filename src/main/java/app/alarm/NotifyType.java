/*
 * How an alarm notifies the user, by vibration or sound, with display labels.
 */
package app.alarm;

public enum NotifyType {

    VIBRATE("진동"), SOUND("소리");

    public String description;

    NotifyType(String description) {
        this.description = description;
    }
}
