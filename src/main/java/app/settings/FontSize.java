/*
 * Seven font-size choices from largest to smallest. Each pairs a display label with a text size in
 * sp and a WebView scale percent, and NORMAL is 100.
 */
package app.settings;

public enum FontSize {

    VERY_LARGE("아주 크게", 26, 160),
    MORE_LARGE("좀더 크게", 22, 140),
    LARGE("조금 크게", 18, 120),
    NORMAL("보통", 16, 100),
    SMALL("조금 작게", 14, 80),
    MORE_SMALL("좀더 작게", 12, 60),
    VERY_SMALL("아주 작게", 10, 40);

    public String description;
    public int sizeSp;
    /**
     * for the WebView Multiplier
     */
    public int scalePercent;

    FontSize(String desc, int size, int percent) {
        description = desc;
        sizeSp = size;
        scalePercent = percent;
    }

}
