/*
 * Entry points for building NX statements by chained calls: each static method returns a small
 * builder whose last method makes the statement object. No builder holds more than one captured
 * argument, and none touches a network; the statements are run later by whatever network executes
 * them. define and removeChild hand off to TreeStatements builders.
 */
package nx.core;

import java.util.List;

import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.GetChildrenReferencesStatement;
import nx.core.statements.v01.GetChildrenStatement;
import nx.core.statements.v01.GetNodeFromReferenceStatement;
import nx.core.statements.v01.GetNodeIdStatement;

/**
 * The statements of the NX grammars: define, link, children, labels, name, object and remove
 * child.
 */
public class Statements {

    /**
     * Same builder as TreeStatements.put, so a defined node becomes a put statement.
     */
    public static TreeStatements.Put define() {
        return TreeStatements.put();
    }

    public static Link link() {
        return new Link();
    }

    public static Children children() {
        return new Children();
    }

    public static Labels labels() {
        return new Labels();
    }

    public static Name name() {
        return new Name();
    }

    public static ObjectOf object() {
        return new ObjectOf();
    }

    public static RemoveChild removeChild() {
        return new RemoveChild();
    }

    public static class Link {
        public LinkFrom from(final Object from) {
            return new LinkFrom(from);
        }
    }

    public static class LinkFrom {
        private final Object from;

        LinkFrom(final Object from) {
            this.from = from;
        }

        /**
         * The target comes first in the AppendStatement and the linked node second:
         * link().from(a).to(b) gives AppendStatement(b, a).
         */
        public AppendStatement to(final Object to) {
            return new AppendStatement(to, from);
        }
    }

    public static class Children {
        public InternalNetworkStatement<List<Object>> of(final Object node) {
            return new GetChildrenStatement(node);
        }
    }

    public static class Labels {
        /**
         * Child labels are looked up through a reference for the node, not the node itself.
         */
        public InternalNetworkStatement<List<String>> of(final Addressable node) {
            return new GetChildrenReferencesStatement(NodeLookup.referenceFor(node));
        }
    }

    public static class Name {
        public InternalNetworkStatement<String> of(final Object node) {
            return new GetNodeIdStatement(node);
        }
    }

    public static class ObjectOf {
        /**
         * The node that the address of the given addressable names.
         */
        public InternalNetworkStatement<Object> of(final Object addressable) {
            // Throws ClassCastException when the argument is not Addressable; the node is looked
            // up by its address, typed as Object.
            return new GetNodeFromReferenceStatement<Object>(
                    NodeLookup.referenceTyped(((Addressable) addressable).getAddress(), Object.class));
        }
    }

    public static class RemoveChild {
        public TreeStatements.RemoveNode child(final Object child) {
            return TreeStatements.remove().node(child);
        }
    }

}
