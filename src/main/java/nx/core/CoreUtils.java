/*
 * Static helpers for NX values. They cover type checks and a cast for references and addressables,
 * wrapping an object as a pattern resolver, dumping a tree through its own network, and creating a
 * tree on a fresh JavaNetwork. They also assert that a statement returned a version and wrap a
 * statement as untranslated. The class also holds a global enabled flag and the list of supported
 * value, node and statement classes.
 */
package nx.core;

import common.validation.Checks;

import nx.core.decorators.v01.AddressableValue;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Tree;
import nx.core.domain.Version;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.grammars.nx.AddressableResolver;
import nx.core.internal.JavaNetwork;
import nx.core.nodes.v01.AddressableEncryptedNode;
import nx.core.nodes.v01.AddressableSerializedNode;
import nx.core.nodes.v01.CollectionNode;
import nx.core.nodes.v01.EncryptedNode;
import nx.core.nodes.v01.FoundNode;
import nx.core.nodes.v01.LinkNode;
import nx.core.nodes.v01.MapNode;
import nx.core.nodes.v01.Node;
import nx.core.nodes.v01.NodeHolder;
import nx.core.nodes.v01.Reference;
import nx.core.nodes.v01.ReferenceData;
import nx.core.nodes.v01.SerializedNode;
import nx.core.nodes.v01.ValueNode;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.core.statements.v01.UntranslatedStatementProxy;

/**
 * This convenience class holds utility methods needed to create and check NX values.
 */
public class CoreUtils {

    /**
     * Returns a TemporaryAddressableGrammar, so each address it resolves is wrapped in a
     * TemporaryAddressableDecorator; the raw subclass is returned as the generic type.
     */
    public static <GPType> AddressableResolver<GPType> wrapPattern(GPType input) {

        return new TemporaryAddressableGrammar(input);

    }

    public static boolean isReference(Object object) {

        return object instanceof Reference;

    }

    /**
     * True for null as well, because instanceof is false for null; isReference returns false in
     * that case.
     */
    public static boolean isNotReference(Object object) {

        return !(object instanceof Reference);

    }

    /**
     * Checks whether the object is addressable.
     */
    public static boolean isAddressable(Object object) {

        return object instanceof Addressable;

    }

    /**
     * A plain cast: a non-Addressable argument throws ClassCastException, and null is returned as
     * null.
     */
    public static Addressable asAddressable(Object object) {

        return (Addressable) object;
    }

    public static String serializeTree(Tree<?> localRoot) {

        // Builds a dump statement for the tree's root and executes it on the tree's own network,
        // returning the string that execute yields.
        return localRoot.getNetwork().execute(NetworkGrammarFactory.dumpGrammar().dump(localRoot.getRoot()));
    }

    /**
     * Creates a new tree with the given root on a new {@link JavaNetwork}.
     *
     * @param root root node
     * @return newly created tree
     */
    public static <GPRootType> Tree<GPRootType> newTree(GPRootType root) {
        return new Tree<GPRootType>(new JavaNetwork(), root);
    }

    /**
     * Checks that a statement produced a version.
     *
     * @param createdVersion version returned by the statement
     */
    public static void assertVersion(Version<?> createdVersion) {
        // Only a null version counts as unsuccessful; any non-null version passes.
        Checks.isTrue(createdVersion != null, "Statement unsucessful. Version is [null].");
    }

    public static <GPResult, GPNetwork extends Network> AbstractNetworkStatement<GPResult, GPNetwork> untranslated(final AbstractNetworkStatement<GPResult, GPNetwork> abstractNetworkStatement) {
        return new UntranslatedStatementProxy<GPResult, GPNetwork>(abstractNetworkStatement);
    }

    /**
     * Returns whether NX is enabled.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Twenty classes: value and decorator types, node types, and the append, insert, put, remove
     * and replace statement types.
     */
    public static final Class<?>[] supportedTypes = {
            AddressableValue.class,
            TemporaryAddressableDecorator.class,
            AddressableEncryptedNode.class,
            AddressableSerializedNode.class,
            EncryptedNode.class,
            ValueNode.class,
            Node.class,
            NodeHolder.class,
            SerializedNode.class,
            FoundNode.class,
            CollectionNode.class,
            MapNode.class,
            LinkNode.class,
            ReferenceData.class,
            AppendStatement.class,
            InsertStatement.class,
            PutStatement.class,
            RemoveNodeFromNetworkStatement.class,
            RemoveStatement.class,
            ReplaceStatement.class
    };

    /**
     * Starts as false and is public and non-final, so any code can change it; isEnabled reads it
     * directly.
     */
    public static boolean enabled = false;

}
