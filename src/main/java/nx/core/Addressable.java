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

}
