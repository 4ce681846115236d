/*
 * Base channel record with an id, a display name, a favourite flag and a lowercase search keyword
 * built from the name plus extra text. The add*Url helpers each create a ChannelUrl tagged with
 * this channel's id, add it to the given registry and return this, so calls can be chained after
 * construction. Equality and hash depend only on id and concrete class.
 */
package app.channel;

public abstract class BaseChannel {

    public final int id;

    public final String name;

    public boolean favorite;

    public String keyword;

    public BaseChannel(int id, String name, String extraKeyword, boolean defaultFavorite) {
        this.id = id;
        this.name = name;
        this.favorite = defaultFavorite;
        // Example: name "Abc" with extra text "Tv" gives keyword "abctv".
        this.keyword = (name + extraKeyword).toLowerCase();
    }

    /**
     * The chCode is appended to a fixed URL prefix. The other helpers follow the same pattern,
     * with their own prefix or the full url.
     */
    public BaseChannel addKbsUrl(ChannelUrlRegistry registry, String chCode) {
        registry.add(new ChannelUrl(id, "http://onair.kbs.co.kr/m/index.html?sname=onair&stype=livech"
                        + "_type=globalList&ch_code=" + chCode));
        return this;
    }

    public BaseChannel addKakaoUrl(ChannelUrlRegistry registry, String kakaoChannelId) {
        registry.add(new ChannelUrl(id, "https://tv.kakao.com/m/channel/" + kakaoChannelId, 3));
        return this;
    }

    public BaseChannel addMbcUrl(ChannelUrlRegistry registry, String mbcChId) {
        registry.add(new ChannelUrl(id, "http://onair.imbc.com/?chid=" + mbcChId));
        return this;
    }

    public BaseChannel addUrl(ChannelUrlRegistry registry, String url) {
        registry.add(new ChannelUrl(id, url));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a CodedChannel and a KeyedChannel with the same id are not
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        BaseChannel that = (BaseChannel) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

}
