package one.core.api.requests.base;

import one.core.api.NodeApi;
import one.core.api.RequestScope;
import one.core.domain.DomainContext;

/**
 * State shared by every request step; the copy constructor carries it to the next step, and the
 * handler turns the request into the operation that runs it.
 */
public class RequestBase<T> implements Request<T> {

    protected final RequestScope scope;
    protected final ResultHandler<T> handler;
    protected DomainContext domain;

    /**
     * The node the request acts on.
     */
    public Object node;
    /**
     * Secret registered for the node's address, if any.
     */
    public String attribute;
    /**
     * The client's node API, taken from the domain when the request runs.
     */
    public NodeApi network;

    public RequestBase(final RequestScope scope, final ResultHandler<T> handler) {
        this.scope = scope;
        this.handler = handler;
    }

    public RequestBase(final RequestBase<T> r) {
        // scope and handler are final, so the copy must set them through the other constructor.
        this(r.scope, r.handler);
        this.domain = r.domain;
        this.node = r.node;
        this.attribute = r.attribute;
        this.network = r.network;
    }

    /**
     * Runs the operation for this request at once and returns its result.
     */
    public T execute() {
        // Set on every run from the domain, replacing any value copied from an earlier step.
        this.network = domain.api();
        // The operation is asked for on every run, with this request as it stands at that moment.
        return handler.create(this).perform(domain);
    }

    /**
     * Hands the run to the domain, which executes it as one of its tasks.
     */
    public void submit() {
        // A domain must be set first; the result of execute is dropped, so this suits requests
        // that report through a callback.
        domain.execute(new Runnable() {

            @Override
            public void run() {
                execute();
            }
        });
    }
}
