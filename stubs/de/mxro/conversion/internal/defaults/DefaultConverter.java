package de.mxro.conversion.internal.defaults;

import de.mxro.conversion.Converter;
import de.mxro.serialization.SerializationInput;
import de.mxro.serialization.SerializationOutput;
import de.mxro.serialization.Serializer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stand-in for an outside conversion library: the default converter, which serializes objects
 * with Java object streams.
 */
public class DefaultConverter implements Converter<Object, Object>, Serializer {

    @Override
    public void serialize(final Object value, final SerializationOutput output) throws IOException {
        final ObjectOutputStream out = new ObjectOutputStream(output);
        out.writeObject(value);
        out.flush();
    }

    @Override
    public Object deserialize(final SerializationInput input) throws IOException {
        try {
            return new ObjectInputStream(input).readObject();
        } catch (final ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

}
