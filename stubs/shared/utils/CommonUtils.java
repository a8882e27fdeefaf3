package shared.utils;

/**
 * Stand-in for an outside utility library: string and type helpers.
 */
public class CommonUtils {

    public static String removeTrailingSlash(final String uri) {
        return uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri;
    }

    public static String enforceTrailingSlash(final String uri) {
        return uri.endsWith("/") ? uri : uri + "/";
    }

    public static boolean isInstance(final Class<?> type, final Object object) {
        return type.isInstance(object);
    }

}
