/*
 * Supplies a preference summary of "v " followed by the app's version name, for example "v 1.2".
 * The version is read from the fragment's context each time the summary is requested.
 */
package app.tvschedule.util;

import android.content.Context;

import androidx.preference.Preference;

import com.gmail.ecogeo.library.BaseSettingsFragment;

public final class VersionSummaryProvider implements Preference.SummaryProvider<Preference>
{
	public final BaseSettingsFragment fragment;
	
	public VersionSummaryProvider(BaseSettingsFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public CharSequence provideSummary(Preference preference)
	{
		BaseSettingsFragment fragment = this.fragment;
		Context context = fragment.requireContext();
		
		return "v " + app.dialog.AppUtils.getVersionName(context);
	}
}
