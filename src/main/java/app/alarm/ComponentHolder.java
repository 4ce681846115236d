/*
 * Plain holder of shared notification, alarm, channel and preference services, set from outside,
 * with no logic.
 */
package app.alarm;

import android.app.NotificationManager;

import app.channel.ChannelStore;
import app.settings2.MyPreferences;

public class ComponentHolder {
    public NotificationManager notificationManager;
    public AlarmScheduler alarmScheduler;
    public ChannelStore channelStore;
    public MyPreferences preferences;

}
