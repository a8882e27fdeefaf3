package one.core.api.requests.base;

import one.core.api.requests.consumers.CallbackConsumer;
import one.core.callback.NodeResultCallback;
import one.core.domain.DomainContext;
import one.core.requests.GenericBaseRequest;

/**
 * Last step of a deferred append or insert: optional key and secret and the domain; accepting the
 * callback runs it.
 */
public class AsyncPayloadStep<NodeType> extends GenericBaseRequest<NodeType> implements
        CallbackConsumer<NodeResultCallback<NodeType>> {

    /**
     * Takes over the state of the earlier step through its copy constructor.
     */
    public AsyncPayloadStep(final GenericBaseRequest<NodeType> r) {
        super(r);
    }

    /**
     * Appends a new node at the parent's address plus the key. A preferred address must be free;
     * otherwise a number is added to the key until it is, retrying after a conflict.
     */
    public AsyncPayloadStep<NodeType> withKey(final String key, final boolean preferred) {
        this.key = key;
        this.preferred = preferred;
        return this;
    }

    public AsyncPayloadStep<NodeType> withSecret(final String secret) {
        // Stored in attribute, the field RequestBase keeps for the secret of the node's address.
        this.attribute = secret;
        return this;
    }

    public AsyncPayloadStep<NodeType> withDomain(final DomainContext domain) {
        // Needed before accept: execute calls domain.api(), and with no domain that throws.
        this.domain = domain;
        return this;
    }

    @Override
    public void accept(final NodeResultCallback<NodeType> callback) {
        // Set before running, since executeForCallback sends thrown failures to this callback.
        this.callback = callback;
        executeForCallback();
    }
}
