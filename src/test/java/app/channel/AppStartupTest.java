/*
 * Checks what the application sets up at start. The channel registry holds eight channels,
 * resolves id 1 to KBS1, has a URL entry for channel 1 and rejects changes to its list. The
 * program-alarm notification channel exists under its Korean name with high importance. A second
 * test checks that the channel store gives ids 1 and 2 before anything is saved, and returns
 * updated favorites in the order given.
 */
package app.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

/**
 * Application start-up (MyApplication fills the channel registries and makes the alarm channel) and the
 * stored channel list it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
  /**
   * Under Robolectric, the application's start-up has already run by the time a test uses this
   * context.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void startUpFillsRegistriesAndMakesTheAlarmChannel() {
    ChannelRegistry registry = ChannelRegistry.getInstance(context);
    assertEquals(8, registry.channels.size());
    assertEquals("KBS1", registry.findById(1).name);
    assertNotNull(ChannelUrlRegistry.getInstance(context).findById(new Channel(1)));
    // frozen after start-up
    assertThrows(UnsupportedOperationException.class, () -> registry.channels.add(registry.findById(2)));
    NotificationChannel channel = context.getSystemService(NotificationManager.class)
        .getNotificationChannel("NOTI_CHANNEL_PROGRAM_ALARM");
    assertEquals("방송시작 알림", channel.getName());
    assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
  }

  @Test
  public void storeGivesDefaultFavouritesAndKeepsTheSavedOrder() throws Exception {
    AppChannelStore store = AppChannelStore.getInstance(context);
    // With nothing saved yet, the store falls back to channels 1 and 2.
    assertEquals(Arrays.asList(1, 2), ids(store.loadChannels()));

    List<Channel> chosen = new ArrayList<>();
    chosen.add(new Channel(6));
    chosen.add(new Channel(3));
    chosen.add(new Channel(1));
    store.updateFavorites(chosen);
    // 6, 3, 1 is neither ascending nor descending, so matching it shows the store keeps the
    // caller's order.
    assertEquals(Arrays.asList(6, 3, 1), ids(store.loadChannels()));
  }

  private static List<Integer> ids(List<Channel> channels) {
    List<Integer> ids = new ArrayList<>();
    for (Channel c : channels) ids.add(c.id);
    return ids;
  }
}
