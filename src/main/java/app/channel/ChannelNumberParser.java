/*
 * Line callback that fills a channel id to number map from mapping-file lines, skipping empty
 * lines and lines that start with #; Lombok generates the constructor that takes the map.
 */
package app.channel;

import app.core.ValueCallback;
import app.tvschedule.util.AppUtils;

import lombok.RequiredArgsConstructor;

import java.util.Map;

@RequiredArgsConstructor
public final class ChannelNumberParser implements ValueCallback {

    public final Map channelMap;

    @Override
    public final void accept(Object value) {
        Map map = this.channelMap;
        String line = (String) value;
        if (!AppUtils.isNullOrEmpty(line) && !line.startsWith("#")) {
            // Example: "7:11 #x" splits into "7", "11 " and "x", so 7 maps to "11"; a line with no
            // separator or with a non-numeric id throws.
            String[] parts = line.split("[:#]");
            map.put(Integer.parseInt(parts[0]), parts[1].trim());
        }

    }
}
