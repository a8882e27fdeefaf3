package de.mxro.c.a;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for an obfuscated outside serialization helper: the sink a serializer writes to.
 */
public class b extends FilterOutputStream {

    public b(final OutputStream out) {
        super(out);
    }

}
