package nx.conversion;

import nx.core.Addressable;
import nx.core.utils.Converter;
import nx.core.utils.lighttree.TreeNode;
import nx.core.utils.lighttree.ValueNode;
import nx.persistence.ModifyingStatement;
import nx.sync.nodes.v01.VersionedNode;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * Passes versions and trees of versioned nodes through a converter.
 */
public class VersionConversions {

    /**
     * The same version (address and number) with its node and statements converted.
     */
    public static ChainedVersionData convertVersion(final ChainedVersionData version, final Converter converter) {
        // Address and version number are kept; only the node and the do and undo statements are
        // converted. A converter that returns another kind of object makes these casts throw
        // ClassCastException.
        return new ChainedVersionData(version.getAddress(), (Addressable) converter.convert(version.getNode()),
                (ModifyingStatement) converter.convert(version.getDoStatement()),
                (ModifyingStatement) converter.convert(version.getUndoStatement()), version.getVersionNumber());
    }

    /**
     * A copy of the tree with every node converted; the versions are kept.
     */
    public static TreeNode<VersionedNode> convertNode(final TreeNode<VersionedNode> node, final Converter converter) {
        // The version data object is reused, not converted. Children are converted in order by
        // recursion, one call per node, so depth follows the depth of the tree.
        final TreeNode<VersionedNode> result = new ValueNode<VersionedNode>(new VersionedNode(
                (Addressable) converter.convert(node.getValue().getAddressable()), node.getValue().getVersionData()));
        for (final TreeNode<VersionedNode> child : node.getChildren()) {
            result.addChild(convertNode(child, converter));
        }
        return result;
    }

}
