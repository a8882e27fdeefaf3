/*
 * Runs on the context's executor to begin a sync: it reads the node's reference from the client
 * and hands it to SyncOperation.performSync.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.nodes.v01.Reference;
import nx.sync.callbacks.SyncStrategy;

import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

class SyncRunnable implements Runnable {

  final SyncOperation owner;
  private final DomainContext client;

  SyncRunnable(final SyncOperation owner, final DomainContext c) {
    this.owner = owner;
    this.client = c;
  }

  @Override
  public void run() {
    assert this.client != null;

    final NxClient nxClient = Clients.clientOf(this.client);

    assert this.owner.node != null;
    // The node must be set; if it is not a OneNode, its address is looked up in the client.
    final Reference<?> reference = OperationUtils.referenceOf(
          this.owner.node, nxClient);

    // The first round indexes through the client's connection.
    final SyncStrategy source = nxClient.connection();

// Perform sync
    this.owner.performSync(client, nxClient, reference, source);
  }

}
