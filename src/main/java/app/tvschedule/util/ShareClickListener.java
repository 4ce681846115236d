/*
 * Handles a share preference click by building a plain-text ACTION_SEND intent whose text is a
 * store listing address built from the package name, then opening it through a chooser.
 * Calling-package and calling-activity extras are written under both the androidx key and the
 * older support-library key, so receivers reading either key see them.
 */
package app.tvschedule.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.core.app.ShareCompat;
import androidx.preference.Preference;

import com.gmail.ecogeo.library.BaseSettingsFragment;
import com.gmail.ecogeo.tvschedule2.R;

public final class ShareClickListener implements Preference.OnPreferenceClickListener
{
	public final BaseSettingsFragment fragment;
	
	public ShareClickListener(BaseSettingsFragment fragment)
	{
		super();
		
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Context context = fragment.requireActivity();
		Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND);	
			
		shareIntent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.getPackageName());
		shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		
		// walk the wrapper chain to find the hosting activity, if any
		Context baseContext = context;
		Activity activity = null;
		// requireActivity already returns an Activity, which is itself a ContextWrapper, so the
		// loop stops on its first pass; it walks further only for other wrappers.
		while (baseContext instanceof ContextWrapper)
		{
			if (baseContext instanceof Activity)
			{
				activity = (Activity) baseContext;
				break;
			}
			baseContext = ((ContextWrapper) baseContext).getBaseContext();
		}			
		
		if (null != activity)
		{
			ComponentName componentName = activity.getComponentName();
			shareIntent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, componentName);
			shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
		}
				
		CharSequence chooserTitle = context.getText(R.string.eco_share_with);
		
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, 
				(CharSequence) ("https://play.google.com/store/apps/details?id="
						+ context.getApplicationInfo().packageName));
		shareIntent.setAction(Intent.ACTION_SEND);
		// No attachment is sent, so the stream extra and the clip data are cleared.
		shareIntent.removeExtra(Intent.EXTRA_STREAM);
		shareIntent.setClipData(null);
		// Only the read-URI grant is masked out; every other flag, including
		// FLAG_ACTIVITY_NEW_DOCUMENT added above, is kept.
		shareIntent.setFlags(shareIntent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

		context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
	
		return true;
	}
}
