/*
 * Listens to the first indexing round that SyncRunnable starts. A finished count starts the second
 * round, SyncStartRunnable, through the context's executor. Unauthorized and error outcomes are
 * queued on the client task queue and reach the SyncOperation's callback.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;
import nx.sync.callbacks.CountCallback;

import one.core.domain.DomainContext;

class SyncListener implements CountCallback {

  final SyncOperation owner;
  private final DomainContext client;
  private final NxClient nxClient;
  private final Reference reference;

  SyncListener(final SyncOperation owner, final DomainContext c,
        final NxClient nxClient, final Reference<?> reference) {
    this.owner = owner;
    this.client = c;
    this.nxClient = nxClient;
    this.reference = reference;
  }

  @Override
  public void onUnauthorized(final SyncObserver syncObserver,
        final String msg) {
    OperationUtils.runInClient(this.client,
          new SyncErrorRunnable(this, client, syncObserver,
                msg));
  }

  @Override
  public void onIndexed(final int count) {
    // The count from this round is not passed on; only the second round reports progress.
    this.client.execute(new SyncStartRunnable(this, this.nxClient,
          this.reference, this.client));
  }

  @Override
  public void onError(final Throwable t) {
    OperationUtils.runInClient(this.client, new SyncErrorNotifier(
          this, t));
  }

}
