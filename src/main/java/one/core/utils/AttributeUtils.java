package one.core.utils;

import java.util.Collections;
import java.util.List;

/**
 * Attributes (secrets) sent with a node request.
 */
public class AttributeUtils {

    /**
     * No attributes for <code>null</code>, else the one attribute.
     */
    public static List<String> wrap(final String attribute) {
        if (attribute == null) {
            // An empty list, not a list holding null, when there is no secret.
            return Collections.emptyList();
        }
        // One secret gives a list of one that cannot be changed.
        return Collections.singletonList(attribute);
    }
}
