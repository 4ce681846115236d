/*
 * A deprecated wrapper around an AdSize, with six preset instances built from width and height
 * pairs. Equality, hashing and text form all come from the wrapped AdSize, so two wrappers of
 * equal sizes compare equal.
 */
package d.c.a;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class c_2 {

  @RecentlyNonNull
  public static final c_2 a = new c_2(-1, -2, "mb");

  @RecentlyNonNull
  public static final c_2 b = new c_2(320, 50, "mb");

  @RecentlyNonNull
  public static final c_2 c = new c_2(300, 250, "as");

  @RecentlyNonNull
  public static final c_2 d = new c_2(468, 60, "as");

  @RecentlyNonNull public static final c_2 e = new c_2(728, 90, "as");

  @RecentlyNonNull
  public static final c_2 f = new c_2(160, 600, "as");

  public final AdSize g;

  public c_2(int width, int height, String format) {
    g = new AdSize(width, height);
  }

  /**
   * Creates a {@link c_2} object that wraps {@code g}.
   */
  public c_2(@RecentlyNonNull AdSize g) {
    this.g = g;
  }

  @Override
  public boolean equals(@RecentlyNonNull Object o) {
    // Returns false for null, because instanceof is false for null.
    if (!(o instanceof c_2)) {
      return false;
    }
    c_2 that = (c_2) o;
    return g.equals(that.g);
  }

  @Override
  public int hashCode() {
    // Hashes the same AdSize that equals compares, which keeps equal wrappers at equal hash codes.
    return g.hashCode();
  }

  @Override
  public @RecentlyNonNull String toString() {
    return g.toString();
  }
}
