package a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for an obfuscated outside class: helpers for version lists and node addresses.
 */
public class b_2 {

    /**
     * Takes a version list as the store gives it (newest first) and returns a new, modifiable list
     * of the same versions, oldest first.
     */
    public static <T> List<T> a(final List<T> versions) {
        final List<T> result = new ArrayList<T>(versions);
        Collections.reverse(result);
        return result;
    }

    /**
     * Returns the address in the form used to look a node up by name; the callers give no sign of
     * any rewriting, so it is returned as it is.
     */
    public static String c(final String address) {
        return address;
    }

}
