/*
 * Builds the default configuration: a new DefaultConverter with a buffer size of 1.
 */
package nx.serializer.factories;

import de.mxro.conversion.internal.defaults.DefaultConverter;

import nx.serializer.SerializerConfig;

public class SerializerFactory {

    public static SerializerConfig create() {
        return new SerializerConfig(new DefaultConverter(), 1);
    }

}
