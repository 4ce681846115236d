package app.filter;

import scope.ScopeException;

/**
 * Checked failure for work requested before the lifecycle has started.
 */
public class LifecycleNotStartedException extends ScopeException {

    public LifecycleNotStartedException() {
        super("Lifecycle hasn't started!");
    }
}
