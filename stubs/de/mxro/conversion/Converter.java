package de.mxro.conversion;

/**
 * Stand-in for an outside conversion library: the type under which a serializer configuration
 * holds its converter. Readers cast it to de.mxro.serialization.Serializer to use it.
 */
public interface Converter<I, O> {

}
