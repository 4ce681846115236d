/*
 * Holds a shared default index of zero.
 */
package app.filter;

public final class Defaults {

    public static final int DEFAULT_INDEX = 0;
}
