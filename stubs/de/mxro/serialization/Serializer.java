package de.mxro.serialization;

import java.io.IOException;

/**
 * Stand-in for an outside serialization library: writes an object to an output and reads one
 * back from an input.
 */
public interface Serializer {

    void serialize(Object value, SerializationOutput output) throws IOException;

    Object deserialize(SerializationInput input) throws IOException;

}
