/*
 * Shared state for the channel requests. ChannelRequest sets the path and the domain, then
 * ChannelCallback receives the result callback and runs the request.
 */
package one.core.requests;

import one.core.api.RequestScope;
import one.core.api.callbacks.ChannelResultCallback;
import one.core.api.requests.operation.OperationResult;
import one.core.api.requests.base.RequestBase;
import one.core.api.requests.base.ResultHandler;

/**
 * Channel request defaults: no name, type "private", and no path until withPath sets one.
 */
abstract public class ChannelBase extends RequestBase<OperationResult> {

    protected String type;
    protected String path;

    protected String name;
    public ChannelResultCallback callback;

    public ChannelBase(RequestScope requestScope, ResultHandler<OperationResult> callback) {
        super(requestScope, callback);
        name = null;
        type = "private";
        path = null;
        this.callback = null;
    }

    /**
     * Copies all four fields, so a ChannelCallback built from a ChannelRequest keeps its name,
     * type, path and callback.
     */
    public ChannelBase(ChannelBase r) {
        super(r);
        this.name   = r.name;
        this.type   = r.type;
        this.path   = r.path;
        this.callback = r.callback;
    }
}
