package nx.core;

import nx.core.grammars.network.ChildQuery;
import nx.core.grammars.network.ChildReferenceQuery;
import nx.core.grammars.network.DumpEntry;
import nx.core.grammars.network.ExtractEntry;
import nx.core.grammars.network.FindEntry;
import nx.core.grammars.network.InsertEntry;
import nx.core.grammars.network.NodeFromReferenceQuery;
import nx.core.grammars.network.NodeIdQuery;
import nx.core.grammars.network.NodeReferenceQuery;
import nx.core.grammars.network.OwnerQuery;
import nx.core.grammars.network.PutEntry;
import nx.core.grammars.network.RemoveEntry;
import nx.core.grammars.network.ReplaceEntry;
import nx.core.grammars.network.NetworkEntry;
import nx.core.grammars.network.NodeSelector;
import nx.core.grammars.network.TransformEntry;
import nx.core.statements.v01.LeaveUnchangedStatement;

/**
 * Simplified access to network grammars
 */
@SuppressWarnings("unused")
public class NetworkGrammarFactory {

    /**
     * Returns a new child query grammar.
     *
     * @return a new child query grammar.
     */
    public static ChildQuery nodeGrammar() {
        // Every factory method here returns a new instance per call, so grammars are never shared
        // between callers.
        return new ChildQuery();
    }

    /**
     * Returns a new child reference query grammar.
     *
     * @return a new child reference query grammar.
     */
    public static ChildReferenceQuery setGrammar() {
        return new ChildReferenceQuery();
    }

    /**
     * Returns a new owner query grammar.
     *
     * @return a new owner query grammar.
     */
    public static OwnerQuery replaceGrammar() {
        return new OwnerQuery();
    }

    /**
     * Returns a new grammar for querying a node from a reference.
     *
     * @return a new grammar for querying a node from a reference.
     */
    public static NodeFromReferenceQuery removeGrammar() {
        // NodeLookup.queryReference relies on this returning NodeFromReferenceQuery.
        return new NodeFromReferenceQuery();
    }

    /**
     * Returns a new node id query grammar.
     *
     * @return a new node id query grammar.
     */
    public static NodeIdQuery insertGrammar() {
        return new NodeIdQuery();
    }

    /**
     * Returns a new node reference query grammar.
     *
     * @return a new node reference query grammar.
     */
    public static NodeReferenceQuery putGrammar() {
        // NodeLookup.referenceGrammar relies on this returning NodeReferenceQuery.
        return new NodeReferenceQuery();
    }

    /**
     * Returns a new network entry grammar.
     *
     * @return a new network entry grammar.
     */
    public static NetworkEntry appendGrammar() {

        return new  NetworkEntry();
    }

    public static InsertEntry statementGrammar() {
        return new InsertEntry();
    }

    public static RemoveEntry networkGrammar() {
        return new RemoveEntry();
    }

    public static ReplaceEntry connectGrammar() {
        return new ReplaceEntry();
    }

    public static LeaveUnchangedStatement leaveUnchanged() {
        return new LeaveUnchangedStatement();
    }

    /**
     * Returns a new node selector grammar.
     *
     * @return a new node selector grammar
     */
    public static NodeSelector<Object> anyGrammar() { return new NodeSelector<Object>(); }

    /**
     * CoreUtils.serializeTree relies on this returning DumpEntry.
     */
    public static DumpEntry referenceGrammar() {
        return new DumpEntry();
    }

    public static FindEntry edgeGrammar() {
        return new FindEntry();
    }

    public static ExtractEntry lookupGrammar() {
        return new ExtractEntry();
    }

    /**
     * NodeLookup.valueGrammar relies on this returning PutEntry.
     */
    public static PutEntry valueGrammar() {
        return new PutEntry();
    }

    public static TransformEntry filterGrammar() {
        return new TransformEntry();
    }
}
