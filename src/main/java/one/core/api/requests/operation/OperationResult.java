package one.core.api.requests.operation;

/**
 * Result of an operation that reports through its callback instead.
 */
public final class OperationResult {

    /**
     * The only instance, since the constructor is private; compare with ==.
     */
    public static final OperationResult NONE = new OperationResult();

    private OperationResult() {
    }
}
