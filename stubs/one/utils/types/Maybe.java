package one.utils.types;

import java.util.Optional;

/**
 * Stand-in for an outside utility library: a value that may be absent. Made by Maybes.
 */
public final class Maybe<T> {

    private final Optional<T> value;

    Maybe(final Optional<T> value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value.isPresent();
    }

    public T get() {
        return value.get();
    }

}
