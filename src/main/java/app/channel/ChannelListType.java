/*
 * Jackson type token so readValue yields an ArrayList of JsonChannel entries.
 */
package app.channel;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public class ChannelListType extends TypeReference<ArrayList<JsonChannel>> {
    public ChannelListType() {
    }
}
