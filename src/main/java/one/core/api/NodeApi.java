package one.core.api;

import java.util.List;

import one.core.callback.NodeCallback;
import one.core.callback.ObjectCallback;
import one.core.domain.DomainContext;

/**
 * Node operations of a client: load, select and look up nodes, and transactions.
 */
public interface NodeApi {

    /**
     * A step that is bound to a client.
     */
    interface Step<R> {

        R in(DomainContext c);

    }

    /**
     * A step that starts once its callback is given.
     */
    interface Action<CB> {

        void and(CB callback);

    }

    /**
     * Selection of the children of a node.
     */
    interface Selection extends Step<Action<ObjectCallback>> {

        /**
         * Returns a Selection, so depth and attributes can be chained before in(c).
         */
        Selection depth(int depth);

        Selection withAttributes(List<String> attributes);

    }

    /**
     * A copy of a node, made at an address.
     */
    interface Template {

        Object at(String address);

    }

    /**
     * Nothing starts until the step is bound with in(c) and its callback is given through
     * and(...).
     */
    Step<Action<ObjectCallback>> reload(Object node);

    Selection select(Object node);

    Step<Boolean> isResolved(Object node);

    Object node(String address);

    Object dereference(Object reference);

    Template template(Object node);

    /**
     * Answers at once, unlike beginTransaction and endTransaction, which report through a
     * NodeCallback.
     */
    boolean hasTransaction(DomainContext c);

    Action<NodeCallback> beginTransaction(DomainContext c);

    Action<NodeCallback> endTransaction(DomainContext c);

    Action<NodeCallback> disconnect(DomainContext c);

}
