/*
 * Screen that shows open-source license notices. It sets the layout and title, then starts a
 * background thread that runs LicenseLoader with this activity.
 */
package com.gmail.ecogeo.library;

import android.os.Bundle;
import android.os.Handler;

import com.gmail.ecogeo.tvschedule2.R;

import app.tvschedule.util.BaseActivity;
import app.tvschedule.util.LicenseLoader;

public class LicenseNoticeActivity extends BaseActivity {

    public static final int FLAG_NONE = 0;

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eco_activity_license_notice);

        setScreenTitle(R.string.eco_title_opensource_license);

        // The Handler is created here on the UI thread, so it binds to that thread's looper before
        // the loader thread starts.
        handler = new Handler();
        Thread thread = new Thread(new LicenseLoader(this));
        thread.start();
    }

}
