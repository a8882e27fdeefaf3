package common.validation;

/**
 * Stand-in for an outside utility library: argument, state and value checks. The one checks class
 * of the project; every caller points here.
 */
public class Checks {

    private static String format(final String message, final Object... args) {
        return message == null || args.length == 0 ? message : String.format(message, args);
    }

    public static void require(final boolean condition) {
        require(condition, "Requirement failed.");
    }

    public static void require(final boolean condition, final String message, final Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(format(message, args));
        }
    }

    public static void requireArgument(final boolean condition, final String message, final Object... args) {
        require(condition, message, args);
    }

    public static void checkArgument(final boolean condition) {
        require(condition);
    }

    public static void checkArgument(final boolean condition, final String message, final Object... args) {
        require(condition, message, args);
    }

    public static void isTrue(final boolean condition, final String message) {
        require(condition, message);
    }

    public static void ensure(final boolean condition) {
        ensure(condition, "Condition not met.");
    }

    public static void ensure(final boolean condition, final String message, final Object... args) {
        if (!condition) {
            throw new IllegalStateException(format(message, args));
        }
    }

    public static void requireState(final boolean condition, final String message, final Object... args) {
        ensure(condition, message, args);
    }

    public static void checkState(final boolean condition, final String message, final Object... args) {
        ensure(condition, message, args);
    }

    public static void check(final boolean condition) {
        ensure(condition);
    }

    public static void check(final boolean condition, final String message) {
        ensure(condition, message);
    }

    public static <T> T checkNotNull(final T value) {
        return checkNotNull(value, "Value must not be <null>.");
    }

    public static <T> T checkNotNull(final T value, final String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T notNull(final T value, final String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireNonNull(final T value, final String message) {
        return checkNotNull(value, message);
    }

    /**
     * Returns the URI when it is neither <code>null</code> nor empty.
     */
    public static String requireValid(final String uri) {
        require(uri != null && !uri.isEmpty(), "Uri must not be <null> or empty but was [%s].", uri);
        return uri;
    }

}
