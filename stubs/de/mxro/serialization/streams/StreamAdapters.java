package de.mxro.serialization.streams;

import de.mxro.serialization.SerializationInput;
import de.mxro.serialization.SerializationOutput;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for an outside serialization library: wraps JDK streams as serializer output and input.
 */
public class StreamAdapters {

    public static SerializationOutput toOutput(final OutputStream out) {
        return new SerializationOutput(out);
    }

    public static SerializationInput toInput(final InputStream in) {
        return new SerializationInput(in);
    }

}
