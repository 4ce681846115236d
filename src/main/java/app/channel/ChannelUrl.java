/*
 * Pairs a channel id with a URL. ChannelUrlRegistry finds entries by that id.
 */
package app.channel;

public class ChannelUrl {

    public int channelId;
    public String url;

    public ChannelUrl(int channelId, String url) {
        this.channelId = channelId;
        this.url = url;
    }

    public ChannelUrl(int channelId, String url, int type) {
        this.channelId = channelId;
        this.url = url;
    }

}
