package nx.versions;

import nx.core.nodes.v01.Reference;
import nx.versions.nodes.v01.ChainedVersionData;
import nx.versions.nodes.v01.InitialVersionData;

/**
 * The version of a node for which no version was committed: version 0, the root of a chain.
 */
public class PlaceholderVersions {

    /**
     * Whether the reference points to a version that no commit made: the placeholder (initial)
     * or the undefined version of a node.
     */
    public static boolean isPlaceholder(final Reference<?> version) {
        return version.getAddress().endsWith(InitialVersionData.SUFFIX) || Versions.isUndefined(version);
    }

    public static ChainedVersionData placeholderFor(final Reference<?> node) {
        return new InitialVersionData(node);
    }

}
