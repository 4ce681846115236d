/*
 * Two search providers, each carrying a Korean display label in description.
 */
package app.program;

public enum SearchProvider {

    NAVER("네이버"),
    DAUM("다음");

    public String description;

    SearchProvider(String description) {
        this.description = description;
    }
}
