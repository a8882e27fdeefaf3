/*
 * Fluent builders for the network grammar statements. Each chain holds its arguments in small
 * immutable holder classes until the last call, which feeds them to a NetworkGrammarFactory
 * grammar in that grammar's own order and returns the statement. The holders only store values;
 * nothing is run against a network here, and no argument is checked.
 */
package nx.core;

import java.util.List;

import nx.core.nodes.v01.Reference;
import nx.core.statements.InternalNetworkStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;

/**
 * The statements of the network grammars, each named by the node it is about; every one is the
 * statement that the matching {@link NetworkGrammarFactory} entry builds.
 */
public class TreeStatements {

    public static Insert insert() {
        return new Insert();
    }

    public static Put put() {
        return new Put();
    }

    public static Remove remove() {
        return new Remove();
    }

    public static Replace replace() {
        return new Replace();
    }

    public static Match match() {
        return new Match();
    }

    public static Children children() {
        return new Children();
    }

    public static class Insert {
        public InsertNode node(final Object node) {
            return new InsertNode(node);
        }
    }

    public static class InsertNode {
        private final Object node;

        /**
         * Package-private constructors keep the holders reachable only through the chains.
         */
        InsertNode(final Object node) {
            this.node = node;
        }

        public InsertTo to(final Object parent) {
            return new InsertTo(node, parent);
        }
    }

    public static class InsertTo {
        private final Object node;
        private final Object parent;

        InsertTo(final Object node, final Object parent) {
            this.node = node;
            this.parent = parent;
        }

        /**
         * The grammar takes the parent first: insert().node(n).to(p).atIndex(2) becomes
         * into(p).insert(n).atIndex(2).
         */
        public InsertStatement atIndex(final Integer index) {
            return NetworkGrammarFactory.insertGrammar().into(parent).insert(node).atIndex(index);
        }
    }

    public static class Put {
        /**
         * Unlike the other chains, put takes one argument and ends at once.
         */
        public PutStatement node(final Object node) {
            return NetworkGrammarFactory.putGrammar().put(node);
        }
    }

    public static class Remove {
        public RemoveNode node(final Object node) {
            return new RemoveNode(node);
        }
    }

    public static class RemoveNode {
        private final Object node;

        RemoveNode(final Object node) {
            this.node = node;
        }

        public RemoveStatement from(final Reference<?> parent) {
            // The node goes into the first from and the parent reference into the second.
            return NetworkGrammarFactory.removeGrammar().from(node).from(parent);
        }
    }

    public static class Replace {
        public ReplaceNode node(final Object node) {
            return new ReplaceNode(node);
        }
    }

    public static class ReplaceNode {
        private final Object node;

        ReplaceNode(final Object node) {
            this.node = node;
        }

        public ReplaceStatement with(final Object replacement) {
            // The call order of the chain is kept: replace().node(a).with(b) gives
            // replace(a).with(b).
            return NetworkGrammarFactory.replaceGrammar().replace(node).with(replacement);
        }
    }

    public static class Match {
        public MatchNode node(final Object node) {
            return new MatchNode(node);
        }
    }

    public static class MatchNode {
        private final Object node;

        MatchNode(final Object node) {
            this.node = node;
        }

        @SuppressWarnings("unchecked")
        public InternalNetworkStatement<Boolean> with(final Object value) {
            // The node is selected through the any grammar, and the statement compares it with the
            // value.
            return NetworkGrammarFactory.anyGrammar().select(node).matches(value);
        }
    }

    public static class Children {
        /**
         * Child ids are listed for a reference, not a node, as the strings the grammar returns.
         */
        public InternalNetworkStatement<List<String>> of(final Reference<?> node) {
            return NetworkGrammarFactory.childReferenceGrammar().childReferencesOf(node);
        }
    }

}
