/*
 * AutoDispose scope error that carries a message supplied by the caller.
 */
package app.filter;

import autodispose2.OutsideScopeException;

public class QueryException extends OutsideScopeException {

    public QueryException(String msg) {
        super(msg);
    }
}
