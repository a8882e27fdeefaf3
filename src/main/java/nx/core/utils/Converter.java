package nx.core.utils;

/**
 * A converter for mapping values.
 */
public interface Converter {
    
    /**
     * Returns the mapped value; callers receive Object and must cast.
     */
    Object convert(Object value);

}
