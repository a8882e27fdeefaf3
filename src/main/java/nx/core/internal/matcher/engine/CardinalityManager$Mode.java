package nx.core.internal.matcher.engine;

/**
 * How a cardinality counts occurrences.
 */
public enum CardinalityManager$Mode {
    ANY, NONE, EXACTCOUNT
}
