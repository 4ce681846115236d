/*
 * Choices for ordering the alarm list, each carrying a Korean label for display.
 */
package app.alarm;

public enum AlarmSortOrder {
    CREATED_TIME("알림 등록 순으로"),
    PROGRAM_TITLE("프로그램 제목 순으로"),
    CHANNEL_NAME("채널 이름 순으로"),
    PLAY_TIME("방송 예정시간 순으로");

    public String description;

    AlarmSortOrder(String description) {
        this.description = description;
    }
}
