/*
 * Robolectric tests that drive the settings screen and check what its choices change elsewhere:
 * the schedule table's font and type, the channel list's favourites section, cache use, the
 * intents started by the info entries, and the licence screen's loading and failure paths. Most
 * tests build SettingsActivity_ with setup(), click a preference found through settingsFragment,
 * then read the "MyPrefs" file or inspect another activity. Loading happens off the main thread,
 * so results are awaited by polling with idle(), which drains the main looper and then sleeps, up
 * to a fixed number of rounds.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.program.PlayTime;
import app.program.Program;
import app.tvschedule.PrefsScheduleCache;
import app.tvschedule.ScheduleDay;

import com.gmail.ecogeo.library.LicenseNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as the main screen's menu opens it: its preferences in "MyPrefs", the change
 * events it publishes on leaving, the feedback, share, version and licence entries, and the licence screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * This is the same preferences file that the settings screen writes, so these tests assert on
   * stored values through it.
   */
  private final SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

  @Test
  public void fontSizeRedrawsTheTableWhenBack() throws InterruptedException {
    // The controller is kept so the test can pause, stop, restart and resume the table by hand
    // around the settings screen.
    ActivityController<MainScheduleTableActivity_> controller = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup();
    MainScheduleTableActivity_ main = controller.get();
    BaseScheduleTableFragment table = waitForTable(main);
    // The baseline is 12 sp, converted to pixels, before any choice is made; floats are compared
    // with a 0.01 tolerance.
    assertEquals(sp(12), firstCell(table).getTextSize(), 0.01f);

    main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings));
    // As Android does, the table is stopped while settings covers it and restarted afterwards.
    controller.pause();
    // The settings screen is built from the intent that the menu click started, so it runs as the
    // main screen launched it.
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    controller.stop();
    choose(settings, "program_title_font_size", "VERY_LARGE");
    pressUp(settings);
    // The restart is what lets the table apply the new size: the same fragment object fetched
    // before the change must now show VERY_LARGE as 14 sp.
    controller.restart().resume();

    assertEquals("VERY_LARGE", prefs.getString("program_title_font_size", null));
    assertEquals(sp(14), firstCell(table).getTextSize(), 0.01f);
    assertTrue(settings.isFinishing());
  }

  @Test
  public void tableTypeIsUsedOnTheNextStart() throws InterruptedException {
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    choose(settings, "schedule_table_type", "TYPE2");

    // A fresh main screen reads the stored table type while it is created, so no change event is
    // needed here.
    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    assertTrue(waitForTable(main) instanceof ScheduleTableType2Fragment_);
  }

  @Test
  public void channelListFollowsTheFavouritesSwitchWhenBack() throws InterruptedException {
    ChannelListActivity_ channels = Robolectric.buildActivity(ChannelListActivity_.class).setup().get();
    // This waits up to 50 rounds, about five seconds, for the asynchronously loaded sections to
    // appear.
    for (int i = 0; i < 50 && channels.channelAdapter.getSectionCount() == 0; i++) idle();
    assertNotNull(channels.channelAdapter.getSection(ChannelCategory.FAVORITES.name()));

    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    // The switch defaults to on, as the getBoolean default below shows, so one click turns it off.
    preference(settings, "show_favorites_category").performClick();
    // Leaving with back while the channel list is still alive must remove that list's favourites
    // section and empty its filtered channels.
    settings.onBackPressed();

    assertFalse(prefs.getBoolean("show_favorites_category", true));
    assertNull(channels.channelAdapter.getSection(ChannelCategory.FAVORITES.name()));
    assertTrue(channels.channelAdapter.filteredChannels.isEmpty());
  }

  @Test
  public void cacheSwitchOffLoadsTheTableFromTheSite() throws InterruptedException {
    Program cached = new Program(new Channel(1), ScheduleDay.today());
    cached.title = "보관된 프로그램";
    cached.startTime = new PlayTime(5, 0);
    cached.endTime = new PlayTime(6, 0);
    // Channel 1's cache for today is seeded with one program, so with the cache off the first row
    // must come from the site, not from this entry.
    PrefsScheduleCache.getInstance(context).set(1, ScheduleDay.today(), Collections.singletonList(cached));

    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    preference(settings, "use_cache").performClick();
    assertFalse(prefs.getBoolean("use_cache", true));

    MainScheduleTableActivity_ main = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    String row = rowText(waitForTable(main), 0);
    // The row text is passed as the assertion message so a failure shows what the first row
    // actually held.
    assertTrue(row, row.contains("KBS 뉴스광장"));
    assertFalse(row, row.contains("보관된 프로그램"));
  }

  @Test
  public void feedbackOpensAMailAppWithTheAppAndSdkInTheSubject() {
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    // no mail app: nothing starts
    preference(settings, "feedback").performClick();
    // With no app resolving the mail intent, the click must start nothing.
    assertNull(shadowOf(settings).getNextStartedActivity());

    ResolveInfo mailApp = new ResolveInfo();
    mailApp.activityInfo = new ActivityInfo();
    mailApp.activityInfo.packageName = "mail.app";
    mailApp.activityInfo.name = "mail.app.Compose";
    // This registers a resolver for a SENDTO mailto intent, so the second click finds a mail app
    // and starts the intent.
    shadowOf(context.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
    preference(settings, "feedback").performClick();
    Intent mail = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:", mail.getDataString());
    assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    // The subject is the app name, version and SDK level in brackets, followed by a trailing
    // space.
    assertEquals("[TV 편성표 v1.0 (SDK" + Build.VERSION.SDK_INT + ")] ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  @Test
  public void shareOpensAChooserWithTheStoreLink() {
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    preference(settings, "share").performClick();
    Intent chooser = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("앱 공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    // The chooser wraps the real SEND intent, which carries the store link as its text.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.gmail.ecogeo.tvschedule2",
        share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
  }

  @Test
  public void versionSummaryShowsTheVersionName() {
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    // The summary puts a space after "v", unlike the "v1.0" in the feedback subject.
    assertEquals("v 1.0", preference(settings, "version").getSummary().toString());
  }

  @Test
  public void licencesOpenTheLicenceScreenWithTheBundledText() throws InterruptedException {
    SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    preference(settings, "licenses").performClick();
    Intent intent = shadowOf(settings).getNextStartedActivity();
    assertEquals(LicenseNoticeActivity.class.getName(), intent.getComponent().getClassName());

    // The licence screen is built from the started intent so it gets whatever extras the settings
    // screen passed.
    LicenseNoticeActivity licences = Robolectric.buildActivity(LicenseNoticeActivity.class, intent).setup().get();
    TextView text = licences.findViewById(R.id.eco_txt_license_notice);
    // The text is filled asynchronously, so this polls until it is non-empty, up to 50 rounds.
    for (int i = 0; i < 50 && text.length() == 0; i++) idle();
    assertEquals("오픈소스 라이선스", licences.getTitle().toString());
    // the raw resource first, then the asset list
    assertTrue(text.getText().toString().startsWith("이 앱은 아래의 오픈소스 라이브러리를 사용합니다.\n"));
    assertTrue(text.getText().toString().contains("\n라이선스 요약"));
  }

  @Test
  public void unreadableLicenceResourceShowsTheLoadingFailure() throws InterruptedException {
    UnreadableLicenceActivity licences = Robolectric.buildActivity(UnreadableLicenceActivity.class).setup().get();
    // The failure shows up only as a toast, so this polls for one before asserting.
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) idle();
    assertEquals("불러오지 못했습니다.", ShadowToast.getTextOfLatestToast());
    // After the read fails, the notice text must stay empty.
    assertEquals(0, ((TextView) licences.findViewById(R.id.eco_txt_license_notice)).length());
  }

  /** The licence screen with a raw resource that fails when read. */
  public static class UnreadableLicenceActivity extends LicenseNoticeActivity {
    /**
     * The wrapper is created on the first call and reused, so every caller gets the same Resources
     * object.
     */
    private Resources resources;

    @Override
    public Resources getResources() {
      if (resources == null) {
        Resources base = super.getResources();
        // The wrapper is built from the base's assets, metrics and configuration, so other lookups
        // behave as before; only raw resources are replaced.
        resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
          @Override
          public InputStream openRawResource(int id) {
            return new InputStream() {
              @Override
              public int read() throws IOException {
                // Every read throws, so loading fails on the first byte.
                throw new IOException("unreadable");
              }
            };
          }
        };
      }
      return resources;
    }
  }

  private static Preference preference(SettingsActivity_ settings, String key) {
    // findPreference returns null for an unknown key, and callers here dereference the result
    // directly.
    return settings.settingsFragment.findPreference(key);
  }

  /** Opens the list preference's dialog and clicks the entry with the given value. */
  private static void choose(SettingsActivity_ settings, String key, String value) {
    ListPreference list = (ListPreference) preference(settings, key);
    list.performClick();
    // Idling lets the dialog fragment's transaction commit, so the lookup by the preference
    // library's dialog tag finds it.
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment dialog = (DialogFragment) settings.settingsFragment.getParentFragmentManager()
        .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
    // findIndexOfValue maps the stored value to its row, for example VERY_LARGE to its position
    // among the entries.
    shadowOf(((AlertDialog) dialog.getDialog()).getListView()).performItemClick(list.findIndexOfValue(value));
    // The second idle lets the click's change and the dialog's dismissal finish before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks the toolbar's up button. */
  private static void pressUp(SettingsActivity_ settings) {
    Toolbar toolbar = settings.findViewById(R.id.toolbar);
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      // The up button is the toolbar's ImageButton child; every ImageButton found is clicked.
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static BaseScheduleTableFragment waitForTable(MainScheduleTableActivity_ main) throws InterruptedException {
    BaseScheduleTableFragment table = null;
    // This waits up to 100 rounds, about ten seconds, until the fragment exists, has its layout
    // and shows text in the first row; the fragment is looked up again each round because it is
    // attached later. After a timeout the method can return null or an empty table.
    for (int i = 0; i < 100 && (table == null || table.scheduleLayout == null || rowText(table, 0).isEmpty()); i++) {
      idle();
      table = (BaseScheduleTableFragment) main.getSupportFragmentManager().findFragmentById(R.id.table_fragment_container);
    }
    return table;
  }

  private static String rowText(BaseScheduleTableFragment table, int row) {
    // A missing row reads as empty, which keeps waitForTable polling instead of failing.
    if (table.scheduleLayout.getChildCount() <= row) return "";
    StringBuilder text = new StringBuilder();
    ViewGroup rowView = (ViewGroup) table.scheduleLayout.getChildAt(row);
    for (int c = 0; c < rowView.getChildCount(); c++) {
      View cell = rowView.getChildAt(c);
      // Only TextView cells count, each followed by '|', so cells "A" and "B" give "A|B|".
      if (cell instanceof TextView) text.append(((TextView) cell).getText()).append('|');
    }
    return text.toString();
  }

  private static TextView firstCell(BaseScheduleTableFragment table) {
    // This assumes row 0 exists and its first child is a TextView.
    return (TextView) ((ViewGroup) table.scheduleLayout.getChildAt(0)).getChildAt(0);
  }

  private float sp(int sp) {
    // This converts sp to pixels with the current display metrics, so it matches what getTextSize
    // reports.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
  }

  private static void idle() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idle();
    // The sleep gives background loaders time to post their results before the next drain.
    Thread.sleep(100);
  }
}
