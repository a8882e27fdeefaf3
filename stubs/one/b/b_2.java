package one.b;

import one.utils.Predicate;

/**
 * Stand-in for an obfuscated outside type: a test on a value, a(value); callers pass it where a
 * Predicate is needed, so test(value) answers with a(value).
 */
public interface b_2<T> extends Predicate<T> {

    public boolean a(T value);

    @Override
    public default boolean test(final T value) {
        return a(value);
    }

}
