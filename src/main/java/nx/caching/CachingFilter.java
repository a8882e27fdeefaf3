package nx.caching;

/**
 * Tells which values are kept as they are instead of being decoded.
 */
public interface CachingFilter {

    /**
     * True keeps the value as it is; false lets it be decoded.
     */
    public boolean matches(Object value);

}
