package nx.versions;

import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.UndefinedVersionData;

/**
 * Creates versioned networks and undefined versions.
 */
public class Versions {

    /**
     * A new versioned network in memory.
     */
    public static VersionedNetwork create() {
        return new VersionedJavaNetwork();
    }

    public static ChainedVersionData undefinedVersion(final Reference<?> node) {
        return new UndefinedVersionData(node);
    }

    /**
     * Whether the reference points to the undefined version of a node.
     */
    public static boolean isUndefined(final Reference<?> version) {
        return version.getAddress().endsWith(UndefinedVersionData.SUFFIX);
    }

}
