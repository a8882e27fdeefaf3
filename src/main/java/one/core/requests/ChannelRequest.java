/*
 * Entry point of the channel chain: the constructor takes the name, withPath sets the path, and
 * resolveDomain sets the domain and returns a ChannelCallback copy. It can also run directly
 * through its own accept, without resolveDomain.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.callbacks.ChannelResultCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.ResultHandler;
import one.core.api.requests.consumers.CallbackConsumer;
import one.core.domain.DomainContext;
import one.core.utils.Args;

public class ChannelRequest extends ChannelBase implements CallbackConsumer<ChannelResultCallback> {

    public ChannelRequest(String name, RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        this.name  = name;
    }

    @Override
    public void accept(ChannelResultCallback channel) {
        this.callback = channel;
        execute();
    }

    public ChannelRequest withName(String name) {
        this.type = Args.notEmpty(name);
        return this;
    }

    public ChannelRequest withPath(String path) {
        this.path = Args.notEmpty(path);
        return this;
    }

    /**
     * Changes made to this object after resolveDomain do not reach the returned ChannelCallback,
     * because that object copies the fields when it is created.
     */
    public ChannelCallback resolveDomain(DomainContext domain) {
        this.domain = Args.notNull(domain);
        return new ChannelCallback(this);
    }
}
