package one.core.utils;

import common.validation.Checks;

/**
 * Argument checks for the request steps.
 */
public class Args {

    public static <T> T notNull(final T value) {
        // Returns the value, so the check can wrap an argument inline.
        return Checks.checkNotNull(value, "Argument must not be <null>.");
    }

    public static String notEmpty(final String value) {
        // Null and zero-length strings are both refused.
        Checks.require(value != null && !value.isEmpty(), "Argument must not be <null> or empty.");
        return value;
    }

    /**
     * Changes the static type only; the value is not checked.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(final Object value) {
        return (T) value;
    }
}
