package nx.core.internal.matcher.engine;

/**
 * Counts the occurrences that a cardinality allows.
 */
public class CardinalityManager {

    private final CardinalityManager$Mode mode;
    private final int count;

    public CardinalityManager(final CardinalityManager$Mode mode, final int count) {
        this.mode = mode;
        this.count = count;
    }

    @Override
    public String toString() {
        return mode + "(" + count + ")";
    }

}
