/*
 * Starts the main schedule screen, waits until its table fragment has laid out rows, and prints
 * what the screen shows without asserting anything. The output is the action bar title, the shown
 * toolbar texts, the channel selection request panel when visible, and one line per table row.
 * Each row line pairs the channel header at the same index with the non-empty texts of that row's
 * cells.
 */
package com.gmail.ecogeo.tvschedule2;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the app and its launcher screen under
 * Robolectric, against the local schedule-site stand-in, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws InterruptedException {
    // setup runs create, start and resume; the table fragment is looked up again on each wait
    // round because it may be attached later.
    MainScheduleTableActivity_ activity = Robolectric.buildActivity(MainScheduleTableActivity_.class).setup().get();
    BaseScheduleTableFragment table = null;
    // Up to 100 rounds of 100 ms, about ten seconds, ending as soon as the schedule layout has at
    // least one row.
    for (int i = 0; i < 100 && (table == null || table.scheduleLayout == null || table.scheduleLayout.getChildCount() == 0); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
      table = (BaseScheduleTableFragment) activity.getSupportFragmentManager().findFragmentById(R.id.table_fragment_container);
    }
    // A further two seconds of idling lets loads that fill the cells land after the first row
    // appears.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
    printTexts("", activity.findViewById(R.id.toolbar));
    View panel = activity.findViewById(R.id.txt_table_channel_selection_request);
    if (panel != null && panel.isShown()) System.out.println("[" + ((TextView) panel).getText() + "]");
    // If the wait ran out with no table, a marker is printed instead of failing on a null.
    if (table == null || table.scheduleLayout == null) {
      System.out.println("(no table)");
      return;
    }
    for (int row = 0; row < table.scheduleLayout.getChildCount(); row++) {
      // Headers and rows are matched by index; a row with no header at that index is labelled "?".
      StringBuilder line = new StringBuilder(row < table.channelHeaders.getChildCount()
          ? String.valueOf(((TextView) table.channelHeaders.getChildAt(row)).getText()) : "?").append(": ");
      View rowView = table.scheduleLayout.getChildAt(row);
      if (rowView instanceof ViewGroup) {
        for (int c = 0; c < ((ViewGroup) rowView).getChildCount(); c++) {
          View cell = ((ViewGroup) rowView).getChildAt(c);
          // Only TextView cells with text are printed, each followed by " | ".
          if (cell instanceof TextView && ((TextView) cell).getText().length() > 0) line.append(((TextView) cell).getText()).append(" | ");
        }
      }
      System.out.println(line);
    }
  }

  /**
   * Recursively prints every shown TextView that has text; the indent is passed down unchanged,
   * and a TextView that is hidden or empty prints nothing, since it is not a ViewGroup.
   */
  private static void printTexts(String indent, View view) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(indent, ((ViewGroup) view).getChildAt(i));
    }
  }
}
