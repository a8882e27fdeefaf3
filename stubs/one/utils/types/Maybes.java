package one.utils.types;

import java.util.Optional;

/**
 * Stand-in for an outside utility library: makes present and absent Maybe values.
 */
public class Maybes {

    public static <T> Maybe<T> of(final T value) {
        return new Maybe<T>(Optional.of(value));
    }

    public static <T> Maybe<T> empty() {
        return new Maybe<T>(Optional.<T>empty());
    }

}
