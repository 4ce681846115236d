/*
 * Sets up process-wide state when the application starts: vector drawable support, the RxJava
 * error handler and ThreeTen time-zone data. It then fills the channel registries and freezes
 * them. On Android 8.0 and later it also registers the high-importance notification channel used
 * for program alarms.
 */
package app.tvschedule.util;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import app.channel.ChannelRegistry;
import app.channel.ChannelUrlRegistry;
import app.core.UncaughtErrorHandler;

import com.gmail.ecogeo.tvschedule2.MyApplication;
import com.jakewharton.threetenabp.AndroidThreeTen;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Collections;

public abstract class BaseApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        RxJavaPlugins.setErrorHandler(new UncaughtErrorHandler());
        AndroidThreeTen.init(this);

        // Throws ClassCastException unless the running application object is a MyApplication.
        MyApplication application = ((MyApplication) this);

        ChannelRegistry channelRegistry = ChannelRegistry.getInstance(application);
        ChannelUrlRegistry urlRegistry = ChannelUrlRegistry.getInstance(application);
        AppUtils.populateChannelMap(channelRegistry, urlRegistry);

        // Wrapping comes after populateChannelMap, because any later add or remove on these lists
        // throws UnsupportedOperationException.
        channelRegistry.channels = Collections.unmodifiableList(channelRegistry.channels);
        urlRegistry.channels = Collections.unmodifiableList(urlRegistry.channels);

        if (app.dialog.AppUtils.isOreoOrLater()) {
            NotificationChannel channel = new NotificationChannel(
                    "NOTI_CHANNEL_PROGRAM_ALARM", "방송시작 알림", NotificationManager.IMPORTANCE_HIGH
            );
            channel.setDescription("방송시작 알림");
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            // Alternates off and on durations in milliseconds: wait 1 s, vibrate 1 s, pause 1 s.
            channel.setVibrationPattern(new long[] {1000, 1000, 1000});
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(application);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
