/*
 * Receiver that fills in its AlarmReceiver dependencies before delegating. The alarm store is set
 * on every broadcast. A process-wide AppComponents is built once, with preferences, notification
 * manager, channel store and alarm scheduler, and then reused by later broadcasts.
 */
package com.gmail.ecogeo.tvschedule2.alarm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.alarm.AlarmReceiver;
import app.alarm.AlarmScheduler;
import app.alarm.AppAlarmStore;
import app.alarm.AppComponents;
import app.channel.AppChannelStore;
import app.settings2.MyPreferences;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmBroadcastReceiver_ extends AlarmReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        this.alarmStore = AppAlarmStore.getInstance(context);
        if (AppComponents.instance == null) {
            // The current notifier is set aside while AppComponents is built and restored
            // afterwards, so construction does not leave a different notifier in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            Context applicationContext = context.getApplicationContext();
            AppComponents appComponents = new AppComponents(applicationContext);
            AppComponents.instance = appComponents;
            appComponents.preferences = new MyPreferences(applicationContext);
            appComponents.notificationManager = (NotificationManager) appComponents.context.getSystemService(Context.NOTIFICATION_SERVICE);
            appComponents.channelStore = AppChannelStore.getInstance(appComponents.context);
            appComponents.alarmScheduler = AlarmScheduler.getInstance(appComponents.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Both fields are assigned before super.onReceive is called.
        this.components = AppComponents.instance;
        super.onReceive(context, intent);
    }
}
