/*
 * Closes the NxClient after the network disconnect started by ShutdownOperation, whether the
 * disconnect succeeded or failed; a failure is first printed to standard output with its stack
 * trace. ShutdownTask then tells the shutdown callback that the client has closed.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;

import one.core.callback.NodeCallback;
import one.core.callback.result.EmptyResult;
import one.core.domain.DomainContext;

class DisconnectCallback extends NodeCallback {

  final ShutdownOperation owner;
  private final DomainContext client;
  private final NxClient nxClient;

  DisconnectCallback(final ShutdownOperation owner,
        final DomainContext c, final NxClient nxClient) {
    super();
    this.owner = owner;
    this.client = c;
    this.nxClient = nxClient;
  }

  @Override
  public void onSuccess(final EmptyResult result) {
    this.closeClient(result.getDomain());
  }

  @Override
  public void onFailure(final Throwable t) {
    System.out.println("Unexpected exception while shutting down client: ["
          + t.getMessage() + "]");
    t.printStackTrace();
    this.closeClient(this.client);
  }

  private void closeClient(final DomainContext c) {
    this.nxClient.close(new ShutdownTask(this));
  }

}
