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
                // An unparsable number on the first channel sorts it after the second.
                return 1;
            }

            try {
                // Equal numeric values (for example "7-0" and "7") fall through to return 1. Such
                // a compare is not symmetric.
                if (number1 - Float.parseFloat(channel2.number.replace("-", ".")) < 0.0F) {
                    return -1;
                }
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return Channel.compareByOrder(channel1, channel2);
        }

        // Reached when the first number is greater than or equal to the second.
        return 1;
    }
}
