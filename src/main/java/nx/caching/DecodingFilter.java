package nx.caching;

/**
 * Decodes a value received in encoded form; values of other kinds come back as they are.
 */
public interface DecodingFilter {

    /**
     * Returns the type it is given, so callers need no cast.
     */
    public <GValue> GValue decode(GValue value);

}
