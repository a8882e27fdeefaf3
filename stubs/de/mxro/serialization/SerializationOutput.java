package de.mxro.serialization;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for an outside serialization library: the stream a serializer writes to.
 */
public class SerializationOutput extends FilterOutputStream {

    public SerializationOutput(final OutputStream out) {
        super(out);
    }

}
