package com.gmail.ecogeo.tvschedule2;

import b.g0.c_2;

import app.common.tv.lib.BaseApplication;

/**
 * Application that also supplies the configuration built in a().
 */
public class MyApplication extends BaseApplication implements c_2.b_2 {
  @Override
  public c_2 a() {
    c_2.a_2 builder = new c_2.a_2();
    // The builder's a field is set to 4 before the configuration is built.
    builder.a = 4;
    return new c_2(builder);
  }
}
