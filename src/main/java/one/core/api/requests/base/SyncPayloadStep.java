package one.core.api.requests.base;

import one.core.domain.DomainContext;
import one.core.requests.GenericBaseRequest;

/**
 * Last step of a direct append or insert: optional key and secret, then the domain runs it and
 * returns the node.
 */
public class SyncPayloadStep<NodeType> extends GenericBaseRequest<NodeType> {

    public SyncPayloadStep(final GenericBaseRequest<NodeType> r) {
        super(r);
    }

    /**
     * Appends a new node at the parent's address plus the key. A preferred address must be free;
     * otherwise a number is added to the key until it is.
     */
    public SyncPayloadStep<NodeType> withKey(final String key, final boolean preferred) {
        this.key = key;
        this.preferred = preferred;
        return this;
    }

    public NodeType resolveNode(final DomainContext domain) {
        // Replaces any domain set earlier and runs in the calling thread; nothing here catches, so
        // failures reach the caller.
        this.domain = domain;
        return execute();
    }
}
