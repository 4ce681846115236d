/*
 * Runnable that LicenseLoader posts to the activity's handler when the license text cannot be
 * read. It logs the IOException under the eco_fail_loading message and shows the same message as a
 * long toast.
 */
package app.tvschedule.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gmail.ecogeo.library.LicenseNoticeActivity;
import com.gmail.ecogeo.tvschedule2.R;

import java.io.IOException;

public final class LicenseLoadErrorTask implements Runnable
{
    public final LicenseNoticeActivity activity;
    public final IOException error;

    public LicenseLoadErrorTask(LicenseNoticeActivity activity, IOException error)
    {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run()
    {
        Activity activity = this.activity;
        IOException iOException = this.error;
        // The application context serves both the string lookup and the toast.
        Context applicationContext = activity.getApplicationContext().getApplicationContext();
        Log.e("APPLIB",
                applicationContext.getString(R.string.eco_fail_loading), iOException);
        Toast.makeText(applicationContext, R.string.eco_fail_loading, Toast.LENGTH_LONG).show();
    }
}
