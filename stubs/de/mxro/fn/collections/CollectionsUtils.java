package de.mxro.fn.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for an outside utility library: helpers for maps keyed by list position.
 */
public class CollectionsUtils {

    /**
     * @return true if every position from 0 to size - 1 has a key in the map
     */
    public static boolean isMapComplete(final Map<Integer, ?> map, final int size) {
        for (int i = 0; i < size; i++) {
            if (!map.containsKey(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return a new, modifiable list of the map's values in ascending key order
     */
    public static <V> List<V> toOrderedList(final Map<Integer, V> map) {
        return new ArrayList<V>(new TreeMap<Integer, V>(map).values());
    }

}
