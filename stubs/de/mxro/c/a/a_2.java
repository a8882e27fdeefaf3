package de.mxro.c.a;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for an obfuscated outside serialization helper: wraps JDK streams as sink and source.
 */
public class a_2 {

    public static b a(final OutputStream out) {
        return new b(out);
    }

    public static c a(final InputStream in) {
        return new c(in);
    }

}
