/*
 * Empty final subclass that inherits all of AlarmRebootReceiver's behaviour unchanged.
 */
package com.gmail.ecogeo.tvschedule2.alarm;

public final class AlarmRebootReceiver_ extends AlarmRebootReceiver {
}
