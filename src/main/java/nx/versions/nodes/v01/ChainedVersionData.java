package nx.versions.nodes.v01;

import java.util.UUID;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.persistence.ModifyingStatement;
import nx.persistence.statements.v01.ManagedLeaveUnchangedStatement;
import nx.versions.nodes.ChainedVersion;

/**
 * A version of a node. Versions are equal when their addresses are.
 */
public class ChainedVersionData implements ChainedVersion {

    private static final long serialVersionUID = 1L;

    private final String address;
    private final Addressable node;
    private final ModifyingStatement doStatement;
    private final ModifyingStatement undoStatement;
    private final int versionNumber;

    /**
     * A new version of the node, under a new address.
     */
    public ChainedVersionData(final Addressable node, final ModifyingStatement doStatement,
            final ModifyingStatement undoStatement, final int versionNumber) {
        // A random UUID makes every such version unequal to any other, even one with the same
        // node, statements and number.
        this(node.getAddress() + "#" + UUID.randomUUID(), node, doStatement, undoStatement, versionNumber);
    }

    /**
     * A version that changes nothing, under the address of the node with the suffix; used for the
     * marker versions of a chain.
     */
    protected ChainedVersionData(final Addressable node, final String suffix) {
        this(node.getAddress() + suffix, node, unchanged(node), unchanged(node), 0);
    }

    /**
     * A version of the node under the given address, e.g. the one a server gave its version.
     */
    public ChainedVersionData(final String address, final Addressable node, final ModifyingStatement doStatement,
            final ModifyingStatement undoStatement, final int versionNumber) {
        this.address = address;
        this.node = node;
        this.doStatement = doStatement;
        this.undoStatement = undoStatement;
        this.versionNumber = versionNumber;
    }

    private static ModifyingStatement unchanged(final Addressable node) {
        return new ManagedLeaveUnchangedStatement(NetworkGrammarFactory.leaveUnchanged(), node);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public Addressable getNode() {
        return node;
    }

    @Override
    public ModifyingStatement getDoStatement() {
        return doStatement;
    }

    @Override
    public ModifyingStatement getUndoStatement() {
        return undoStatement;
    }

    @Override
    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Compares only addresses; node, statements and number play no part.
     */
    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ChainedVersionData && address.equals(((ChainedVersionData) obj).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "Version(" + versionNumber + ", " + address + ", " + doStatement + ")";
    }

}
