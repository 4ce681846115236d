/*
 * Runnable posted by LicenseLoader that puts the collected license text into the activity's
 * eco_txt_license_notice view.
 */
package app.tvschedule.util;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gmail.ecogeo.library.LicenseNoticeActivity;
import com.gmail.ecogeo.tvschedule2.R;

public final class SetLicenseTextTask implements Runnable
{
    public final LicenseNoticeActivity activity;
    public final String text;

    public SetLicenseTextTask(LicenseNoticeActivity activity, String text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run()
    {
        // The view with that id must exist and be a TextView; otherwise run throws.
        AppCompatActivity activity = this.activity;
        String str = text;
        ((TextView) activity.findViewById(R.id.eco_txt_license_notice)).setText(str);
    }
}
