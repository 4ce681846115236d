/*
 * Opens an email app with a prefilled recipient when the feedback preference is clicked. The
 * subject tags the app label, version name and SDK level.
 */
package app.tvschedule.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.preference.Preference;

import app.text.StringUtils;

import com.gmail.ecogeo.library.BaseSettingsFragment;

public final class FeedbackClickListener implements Preference.OnPreferenceClickListener
{
	public final BaseSettingsFragment fragment;

	public FeedbackClickListener(BaseSettingsFragment fragment)
	{
		super();
	
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Context context = fragment.requireContext();
		// Builds a subject such as "[Label v1.2 (SDK33)] ", whose trailing space leaves room for
		// the user's text.
		String subject = StringUtils.appendIntStr(
				StringUtils.newBuilderFrom("[")
				.append(context.getApplicationInfo()
						.loadLabel(context.getPackageManager()).toString())
				.append(" v").append(app.dialog.AppUtils.getVersionName(context))
				.append(" (SDK"), Build.VERSION.SDK_INT, ")] ");
		
		// SENDTO with a bare mailto: URI limits the choice to email handlers.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (AppUtils.isNotEmpty(subject))
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		// If no app matches, nothing starts, but the click is still reported as handled.
		if (intent.resolveActivity(context.getPackageManager()) != null)
		{
			context.startActivity(intent);
		}
		
		return true;
	}
}
