/*
 * Reaches carrier selection the way a user does, from the channel list's carrier request panel,
 * reusing ChannelListTest's open, rows and idle helpers. Saving with nothing picked must only
 * warn. Picking the first carrier must store it under "carrier" in MyPrefs and show a saved
 * dialog, whose OK closes the screen, hides the panel and adds bracketed numbers to the list's
 * channel rows. With a carrier already stored, the list shows no panel, the selection screen
 * starts with that carrier checked, and saving it again leaves the list untouched.
 */
package com.gmail.ecogeo.tvschedule2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Carrier selection (CarrierSelectionActivity_ from the channel list's carrier panel): the chosen carrier is
 * saved and the channel list takes its channel numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierSelectionTest {

  @Test
  public void choosingACarrierSavesItAndNumbersTheChannels() throws Exception {
    ChannelListActivity_ list = ChannelListTest.open();
    View request = list.findViewById(R.id.txt_carrier_select_request);
    assertTrue(request.isShown());
    request.performClick();
    Intent next = shadowOf(list).getNextStartedActivity();
    assertEquals(CarrierSelectionActivity_.class.getName(), next.getComponent().getClassName());
    CarrierSelectionActivity_ activity = Robolectric.buildActivity(CarrierSelectionActivity_.class, next).setup().get();

    // Saving with nothing selected gives the empty-selection toast and keeps the screen open.
    save(activity);
    assertEquals(activity.getString(R.string.warn_carrier_selection_empty), ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());

    // The list's shadow clicks position 0; the carrier stored below is the one at that position.
    shadowOf(activity.carrierListView).performItemClick(0);
    Dialog dialog = save(activity);
    assertEquals("KT", activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("carrier", null));
    assertEquals(activity.getString(R.string.eco_success_save), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling after OK lets the closing screen and the channel list react to the new carrier.
    ChannelListTest.idle();
    assertTrue(activity.isFinishing());
    // The panel view found before the change is no longer shown.
    assertFalse(request.isShown());
    // Each channel row now ends with its number in brackets, in both the first section and the
    // second.
    assertEquals(Arrays.asList("즐겨찾기", "KBS1 [9]", "KBS2 [7]", "지상파", "KBS1 [9]", "KBS2 [7]", "MBC [11]", "SBS [5]", "EBS1 [13]"),
        ChannelListTest.rows(list.channelRecyclerView).subList(0, 9));
    // The carrier change marks the channel list as changed.
    assertTrue(list.hasChanges);
  }

  @Test
  public void savedCarrierIsCheckedAndKeepingItChangesNothing() throws Exception {
    RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("carrier", "LG_UPLUS").commit();
    ChannelListActivity_ list = ChannelListTest.open();
    // With a carrier stored, the request panel is never added to the layout, so the lookup returns
    // null.
    assertNull(list.findViewById(R.id.txt_carrier_select_request));
    // Built with no intent; position 2 is checked because it matches the stored carrier.
    CarrierSelectionActivity_ activity = Robolectric.buildActivity(CarrierSelectionActivity_.class).setup().get();
    assertEquals(2, activity.carrierListView.getCheckedItemPosition());

    save(activity);
    ChannelListTest.idle();
    // Saving the unchanged carrier still shows the saved dialog, which stays up until OK is
    // tapped.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertFalse(list.hasChanges);
    // The first channel row still has no number suffix, and hasChanges stayed false.
    assertEquals("KBS1", ChannelListTest.rows(list.channelRecyclerView).get(1));
  }

  /** Taps the save button as a user would, a moment after the last tap. */
  private static Dialog save(CarrierSelectionActivity_ activity) {
    // idleFor moves Robolectric's main-looper clock forward two seconds and runs what falls due,
    // without sleeping in real time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    activity.findViewById(R.id.btn_save).performClick();
    // Runs the work posted by the click so that the toast or dialog exists before it is read; the
    // returned dialog is simply the latest one shown, which may come from an earlier step.
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowDialog.getLatestDialog();
  }
}
