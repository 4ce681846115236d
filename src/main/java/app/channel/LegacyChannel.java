/*
 * Deprecated subclass whose only constructor builds a channel with id 0 and a null name.
 */
package app.channel;

@Deprecated
public class LegacyChannel extends BaseChannel {

    protected LegacyChannel() {
        super(0, null, null, false);
    }

}
