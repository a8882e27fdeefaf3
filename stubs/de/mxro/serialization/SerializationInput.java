package de.mxro.serialization;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for an outside serialization library: the stream a serializer reads from.
 */
public class SerializationInput extends FilterInputStream {

    public SerializationInput(final InputStream in) {
        super(in);
    }

}
