package common.paths;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for an outside utility library: turns a key into a relative file path. Each
 * '/'-separated part becomes one path segment; characters other than letters, digits and '-' are
 * written as '_' plus two hex digits per UTF-8 byte, and an empty part as a lone '_'.
 */
public class KeyPaths {

    public static String toPath(final String key) {
        final StringBuilder path = new StringBuilder();
        final String[] parts = key.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                path.append('/');
            }
            if (parts[i].isEmpty()) {
                path.append('_');
                continue;
            }
            for (final byte b : parts[i].getBytes(StandardCharsets.UTF_8)) {
                final char ch = (char) (b & 0xFF);
                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                        || ch == '-') {
                    path.append(ch);
                } else {
                    path.append(String.format("_%02X", b & 0xFF));
                }
            }
        }
        return path.toString();
    }

}
