package common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an outside utility library: list building and path normalising.
 */
public class Utils {

    @SafeVarargs
    public static <T> List<T> listOf(final T... items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    /**
     * Uses '/' as separator and ends the path with '/'.
     */
    public static String normalizePath(final String path) {
        final String normalized = path.replace('\\', '/');
        return normalized.endsWith("/") ? normalized : normalized + "/";
    }

}
