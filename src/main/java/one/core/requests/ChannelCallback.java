/*
 * Last step of the channel chain, returned by ChannelRequest.resolveDomain. It holds a copy of the
 * configured state and runs once it is given a callback.
 */
package one.core.requests;

import one.core.api.callbacks.ChannelResultCallback;
import one.core.api.requests.consumers.CallbackConsumer;

public class ChannelCallback extends ChannelBase implements CallbackConsumer<ChannelResultCallback> {

    public ChannelCallback(ChannelBase r) {
        super(r);
    }

    @Override
    public void accept(ChannelResultCallback channel) {
        // Overwrites any earlier callback, then executes.
        this.callback = channel;
        execute();
    }

}
