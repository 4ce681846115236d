/*
 * Six named settings changes, from font size to favorites-category visibility.
 */
package app.settings2;

public enum SettingEvent {
      FONT_SIZE_CHANGED,
      CARRIER_CHANGED,
      CHANNEL_NUMBER_CHANGED,
      TABLE_CHANNEL_ORDER_CHANGED,
      TABLE_TYPE_SWITCH_REQUESTED,
      SHOW_FAVORITES_CATEGORY_CHANGED
}
