/*
 * Static helpers shared by the core: argument checks, shared immutable empty lists, URI
 * arithmetic, equivalence tests and conversion of plain nodes into Addressable form. Several
 * helpers run NodeLookup grammars against a Network, so a plain node must be defined in that
 * network before addressable can wrap it. copyTree and copyChildren rebuild a tree recursively on
 * a new network. rebuildDecorated and unwrapDecorators walk chains of ValueProvider decorators,
 * one rebuilding them around a new value and the other stripping them.
 */
package nx.core.utils;

import common.validation.Checks;
import shared.utils.CommonUtils;

import de.mxro.matching.core.Matcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nx.core.Addressable;
import nx.core.CoreUtils;
import nx.core.Network;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.ValueFactory;
import nx.core.decorators.ValueProvider;
import nx.core.decorators.v01.AddressableValue;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Change;
import nx.core.domain.ModifyingVersion;
import nx.core.domain.Tree;
import nx.core.grammars.nx.AddressableResolver;
import nx.core.internal.trees.TreeCombiner;
import nx.core.statements.IsModifiying;

public class Require {
    
    public static void notNull(final Object node) {
        Checks.require(node != null, "Node should not be <null>.");
    }
    
    public static void requireUri(final String uri) {
        Checks.require(uri != null, "Uri should not be <null>.");
        Checks.require(!uri.isEmpty(), "Uri should not be empty [].");

    }
    
    /**
     * The getters hand out these same instances to every caller; they are unmodifiable, so any add
     * on them throws UnsupportedOperationException, and callers must not use them as buffers.
     */
    private final static List<Object> emptyObjects 
        = Collections.unmodifiableList(new ArrayList<>(0));
    
    private final static List<Addressable> emptyAddressables 
        = Collections.unmodifiableList(new ArrayList<>(0));
    
    private final static List<String> emptyStrings 
        = Collections.unmodifiableList(new ArrayList<>(0));
    
    
    
    public static List<Addressable> getEmptyAddressables() {
        return emptyAddressables;
    }

    public static List<Object> getEmptyObjects() {
        return emptyObjects;
    }

    public static List<String> getEmptyStrings() {
        return emptyStrings;
    }
    
    
    
    /**
     * The result is everything before the last slash of the trimmed string, for example "a/b/c"
     * gives "a/b". Without any slash, lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String parentUri(final String uri) {
        final String withoutTrailing = CommonUtils.removeTrailingSlash(uri);
        return withoutTrailing.substring(0, withoutTrailing.lastIndexOf("/"));
    }

    /**
     * Checks run in this order: identity; then two trees, which are equivalent when finding a's
     * root in b on a's network yields at least one result; then two addressables, compared by
     * address; then b as a Matcher applied to a, or to a's root if a is a tree. Because of this
     * order, two Trees never reach the Matcher branch.
     */
    public static boolean equivalent(final Object a, final Object b) {
        if (a == b) {
            return true;
        }
        if (a instanceof Tree && b instanceof Tree) {
            if (((Tree<?>) a).getNetwork().execute(NetworkGrammarFactory.findGrammar().findIn((Tree<?>) b)
                    .find(((Tree<?>) a).getRoot())).size() > 0) {
                return true;
            }
            return false;
        }
        if (a instanceof Addressable && b instanceof Addressable) {
            return ((Addressable) a).getAddress().equals(
                    ((Addressable) b).getAddress());
        }
        if (b instanceof Matcher) {
            if (a instanceof Tree) {
                return ((Matcher) b).matches(((Tree<?>) a).getRoot());
            }
            return ((Matcher) b).matches(a);
        }
        return false;
    }

    public static Change<?> toChange(final IsModifiying<?> statement) {
        return new ModifyingVersion<>(statement);
    }

    /**
     * targetNetwork is used only to resolve each node to an Addressable. The copy is built on the
     * fresh network of defineTreeGrammar().withRoot(..).now(), where the root is defined.
     */
    public static Tree<Addressable> copyTree(final Tree<?> source,
            final Network targetNetwork) {
        final Addressable rootNode = addressable(source.getRoot(), targetNetwork);

        final Tree<Addressable> target = NodeLookup.defineTreeGrammar().withRoot(rootNode)
                .now();
        copyChildren(source, rootNode, targetNetwork, target.getNetwork());
        return target;
    }

    /**
     * Recursive: appends each node below the root of source once, under its parent in copy.
     */
    private static void copyChildren(final Tree<?> source, final Addressable rootNode,
            final Network targetNetwork, final Network copy) {
        for (final Object child : NodeLookup.getChildrenGrammar().childrenIn(source)) {
            // Each child becomes the root of a subtree on the source network, and the recursive
            // call below iterates that subtree's children next.
            final Tree<Object> childTree = NodeLookup.defineTreeGrammar().withRoot(child)
                    .buildOn(source.getNetwork());
            final Addressable childNode = addressable(child, targetNetwork);

            // Each child is appended under the root, and the append must produce a valid version.
            CoreUtils
                    .assertVersion(NodeLookup.newAppendGrammar(childNode).appendStatement(rootNode)
                            .run(copy));
            // The recursion runs after the append, so a parent is always in the copy before its
            // own children are attached under it.
            copyChildren(childTree, childNode, targetNetwork, copy);
        }
    }

    public static Addressable addressable(final Object node,
            final Network network) {
        // A node that is already addressable is returned as is, without checking that it is
        // defined in network.
        if (CoreUtils.isAddressable(node)) {
            return (Addressable) node;
        }
        
        // Only nodes defined in network reach wrapNode, which resolves them through a
        // TemporaryDecoratorFactory.
        Checks.require(NodeLookup.newNodeGrammar().checkedNode(node).isDefined().run(network),
                "Cannot identify node [%s] of type [%s] in network. Node is not defined in network.", node, node == null ? null : node.getClass());
        
        return wrapNode(node).addressable(network);
    }

    public static Object resolveNode(final Object node, final Network network) {
        // Unlike addressable, an undefined node is returned unchanged instead of failing the
        // check.
        if (NodeLookup.newNodeGrammar().checkedNode(node).isDefined().run(network)) {
            return addressable(node, network);
        }
        return node;
    }

    public static <GPType> AddressableResolver<GPType> wrapNode(final GPType node) {
        return new TemporaryDecoratorFactory(node);
    }

    public final static <GPRootType> Tree<GPRootType> combineTrees(
            final List<Tree<GPRootType>> trees) {

        return new TreeCombiner<GPRootType>().combine(trees);

    }
    
    /**
     * Each call goes one level into the decorator's inner value until it reaches a
     * non-ValueProvider, which is replaced by resultInstance. On the way back out, each wrapper is
     * re-applied with its original URI. The branches are tried in this order, and a ValueProvider
     * matching none of them throws IllegalStateException.
     */
    public final static Object rebuildDecorated(final Object decorator, final Object resultInstance) {
        if (!(decorator instanceof ValueProvider)) {
            return resultInstance;
        }
        if (decorator instanceof TemporaryAddressableDecorator) {
            final String uri = ((TemporaryAddressableDecorator<?>)decorator).getUri();
            return CoreUtils.wrapPattern(rebuildDecorated(((TemporaryAddressableDecorator)decorator).getNode(), resultInstance)).addressableNamed(uri);
        }
        if (decorator instanceof AddressableValue) {
            final String uri = ((AddressableValue<?>)decorator).getUri();
            final Object uuidResolved = ((AddressableValue<?>)decorator).resolveValue();
            
            return ValueFactory.valueOf(rebuildDecorated(uuidResolved, resultInstance)).addressable(uri);
        }
        if (decorator instanceof Addressable) {            
            final String uri = ((Addressable)decorator).getAddress();
            final Object uuidResolved = ((ValueProvider)decorator).getValue();
            
            return ValueFactory.valueOf(rebuildDecorated(uuidResolved, resultInstance)).addressable(uri);
        }
        
        throw new IllegalStateException("Decorator of type [" + decorator.getClass() + "] not supported.");
    }
    
    /**
     * Follows getValue until a non-ValueProvider is reached; a provider wrapping a provider
     * wrapping "x" yields "x".
     */
    public final static Object unwrapDecorators(final Object node) {
        if (!(node instanceof ValueProvider)) {
            return node;
        }
        return unwrapDecorators(((ValueProvider)node).getValue());
    }

    public static String appendRelativeUri(final String parentUri,
            final String relativeUri) {
        Checks.require(relativeUri != null, "Uri must not be <null>");
        assert relativeUri != null;
        
        Checks.require(
                relativeUri.length() > 1,
                "Uri must at least have the characters './' plus one more character but was ["
                        + relativeUri + "].\n"
                        + "  Parent Uri: [" + parentUri + "]");
        Checks.require(
                relativeUri.startsWith("./"),
                "Appending relative Uris should always start with './' and not like ["
                        + relativeUri + "]");

        // The first two characters are dropped and the rest follows the parent with a trailing
        // slash enforced, so parent "a/b" with "./c" gives "a/b/c".
        return CommonUtils.enforceTrailingSlash(parentUri)
                + relativeUri.substring(2);

    }
    
    public static <GPType>  AddressableValue<GPType> uniqueAddressable(final GPType node, final String address, final Network network) {

        // Tries the address as given, then address+1, address+2 and so on, always suffixing the
        // original address, until no node with that address is defined. With "n" and "n1" taken,
        // the result is "n2".
        String currentAddress = address;
        int i = 1;
        while (NodeLookup.newNodeGrammar()
                .checkedNode(ValueFactory.valueOf(node).addressable(currentAddress)).isDefined()
                .run(network)) {
            currentAddress = address + i;
            i++;
        }
        
        return ValueFactory.valueOf(node).addressable(currentAddress);
    }
}
