package de.mxro.fn;

/**
 * Stand-in for an outside functional library: the one value that reports a completed action.
 */
public final class Success {

    public static final Success INSTANCE = new Success();

    private Success() {
    }

}
