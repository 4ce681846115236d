package com.gmail.ecogeo.tvschedule2;

import android.util.Log;

import androidx.work.Configuration;

import app.tvschedule.util.BaseApplication;

/**
 * Application that also supplies the WorkManager configuration.
 */
public class MyApplication extends BaseApplication implements Configuration.Provider {
  @Override
  public Configuration getWorkManagerConfiguration() {
    Configuration.Builder builder = new Configuration.Builder();
    // Work logs from INFO up.
    builder.setMinimumLoggingLevel(Log.INFO);
    return builder.build();
  }
}
