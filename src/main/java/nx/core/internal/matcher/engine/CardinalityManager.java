package nx.core.internal.matcher.engine;

/**
 * Counts the occurrences that a cardinality allows.
 */
public class CardinalityManager {

    private final Mode mode;
    private final int count;

    public CardinalityManager(final Mode mode, final int count) {
        this.mode = mode;
        this.count = count;
    }

    @Override
    public String toString() {
        // Example: this prints EXACTCOUNT(2) for mode EXACTCOUNT and count 2.
        return mode + "(" + count + ")";
    }

    /**
     * How a cardinality counts occurrences.
     */
    public enum Mode {
        ANY, NONE, EXACTCOUNT
    }

}
