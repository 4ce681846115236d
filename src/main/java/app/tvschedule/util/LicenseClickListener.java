/*
 * Preference click handler that starts LicenseNoticeActivity from the fragment's activity and
 * reports the click as handled.
 */
package app.tvschedule.util;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import com.gmail.ecogeo.library.BaseSettingsFragment;
import com.gmail.ecogeo.library.LicenseNoticeActivity;

public final class LicenseClickListener implements Preference.OnPreferenceClickListener
{
	public final BaseSettingsFragment fragment;
	
	public LicenseClickListener(BaseSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// requireActivity throws IllegalStateException if the fragment is not attached to an
		// activity.
		Activity activity = fragment.requireActivity();
		
		Intent myIntent = new Intent(activity, LicenseNoticeActivity.class);
		
		activity.startActivity(myIntent);
		return true;
	}
}
