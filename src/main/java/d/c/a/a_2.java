package d.c.a;

import androidx.annotation.RecentlyNonNull;

/**
 * Ad request outcomes; toString returns the readable message kept in p.
 */
public enum a_2 {
  @RecentlyNonNull
  INVALID_REQUEST("Invalid Ad request."),

  /** The ad request was successful, but no ad was returned due to lack of ad inventory. */
  @RecentlyNonNull
  NO_FILL("Ad request successful, but no ad returned due to lack of ad inventory."),

  @RecentlyNonNull
  NETWORK_ERROR("A network error occurred."),

  @RecentlyNonNull
  INTERNAL_ERROR("There was an internal error."),;

  /**
   * Holds the message that toString returns.
   */
  public final String p;

  private a_2(String message) {
    this.p = message;
  }

  @Override
  @RecentlyNonNull
  public String toString() {
    return p;
  }
}
