/*
 * Keeps node state in an in-memory JavaNetwork and a chain of versions for each node address.
 * Commit runs a statement and appends a version numbered one past the chain's head, while execute
 * changes only the network. Every method that reads or writes the chains is synchronized on this
 * object. GetVersion reads a chain's head, and remove can drop any version from its chain.
 */
package nx.versions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.internal.JavaNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.ModifyingStatementPair;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

/**
 * A {@link JavaNetwork} with a chain of versions per node address, oldest first. A chain starts
 * with the root (initial) version of its node.
 */
class VersionedJavaNetwork implements VersionedNetwork {

    private final JavaNetwork network = new JavaNetwork();

    /**
     * Keyed by node address; each list is oldest first, so the head is the last element.
     */
    private final Map<String, List<ChainedVersionData>> chains = new HashMap<String, List<ChainedVersionData>>();

    /**
     * Not synchronized and leaves the chains alone: the network changes but no version is added.
     */
    @Override
    public <GResult, GNetwork extends Network> GResult execute(final AbstractNetworkStatement<GResult, GNetwork> statement) {
        return network.execute(statement);
    }

    @Override
    public synchronized ChainedVersionData getVersion(final Addressable node) {
        final List<ChainedVersionData> chain = chains.get(node.getAddress());
        if (chain != null && !chain.isEmpty()) {
            return chain.get(chain.size() - 1);
        }
        // No chain, or an emptied one: a defined node gets a fresh placeholder version, and an
        // undefined node gets null.
        if (network.isDefined(node)) {
            return PlaceholderVersions.placeholderFor(NodeLookup.referenceFor(node));
        }
        return null;
    }

    @Override
    public synchronized boolean hasVersion(final Addressable node) {
        final List<ChainedVersionData> chain = chains.get(node.getAddress());
        return chain != null && !chain.isEmpty();
    }

    @Override
    public synchronized void setVersion(final Addressable node, final ChainedVersion version) {
        chainOf(node).add((ChainedVersionData) version);
    }

    @Override
    public synchronized List<ChainedVersionData> getVersionsBetween(final Addressable node, final Addressable from,
            final Addressable to) {
        // A node with no chain is read as a chain holding only its root version.
        final List<ChainedVersionData> chain = chains.containsKey(node.getAddress()) ? chains.get(node.getAddress())
                : Collections.singletonList(VersionChains.rootVersion(node));
        final int start = Math.max(indexOf(chain, from), 0);
        // Example: with chain v0..v3, a from of v1 and a to not in the chain, start is 1, end is 3
        // and the result is v3, v2, v1. A from after the to gives an empty list.
        final int end = indexOf(chain, to) < 0 ? chain.size() - 1 : indexOf(chain, to);
        final List<ChainedVersionData> result = new ArrayList<ChainedVersionData>();
        for (int i = end; i >= start; i--) {
            result.add(chain.get(i));
        }
        return result;
    }

    @Override
    public synchronized ChainedVersionData commit(final ModifyingStatement statement) {
        final ModifyingStatementPair pair = network.execute(statement);
        if (pair == null) {
            return null;
        }
        final Addressable node = NodeLookup.referenceFor(statement.getAddressable());
        final List<ChainedVersionData> chain = chainOf(node);
        // The pair's second statement becomes the do and its first the undo; a fresh chain holding
        // only root 0 makes this version 1.
        final ChainedVersionData version = new ChainedVersionData(node, pair.getSecond(), pair.getFirst(),
                chain.get(chain.size() - 1).getVersionNumber() + 1);
        chain.add(version);
        return version;
    }

    @Override
    public synchronized void remove(final ChainedVersionData version) {
        final List<ChainedVersionData> chain = chains.get(version.getNode().getAddress());
        if (chain != null) {
            chain.remove(version);
        }
    }

    private List<ChainedVersionData> chainOf(final Addressable node) {
        // An emptied chain is replaced by a new one holding only the root version.
        if (!chains.containsKey(node.getAddress()) || chains.get(node.getAddress()).isEmpty()) {
            final List<ChainedVersionData> chain = new ArrayList<ChainedVersionData>();
            chain.add(VersionChains.rootVersion(node));
            chains.put(node.getAddress(), chain);
        }
        return chains.get(node.getAddress());
    }

    /**
     * Matches by address, not equals, so any Addressable naming a version finds it; the first
     * match wins.
     */
    private static int indexOf(final List<ChainedVersionData> chain, final Addressable version) {
        for (int i = 0; i < chain.size(); i++) {
            if (chain.get(i).getAddress().equals(version.getAddress())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return "Versioned" + network;
    }

}
