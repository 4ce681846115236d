package app.filter;

import io.reactivex.rxjava3.functions.Function;

import autodispose2.OutsideScopeException;

/**
 * Narrows apply so implementations may throw OutsideScopeException.
 */
public interface ThrowingUnaryFunction<E> extends Function<E, E> {

    @Override
    E apply(E arg) throws OutsideScopeException;

}
