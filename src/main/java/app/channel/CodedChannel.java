/*
 * Channel with an extra channel code. The four-argument constructor starts it as not favourite,
 * while the five-argument one takes the initial favourite flag.
 */
package app.channel;

public class CodedChannel extends BaseChannel {

    public String channelCode;

    public CodedChannel(int id, String name, String extraKeyword, String channelCode) {
        super(id, name, extraKeyword, false);
        this.channelCode = channelCode;
    }

    public CodedChannel(int id, String name, String extraKeyword, String channelCode, boolean defaultTableChannel) {
        super(id, name, extraKeyword, defaultTableChannel);
        this.channelCode = channelCode;
    }

}
