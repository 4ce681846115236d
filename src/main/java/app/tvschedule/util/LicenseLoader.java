/*
 * Reads the license notices into one string and posts the outcome to
 * LicenseNoticeActivity.handler. On success it posts a SetLicenseTextTask carrying the text; if
 * the raw resource read fails, it posts a LicenseLoadErrorTask instead.
 */
package app.tvschedule.util;

import com.gmail.ecogeo.library.LicenseNoticeActivity;
import com.gmail.ecogeo.tvschedule2.R;

import java.io.IOException;

public final class LicenseLoader implements Runnable
{
    public final LicenseNoticeActivity activity;

    public LicenseLoader(LicenseNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        IOException e;
        LicenseNoticeActivity licenseNoticeActivity = this.activity;
        try {
            StringBuilder sb = new StringBuilder();
            LicenseTextCollector collector = new LicenseTextCollector(sb);
            // The raw resource is required: an IOException here skips the asset and goes straight
            // to the error task.
            AppUtils.readLines(licenseNoticeActivity.getResources().openRawResource(R.raw.eco_opensource_licenses), collector);
            try {
                // The asset list is optional: any exception from it is swallowed, and the text
                // collected so far is still shown.
                AppUtils.readLines(licenseNoticeActivity.getAssets().open("opensource_licenses.txt"), collector);
            }
            catch (Exception ignored)
            {
                // a missing or unreadable asset list is ignored
            }
            licenseNoticeActivity.handler.post(new SetLicenseTextTask(licenseNoticeActivity, sb.toString()));
        } catch (IOException e2) {
            e = e2;
            licenseNoticeActivity.handler.post(new LicenseLoadErrorTask(licenseNoticeActivity, e));
        }
    }
}
