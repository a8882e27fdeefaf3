package nx.core;

import common.validation.Checks;

import nx.core.domain.Version;
import nx.core.grammars.nx.AppendGrammar;
import nx.core.grammars.nx.DefineTreeGrammar;
import nx.core.grammars.nx.GetChildrenGrammar;
import nx.core.grammars.nx.LabelsGrammar;
import nx.core.grammars.nx.LinkGrammar;
import nx.core.grammars.nx.NodeGrammar;
import nx.core.grammars.nx.NodeValueGrammar;
import nx.core.grammars.nx.ObjectGrammar;
import nx.core.grammars.nx.ReferenceLookupGrammar;
import nx.core.grammars.nx.RemoveChildBuilder;
import nx.core.grammars.nx.StatementGrammar;
import nx.core.grammars.nx.StatementQuery;
import nx.core.grammars.nx.TypeGrammar;
import nx.core.grammars.nx.TypedValueGrammar;
import nx.core.internal.JavaNetwork;
import nx.core.internal.Queries;
import nx.core.nodes.v01.Reference;
import nx.core.nodes.v01.ReferenceData;
import nx.core.utils.IsInstanceOf;

/**
 * Factory methods for networks, references and NX grammars.
 */
public class NodeLookup {

    /**
     * Creates a new {@link JavaNetwork}.
     *
     * @return a new network.
     */
    public static Network newNetwork() {
        // Each call creates a separate network; nothing is shared between calls.
        return new JavaNetwork();
    }

    public static GetChildrenGrammar getChildrenGrammar() {
        return new GetChildrenGrammar();
    }

    /**
     * Returns a new labels grammar.
     *
     * @return a new labels grammar.
     */
    public static LabelsGrammar newLabelsGrammar() {

        return new LabelsGrammar();
    }

    public static ObjectGrammar newObjectGrammar() {

        return new ObjectGrammar();
    }

    /**
     * Returns a matcher checking whether a node is an instance of the given type.
     *
     * @param type expected type
     */
    public static IsInstanceOf isInstanceOf(Class<?> type) {

        return new IsInstanceOf(type);
    }

    /**
     * Creates a reference to the node with the given address.
     * @param address node address
     * @return created reference
     */
    public static Reference<?> referenceByName(String address) {

        // The address is not checked; any string, including null, is passed to ReferenceData.
        return new ReferenceData(address);
    }

    /**
     * Creates a statement query for the node behind the given reference.
     *
     * @param reference reference to the node
     * @param <GPType> type of expected node
     * @return statement query for the referenced node
     */
    public static <GPType> StatementQuery<GPType> queryReference(
            final Reference<GPType> reference) {

        // Built from the NodeFromReferenceQuery that nodeFromReferenceGrammar returns, then wrapped as
        // a statement query.
        return Queries.query(NetworkGrammarFactory.nodeFromReferenceGrammar().nodeOf(reference));
    }

    /**
     * Creates a typed reference to the node with the given address.
     * @param address node address
     * @return created reference
     */
    public static <GPType> Reference<GPType> referenceTyped(String address, Class<GPType> typeOfReferencedNode) {

        // The class argument only fixes the generic type. It is neither stored nor checked against
        // the referenced node.
        return new ReferenceData<GPType>(address);
    }

    /**
     * Creates a typed reference to the address of the given object. Fails for <code>null</code>.
     */
    public static <GPType extends Addressable> Reference<GPType> referenceFor(GPType object) {

        // Rejecting null here gives a clear message instead of a failure at getAddress.
        Checks.notNull(object, "Cannot define reference from <null>.");

        // The reference holds just the address, not the object.
        return new ReferenceData<GPType>(object.getAddress());

    }

    /**
     * Creates a statement query returning a reference for the given node.
     * @param node the node to reference
     * @return statement query returning the reference
     */
    public static <GPType> StatementQuery<Reference<GPType>> referenceGrammar(GPType node) {

        // Built from the NodeReferenceQuery that referenceGrammar returns.
        return Queries.query(NetworkGrammarFactory.referenceGrammar().referenceOf(node));
    }



    /**
     * Returns a new define tree grammar.
     *
     * @return a new define tree grammar.
     */
    public static DefineTreeGrammar defineTreeGrammar() {

        return new DefineTreeGrammar();
    }


    /**
     * Creates a statement query that puts the given value and returns the resulting version.
     * @param value value to put
     * @return statement query returning a version
     */
    public static StatementQuery<Version<?>> valueGrammar(Object value) {

        // Built from the PutEntry that putGrammar returns; the query's result is the version the
        // put produced.
        return Queries.query(NetworkGrammarFactory.putGrammar().put(value));
    }

    /**
     * Returns a new type grammar.
     *
     * @return a new type grammar
     */
    public static TypeGrammar newTypeGrammar() {
        return new TypeGrammar();
    }

    /**
     * Returns a new link grammar for the given value.
     */
    public static LinkGrammar wrapValue(Object value) {

        return new LinkGrammar(value);
    }

    /**
     * Returns a new append grammar for the given value.
     */
    public static <GPType> AppendGrammar<GPType> newAppendGrammar(GPType value) {

        return new AppendGrammar<GPType>(value);
    }

    /**
     * Returns a new remove child builder for the given node.
     */
    public static RemoveChildBuilder newRemoveChildBuilder(Object child) {

        return new RemoveChildBuilder(child);
    }

    public static TypedValueGrammar newTypedValueGrammar() {

        return new TypedValueGrammar();
    }

    /**
     * Returns a new node grammar.
     */
    @SuppressWarnings("unchecked")
    public static NodeGrammar<Object> newNodeGrammar() {

        // Always typed with Object; callers narrow the type themselves.
        return new NodeGrammar<Object>();
    }


    public static NodeValueGrammar newNodeValueGrammar() {

        return new NodeValueGrammar();
    }


    public static ReferenceLookupGrammar referenceWrapper(Reference<?> reference) {

        return new ReferenceLookupGrammar(reference);
    }

    /**
     * Returns a new statement grammar.
     *
     * @return a new statement grammar
     */
    public static StatementGrammar newStatementGrammar() {
        return new StatementGrammar();
    }
}
