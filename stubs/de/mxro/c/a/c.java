package de.mxro.c.a;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Stand-in for an obfuscated outside serialization helper: the source a serializer reads from.
 */
public class c extends FilterInputStream {

    public c(final InputStream in) {
        super(in);
    }

}
