/*
 * Predicate for RxJava that passes items equal to one fixed value.
 */
package app.filter;

import io.reactivex.rxjava3.functions.Predicate;

public final class EqualsFilter implements Predicate {

    public final Object value;

    public EqualsFilter(Object value) {
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        // This uses the incoming item's equals method, so a null item throws a
        // NullPointerException.
        return obj.equals(value);
    }
}
