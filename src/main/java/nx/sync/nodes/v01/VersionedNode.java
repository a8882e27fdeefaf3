/*
 * Serializable, immutable pairing of an addressable node with a version of it.
 */
package nx.sync.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A node together with its version.
 */
public class VersionedNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Addressable addressable;
    /**
     * The version the node is paired with; nothing here checks that the version's node is the
     * addressable.
     */
    private final ChainedVersionData versionData;

    public VersionedNode(final Addressable addressable, final ChainedVersionData versionData) {
        this.addressable = addressable;
        this.versionData = versionData;
    }

    public Addressable getAddressable() {
        return addressable;
    }

    public ChainedVersionData getVersionData() {
        return versionData;
    }

    @Override
    public String toString() {
        // Relies on the toString of both parts, e.g. VersionedNode(<node>, Version(1, <address>,
        // <statement>)) for a ChainedVersionData.
        return "VersionedNode(" + addressable + ", " + versionData + ")";
    }

}
