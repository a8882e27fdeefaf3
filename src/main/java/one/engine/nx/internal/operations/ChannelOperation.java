package one.engine.nx.internal.operations;

import nx.remote.NxRemote;
import nx.remote.callbacks.RealmCallbackHandler;

import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.core.requests.ChannelBase;
import one.engine.nx.bridge.NxBridge;

/**
 * Asks the server for a new realm below the path, for the user given as name who signs in with the
 * password given as type.
 */
public class ChannelOperation extends ChannelBase implements Operation<OperationResult> {

  @Override
  public OperationResult perform(final DomainContext c) {
    // The request goes over the connection of the client behind c. On success the callback gets
    // the realm's URI.
    NxRemote.requestRealm(NxBridge.clientFor(c).getConnection(), this.name, this.type,
          new RealmCallbackHandler() {

            @Override
            public void onSuccess(final String realmUri) {
              ChannelOperation.this.callback.onSuccess(realmUri);
            }

            @Override
            public void onFailure(final Throwable t) {
              ChannelOperation.this.callback.onFailure(t);
            }
          }, this.path);
    // Returns at once. The outcome comes later on the request's callback.
    return OperationResult.NONE;
  }

  public ChannelOperation(final ChannelBase request) {
    super(request);
  }
}
