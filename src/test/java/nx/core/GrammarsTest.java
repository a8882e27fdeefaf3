/*
 * Exercises the fluent query and build grammars of NodeLookup, FindGrammar, DefineNetworkGrammar
 * and Require against a small fixture tree. Each test starts from root with children a and b and
 * grandchild x under a. These are held in the network the tree owns, so changes run through that
 * network show up in the tree as well. Queries are built first and only act on whatever network is
 * passed to run, resolve or execute.
 */
package nx.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import nx.core.decorators.v01.AddressableValue;
import nx.core.domain.Change;
import nx.core.domain.ContextEvaluator;
import nx.core.domain.Transformer;
import nx.core.domain.Tree;
import nx.core.grammars.nx.DefineNetworkGrammar;
import nx.core.grammars.nx.FindGrammar;
import nx.core.nodes.v01.FoundNode;
import nx.core.nodes.v01.Reference;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.ProcessForEveryNodeStatement;
import nx.core.utils.Require;

public class GrammarsTest {

    private Tree<String> tree;
    private Network network;

    @Before
    public void setUp() {
        // The tree owns its network and the fixture appends into that network, so the tree and the
        // network field see the same nodes.
        tree = NodeLookup.defineTreeGrammar().withRoot("root").now();
        network = tree.getNetwork();
        NodeLookup.newAppendGrammar("a").appendStatement("root").run(network);
        NodeLookup.newAppendGrammar("b").appendStatement("root").run(network);
        // After this call the fixture holds four nodes, root, a, b and x, with a listed before b
        // under root.
        NodeLookup.newAppendGrammar("x").appendStatement("a").run(network);
    }

    /**
     * Builds a separate two-node tree, root over child, in a fresh network, for use as a search
     * pattern or as input to combineTrees.
     */
    private static Tree<String> pattern(final String root, final String child) {
        final Tree<String> pattern = NodeLookup.defineTreeGrammar().withRoot(root).now();
        NodeLookup.newAppendGrammar(child).appendStatement(root).run(pattern.getNetwork());
        return pattern;
    }

    @Test
    public void deferredQueriesRunOnTheNetworkTheyAreGiven() {
        // Children come back in the order they were appended.
        assertEquals(Arrays.asList("a", "b"), NodeLookup.getChildrenGrammar().childrenOf("root").run(network));
        assertTrue(NodeLookup.newNodeGrammar().checkedNode("a").isDefined().run(network));
        // The same kind of query run on a new, empty network reports z as not defined.
        assertFalse(NodeLookup.newNodeGrammar().checkedNode("z").isDefined().run(NodeLookup.newNetwork()));
        final Reference<String> reference = NodeLookup.referenceGrammar("b").run(network);
        assertEquals("b", NodeLookup.newNodeValueGrammar().resolvable(reference).resolve(network));
        // nameOf yields the node's address, so it matches the address carried by the reference to
        // b.
        assertEquals(reference.getAddress(), NodeLookup.newNodeValueGrammar().nameOf("b").run(network));
        assertTrue((Boolean) NodeLookup.newNodeGrammar().checkedNode("root").hasChild("b").run(network));
        // The removal goes through the tree's own network, so childrenIn(tree) afterwards shows
        // only a.
        NodeLookup.newRemoveChildBuilder(CoreUtils.wrapPattern("b").addressable(network)).removeChild("root").apply(network);
        assertEquals(Arrays.asList("a"), NodeLookup.getChildrenGrammar().childrenIn(tree));
    }

    @Test
    public void findStartsAtTheGivenNode() {
        final Tree<String> pattern = pattern("a", "x");
        // The pattern a over x occurs once below root, so one match is found.
        assertEquals(1, FindGrammar.inNetwork(network).startingAtNode("root").forThePattern(pattern).now().size());
        // b has no children, so a search starting there cannot match the pattern and the result is
        // empty.
        final List<FoundNode> found = network.execute(NetworkGrammarFactory.findGrammar().findIn(pattern).find("b"));
        assertTrue(found.isEmpty());
        // The test expects the fixture tree to be equivalent to a tree whose root is a String type
        // matcher rather than a concrete value.
        assertTrue(Require.equivalent(tree, NodeLookup.defineTreeGrammar().withRoot(NodeLookup.isInstanceOf(String.class)).now()));
    }

    @Test
    public void networkBuiltFromATreeHoldsItsNodesWithTheirIds() {
        // Builds a second network from the tree; it is a different object but holds the same
        // nodes.
        final Network copy = DefineNetworkGrammar.fromTree(tree).now();
        assertNotSame(network, copy);
        assertEquals(Arrays.asList("x"), NodeLookup.getChildrenGrammar().childrenOf("a").run(copy));
        // References compare equal across both networks, so the copy kept each node's id rather
        // than assigning new ones.
        assertEquals(NodeLookup.referenceGrammar("x").run(network), NodeLookup.referenceGrammar("x").run(copy));
    }

    @Test
    public void transformKeepsIdsAndProcessVisitsEveryNode() {
        // The transformer upper-cases every node it is handed; applied from a, it yields a tree A
        // over X.
        final Tree<?> upper = network.execute(NetworkGrammarFactory.transformGrammar().transformWith(new Transformer() {
            @Override
            public Object transform(final Network net, final Object node) {
                return node.toString().toUpperCase();
            }
        }).apply("a"));
        // The transformed root keeps the address of the node it came from.
        assertEquals(NodeLookup.referenceGrammar("a").run(network).getAddress(), ((Addressable) upper.getRoot()).getAddress());
        assertEquals(Arrays.asList("X"), NodeLookup.getChildrenGrammar().childrenIn(upper));

        final List<Object> visited = new ArrayList<Object>();
        // Visiting from root reaches root, a, b and x, so the collected list holds four entries.
        network.execute(new ProcessForEveryNodeStatement("root", new ContextEvaluator<Void, Object>() {
            @Override
            public Void apply(final Object node) {
                visited.add(node);
                return null;
            }
        }));
        assertEquals(4, visited.size());
    }

    @Test
    public void addressableValuesAndReferences() {
        // Gives v an explicit address so it can be looked up by that name once it is appended.
        final AddressableValue<String> value = ValueFactory.valueOf("v").addressable("http://nodes/v");
        NodeLookup.newAppendGrammar(value).appendStatement("root").run(network);
        assertEquals(value, NodeLookup.queryReference(NodeLookup.referenceByName("http://nodes/v")).run(network));
        assertEquals("http://nodes/v", NodeLookup.referenceFor(value).getUri());
        final Reference<String> x = NodeLookup.referenceGrammar("x").run(network);
        // The test expects only a's reference, a being the child of root that holds x.
        assertEquals(Arrays.asList(NodeLookup.referenceGrammar("a").run(network)),
                NodeLookup.referenceWrapper(x).referencesFor("root").findReferences(network));
        // Rebuilding the decorated value around v and then unwrapping its decorators gives back
        // the plain string.
        assertEquals("v", Require.unwrapDecorators(Require.rebuildDecorated(value, "v")));
        // The requested address is already taken by the appended value, so the returned
        // addressable carries that address with 1 appended.
        assertEquals("http://nodes/v1", Require.uniqueAddressable("w", "http://nodes/v", network).getAddress());
    }

    @Test
    public void copyAndCombineTrees() {
        // Copying keeps the shape. The two serialisations differ only in the text of the root,
        // which is swapped before they are compared.
        final Tree<Addressable> copy = Require.copyTree(tree, network);
        assertEquals(CoreUtils.serializeTree(tree).replace("root", copy.getRoot().toString()), CoreUtils.serializeTree(copy));
        // other gets the fixture's nodes through a network built from the tree, then gains c under
        // root.
        final Tree<String> other = NodeLookup.defineTreeGrammar().withRoot("root")
                .buildOn(DefineNetworkGrammar.fromTree(tree).now());
        NodeLookup.newAppendGrammar("c").appendStatement("root").run(other.getNetwork());
        final List<Tree<String>> trees = new ArrayList<Tree<String>>();
        trees.add(tree);
        trees.add(other);
        final Tree<String> combined = Require.combineTrees(trees);
        // Combining the fixture with other lists a and b once each, followed by c, and a still has
        // the single child x.
        assertEquals(Arrays.asList("a", "b", "c"), NodeLookup.getChildrenGrammar().childrenIn(combined));
        assertEquals(Arrays.asList("x"), NodeLookup.getChildrenGrammar().childrenOf("a").run(combined.getNetwork()));
    }

    @Test
    public void combinedTreeIsRootedAtTheRootOfTheFirst() {
        final List<Tree<String>> trees = new ArrayList<Tree<String>>();
        trees.add(pattern("r", "a"));
        trees.add(pattern("r", "b"));
        // Both inputs are rooted at r but live in separate networks; the result holds only a, the
        // child from the first tree.
        assertEquals(Arrays.asList("a"), NodeLookup.getChildrenGrammar().childrenIn(Require.combineTrees(trees)));
    }

    /**
     * The chain n0 to n21 has 22 nodes, one per level, and the one-second timeout bounds how long
     * appending it may take.
     */
    @Test(timeout = 1000)
    public void deepTreeIsAppendedWithOneCopyOfEachNode() {
        final Tree<String> chain = NodeLookup.defineTreeGrammar().withRoot("n0").now();
        for (int i = 1; i < 22; i++) {
            NodeLookup.newAppendGrammar("n" + i).appendStatement("n" + (i - 1)).run(chain.getNetwork());
        }
        final Change<?> change = network.execute(NetworkGrammarFactory.appendGrammar().onNode("b").append(chain));
        // The resolved append statement carries the copied chain that was actually appended.
        final Tree<?> copy = (Tree<?>) ((AppendStatement) change.getResolvedStatement()).getValue();
        // n20 has exactly one child, n21, both in the copy and in the fixture network after the
        // append.
        assertEquals(Arrays.asList("n21"), NodeLookup.getChildrenGrammar().childrenOf("n20").run(copy.getNetwork()));
        assertEquals(Arrays.asList("n21"), NodeLookup.getChildrenGrammar().childrenOf("n20").run(network));
    }

    @Test
    public void linkedRootAndTypedDefinitions() {
        // Defines a linked root in its own network; the result is not checked.
        NodeLookup.defineTreeGrammar().withRoot("r").whichLinksTo("s").now();
        NodeLookup.newTypeGrammar().typeOf("t").run(network);
        NodeLookup.wrapValue("t").linkTo("u").run(network);
        assertEquals(Arrays.asList("u"), NodeLookup.getChildrenGrammar().childrenOf("t").run(network));
        // The labels of t are the address of u, the node it was linked to.
        assertEquals(Arrays.asList(NodeLookup.referenceGrammar("u").run(network).getAddress()),
                NodeLookup.newLabelsGrammar().labels(CoreUtils.wrapPattern("t").addressable(network)).run(network));
    }

}
