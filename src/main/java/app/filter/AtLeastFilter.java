/*
 * Predicate for RxJava that keeps an item when the stored comparator ranks it at or above the
 * fixed bound.
 */
package app.filter;

import java.util.Comparator;

import io.reactivex.rxjava3.functions.Predicate;

public final class AtLeastFilter implements Predicate {

    public final Comparator comparator;
    public final Object bound;

    public AtLeastFilter(Comparator comparator, Object bound) {
        this.comparator = comparator;
        this.bound = bound;
    }

    @Override
    public final boolean test(Object obj) {
        // A result of zero counts as a pass. With natural ordering and bound 5, the items 5 and 7
        // pass and 4 fails.
        return comparator.compare(obj, bound) >= 0;
    }
}
