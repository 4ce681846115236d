/*
 * Channel that is not a favourite by default and holds a two-level key: primaryKey from keyDepth1
 * and secondaryKey from keyDepth2.
 */
package app.channel;

public class KeyedChannel extends BaseChannel {

    public String primaryKey;

    public String secondaryKey;

    public KeyedChannel(int id, String name, String extraKeyword, String keyDepth1, String keyDepth2) {
        super(id, name, extraKeyword, false);
        this.primaryKey = keyDepth1;
        this.secondaryKey = keyDepth2;
    }

}
