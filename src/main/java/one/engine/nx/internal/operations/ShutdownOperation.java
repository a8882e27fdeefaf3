/*
 * Shuts a client down in three steps: disconnect from the network, close the NxClient in
 * DisconnectCallback, then report onShutdown to this request's callback through ShutdownTask.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;

import one.core.requests.ClientBase;
import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

public class ShutdownOperation extends ClientBase implements Operation {

  public OperationResult shutDown(final DomainContext c) {
    assert c != null;
    assert this.callback != null;

    final NxClient nxClient = Clients.clientOf(c);

    // An open transaction blocks shutdown: the caller is told through onFailure and nothing is
    // disconnected.
    if (nxClient.isTransactionActive()) {
      this.callback.onFailure(
            new Exception(
                  "Shut down should not be called when a transaction is active. Call endTransaction(..) first."));
      return OperationResult.NONE;
    }

// The callback closes the client once this completes
    this.network.disconnect(c).and(new DisconnectCallback(this
          , c, nxClient));

    // Returns before the disconnect completes; only onShutdown signals that the client has closed.
    return OperationResult.NONE;
  }

  @Override
  public Object perform(final DomainContext c) {
    return this.shutDown(c);
  }

  public ShutdownOperation(final ClientBase request) {
    super(request);
  }
}
