package nx.core;

import java.io.Serializable;

/**
 * An object that has an address.
 */
public interface Addressable extends Serializable {

    /**
     * NodeLookup.referenceFor builds references from this value.
     */
    public String getAddress();

    /**
     * The address, under the name that some callers use.
     */
    public default String getUri() {
        return getAddress();
    }

}
