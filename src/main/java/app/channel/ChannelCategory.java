package app.channel;

/**
 * Channel categories shown as sections of the channel lists. FAVORITES is virtual: its channels
 * come from the favorite flags, not from an id list.
 */
public enum ChannelCategory {
    /**
     * FAVORITES is given no ids, so its array is empty and contains() finds nothing.
     */
    FAVORITES("즐겨찾기"),
    TERRESTRIAL("지상파", 1, 2, 3, 4, 5),
    GENERAL("종합편성", 7, 8),
    NEWS("뉴스", 6);

    public final String title; // 섹션 제목
    private final int[] channelIds;

    /**
     * Varargs: a category given no ids gets an empty array, never null, so contains() needs no
     * null check.
     */
    ChannelCategory(String title, int... channelIds) {
        this.title = title;
        this.channelIds = channelIds;
    }

    /** Whether the channel id belongs to this category; always false for FAVORITES. */
    public boolean contains(int channelId) {
        for (int id : channelIds) {
            if (id == channelId) {
                return true;
            }
        }
        return false;
    }
}
