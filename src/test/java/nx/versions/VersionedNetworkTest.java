/*
 * Tests how a versioned network keeps one node's versions as a chain. Before the node is put there
 * is no version at all. Putting it creates a placeholder, which does not count as a real version.
 * Two commits then grow the chain from that placeholder, and the test reads back ranges of it.
 * Finally it undoes one commit through its undo statement, removes a version, and checks how an
 * undefined version of another node is recognised.
 */
package nx.versions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import nx.core.Addressable;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.persistence.StoreFactory;
import nx.versions.nodes.v01.ChainedVersionData;

public class VersionedNetworkTest {

    private final Addressable p = ValueFactory.valueOf("p").addressable("http://t/p");
    private final Addressable c = ValueFactory.valueOf("c").addressable("http://t/p/c");

    @Test
    public void commitsFormAChainListedNewestFirst() {
        final VersionedNetwork versions = Versions.create();
        // The node has not been put yet, so not even a placeholder exists.
        assertNull(versions.getVersion(p));
        versions.execute(NetworkGrammarFactory.putGrammar().put(p));
        // a node with no commit has its placeholder, the root of its future chain
        final ChainedVersionData placeholder = versions.getVersion(p);
        assertTrue(PlaceholderVersions.isPlaceholder(NodeLookup.referenceFor(placeholder)));
        assertFalse(versions.hasVersion(p));

        // v1 appends c below p and v2 removes that connection again, so the chain runs
        // placeholder, v1, v2.
        final ChainedVersionData v1 = versions.commit(StoreFactory.newAppendStore().append(c).to(p));
        final ChainedVersionData v2 = versions.commit(StoreFactory.newRemoveStore().connection(c).from(p));
        // Both bounds are included and the list runs newest first: from the placeholder to the
        // head gives all three entries.
        assertEquals(Arrays.asList(v2, v1, placeholder),
                versions.getVersionsBetween(p, placeholder, VersionChains.headVersion(p)));
        assertEquals(Arrays.asList(v2, v1), versions.getVersionsBetween(p, v1, v2));
        // v2 is the second commit after the placeholder and carries number 2.
        assertEquals(2, v2.getVersionNumber());

        // the undo statement of a version reverts it
        versions.execute(v2.getUndoStatement());
        // Undoing v2's removal brings c back as p's only child.
        assertEquals(Arrays.asList("http://t/p/c"), versions.execute(NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(p)));

        // Removing the head makes the commit before it current again, and that commit is a real
        // version.
        versions.remove(v2);
        assertEquals(v1, versions.getVersion(p));
        assertFalse(PlaceholderVersions.isPlaceholder(NodeLookup.referenceFor(v1)));
        assertTrue(Versions.isUndefined(NodeLookup.referenceFor(Versions.undefinedVersion(NodeLookup.referenceFor(c)))));
    }

}
