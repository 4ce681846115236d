package app.filter;

import scope.ScopeException;

/**
 * Checked failure raised while evaluating a query.
 */
public class QueryException extends ScopeException {

    public QueryException(String msg) {
        super(msg);
    }
}
