package de.mxro.c;

/**
 * Stand-in for an obfuscated outside serialization helper: a serializer over stream sinks
 * (O) and sources (I), as the file map calls it.
 */
public interface c<I, O> {

    /**
     * Writes the value to the sink.
     */
    void a(Object value, O out);

    /**
     * Reads one value from the source.
     */
    Object a(I in);

}
