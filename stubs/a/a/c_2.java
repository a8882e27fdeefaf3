package a.a;

/**
 * Stand-in for an obfuscated outside class: a state check.
 */
public class c_2 {

    /**
     * Throws an IllegalStateException with the message (a format with one %s for arg) unless the
     * condition holds.
     */
    public static void b(final boolean condition, final String message, final Object arg) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, arg));
        }
    }

}
