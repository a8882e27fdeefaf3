/*
 * Holds a converter and a buffer size, both public fields set by the constructor and also read
 * through getters; SerializerFactory builds one with a buffer size of 1.
 */
package nx.serializer;

import de.mxro.conversion.Converter;

public class SerializerConfig {

    public Converter<?, ?> converter;
    public int bufferSize;

    /**
     * @return the converter
     */
    public Converter<?, ?> getConverter() {
        return converter;
    }

    /**
     * @return the bufferSize
     */
    public int getBufferSize() {
        return bufferSize;
    }

    public SerializerConfig(Converter<?, ?> converter, int bufferSize) {
        super();
        this.converter = converter;
        this.bufferSize = bufferSize;
    }

}
