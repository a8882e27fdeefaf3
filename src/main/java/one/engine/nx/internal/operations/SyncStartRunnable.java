package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.nodes.v01.Reference;

import one.core.domain.DomainContext;

/**
 * Second round: indexes again through the client's own sync strategy and begins a transaction.
 */
class SyncStartRunnable implements Runnable {

  final SyncListener owner;
  private final NxClient nxClient;
  private final Reference reference;
  private final DomainContext client;

  SyncStartRunnable(final SyncListener owner, final NxClient nxClient,
        final Reference<?> reference, final DomainContext c) {
    this.owner = owner;
    this.nxClient = nxClient;
    this.reference = reference;
    this.client = c;
  }

  @Override
  public void run() {
    // A transaction is begun before indexing starts, so it is there to end once the count is
    // told; its outcome is ignored through EmptyCallback.
    this.client.api().beginTransaction(this.client).and(new EmptyCallback(this));

    this.nxClient.syncStrategy().onNodeIndex(this.reference,
          this.owner.owner.index,
          new SyncStartListener(this, client));
  }

}
