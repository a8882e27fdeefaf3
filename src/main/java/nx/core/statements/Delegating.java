package nx.core.statements;

/**
 * Wraps another object and hands it out.
 */
public interface Delegating<GType> {

    /**
     * This returns the object that this one wraps.
     */
    GType getDelegate();

}
