package com.gmail.ecogeo.tvschedule2;

import android.content.Context;

import app.alarm.AlarmScheduler;
import app.alarm.AppAlarmStore;
import app.alarm.AppComponents;
import app.channel.AppChannelStore;
import app.channel.ChannelRegistry;
import app.channel.ChannelUrlRegistry;
import app.core.AppStore;
import app.epg.parser.KtTvScheduleParser;
import app.epg.parser.SkyBroadbandScheduleParser;
import app.epg.parser.SkylifeScheduleParser;
import app.epg.parser.UplusScheduleParser;
import app.epg.server.ScheduleSiteServer;
import app.settings2.SettingsHolder;
import app.tvschedule.PrefsScheduleCache;
import app.tvschedule.ScheduleRepository;

import java.io.IOException;

/**
 * The application Robolectric starts for every test (it picks "Test" + the manifest's application class):
 * MyApplication itself, after the singletons an earlier test's application left behind are dropped, with
 * the schedule sites pointed at a fresh local stand-in server (stubs/server).
 */
public class TestMyApplication extends MyApplication {
  @Override
  public void onCreate() {
    ChannelRegistry.instance = null;
    ChannelUrlRegistry.instance = null;
    AppChannelStore.instance = null;
    SettingsHolder.instance = null;
    PrefsScheduleCache.instance = null;
    ScheduleRepository.instance = null;
    AppComponents.instance = null;
    AppAlarmStore.instance = null;
    AlarmScheduler.instance = null;
    AppStore.instance = null;
    UplusScheduleParser.instance = null;
    SkyBroadbandScheduleParser.instance = null;
    KtTvScheduleParser.instance = null;
    SkylifeScheduleParser.instance = null;
    try {
      // Drops the previous test's server. start(0) takes a free port and returns the address
      // stored as epg_server.
      ScheduleSiteServer.stop();
      getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
          .putString("epg_server", ScheduleSiteServer.start(0)).commit();
    } catch (IOException e) {
      // A server that cannot start fails the test's application setup.
      throw new IllegalStateException(e);
    }
    super.onCreate();
  }
}
