package app.channel;

import java.util.Comparator;

/**
 * Puts numbered channels first and orders them by numeric value, with "-" read as a decimal point.
 * Channels without numbers fall back to compareByOrder.
 */
public final class ChannelComparator implements Comparator {

    public static final ChannelComparator INSTANCE = new ChannelComparator();

    @Override
    public final int compare(Object first, Object second) {
        Channel channel1 = (Channel) first;
        Channel channel2 = (Channel) second;
        if (channel1.hasNumber() || channel2.hasNumber()) {
            if (!channel1.hasNumber()) {
                return 1;
            }

            if (!channel2.hasNumber()) {
                return -1;
            }

            if (channel1.number.equals(channel2.number)) {
                return Channel.compareByOrder(channel1, channel2);
            }

            float number1;
            try {
                number1 = Float.parseFloat(channel1.number.replace("-", "."));
            } catch (NumberFormatException e) {
                // An unparsable number on the first channel sorts it after a parsable second one.
                number1 = Float.NaN;
            }

            try {
                // Equal numeric values (for example "7-0" and "7") fall through to the order.
                int byNumber = Float.compare(number1, Float.parseFloat(channel2.number.replace("-", ".")));
                if (byNumber != 0) {
                    return byNumber;
                }
            } catch (NumberFormatException e) {
                if (!Float.isNaN(number1)) {
                    return -1;
                }
            }
        } else {
            return Channel.compareByOrder(channel1, channel2);
        }

        // Reached when both numbers are equal in value or both are unparsable.
        return Channel.compareByOrder(channel1, channel2);
    }
}
