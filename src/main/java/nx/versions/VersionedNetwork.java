package nx.versions;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.persistence.ModifyingStatement;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A network that keeps, for each node, the chain of versions committed for it. Statements given to
 * execute change the network without recording a version; commit records one.
 */
public interface VersionedNetwork extends Network {

    /**
     * The latest version of the node; a node with no chain has its placeholder version when it is
     * defined, else <code>null</code>.
     */
    public ChainedVersionData getVersion(Addressable node);

    /**
     * Whether a version was recorded for the node.
     */
    public boolean hasVersion(Addressable node);

    /**
     * Makes the version the latest one of the node.
     */
    public void setVersion(Addressable node, ChainedVersion version);

    /**
     * The versions of the node from one version to another, both included, newest first. A from
     * that is not in the chain stands for its start, a to that is not in it for its head.
     */
    public List<ChainedVersionData> getVersionsBetween(Addressable node, Addressable from, Addressable to);

    /**
     * Runs the statement and records a new version for the node it changes.
     *
     * @return the new version, or <code>null</code> when the statement gave no result
     */
    public ChainedVersionData commit(ModifyingStatement statement);

    /**
     * Removes the version from the chain of its node.
     */
    public void remove(ChainedVersionData version);

}
