package app.filter;

import rx.core.api.functions.Function;

import scope.ScopeException;

/**
 * Narrows apply so implementations may throw the checked ScopeException.
 */
public interface ThrowingUnaryFunction<E> extends Function<E, E> {

    @Override
    E apply(E arg) throws ScopeException;

}
