package nx.core.statements;

/**
 * A statement result that carries nothing.
 */
public final class EmptyResult implements StatementResult {

    public static final EmptyResult INSTANCE = new EmptyResult();

    /**
     * The constructor is private, so INSTANCE is the only EmptyResult and can be compared by
     * identity.
     */
    private EmptyResult() {
    }

}
