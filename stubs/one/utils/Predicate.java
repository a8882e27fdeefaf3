package one.utils;

/**
 * Stand-in for an outside utility library: a test on a value.
 */
public interface Predicate<T> {

    public boolean test(T value);

}
