/*
 * Five font-size choices ordered from largest to smallest, each holding a Korean label and two sp
 * sizes: one for list text and one for table text.
 */
package app.settings2;

public enum FontSize {
    VERY_LARGE("더 크게", 20, 14),
    LARGE("조금 크게", 18, 13),
    NORMAL("보통", 16, 12),
    SMALL("조금 작게", 14, 11),
    VERY_SMALL("더 작게", 12, 10);

    public String description;
    public int sizeSpForList;
    public int sizeSpForTable;


    FontSize(String description, int sizeSpForList, int sizeSpForTable) {
        this.description = description;
        this.sizeSpForList = sizeSpForList;
        this.sizeSpForTable = sizeSpForTable;
    }
}
