/*
 * AutoDispose scope error with a fixed message, for a lifecycle that has not started.
 */
package app.filter;

import autodispose2.OutsideScopeException;

public class LifecycleNotStartedException extends OutsideScopeException {

    public LifecycleNotStartedException() {
        super("Lifecycle hasn't started!");
    }
}
