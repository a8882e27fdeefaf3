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
    public static ChildReferenceQuery childReferenceGrammar() {
        return new ChildReferenceQuery();
    }

    /**
     * Returns a new owner query grammar.
     *
     * @return a new owner query grammar.
     */
    public static OwnerQuery ownerGrammar() {
        return new OwnerQuery();
    }

    /**
     * Returns a new grammar for querying a node from a reference.
     *
     * @return a new grammar for querying a node from a reference.
     */
    public static NodeFromReferenceQuery nodeFromReferenceGrammar() {
        // NodeLookup.queryReference relies on this returning NodeFromReferenceQuery.
        return new NodeFromReferenceQuery();
    }

    /**
     * Returns a new node id query grammar.
     *
     * @return a new node id query grammar.
     */
    public static NodeIdQuery nodeIdGrammar() {
        return new NodeIdQuery();
    }

    /**
     * Returns a new node reference query grammar.
     *
     * @return a new node reference query grammar.
     */
    public static NodeReferenceQuery referenceGrammar() {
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

    public static InsertEntry insertGrammar() {
        return new InsertEntry();
    }

    public static RemoveEntry removeGrammar() {
        return new RemoveEntry();
    }

    public static ReplaceEntry replaceGrammar() {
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
    public static DumpEntry dumpGrammar() {
        return new DumpEntry();
    }

    public static FindEntry findGrammar() {
        return new FindEntry();
    }

    public static ExtractEntry extractGrammar() {
        return new ExtractEntry();
    }

    /**
     * NodeLookup.valueGrammar relies on this returning PutEntry.
     */
    public static PutEntry putGrammar() {
        return new PutEntry();
    }

    public static TransformEntry transformGrammar() {
        return new TransformEntry();
    }
}
