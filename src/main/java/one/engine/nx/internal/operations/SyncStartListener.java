/*
 * Listens to the second indexing round started by SyncStartRunnable and queues each outcome on the
 * client task queue. Counts go out as progress through SyncProgressRunnable, unauthorized results
 * through SyncStatusRunnable and errors through ErrorNotifier, and each ends at the
 * SyncOperation's callback.
 */
package one.engine.nx.internal.operations;

import nx.sync.SyncObserver;
import nx.sync.callbacks.CountCallback;

import one.core.domain.DomainContext;

class SyncStartListener implements CountCallback {

  final SyncStartRunnable owner;
  private final DomainContext client;

  SyncStartListener(final SyncStartRunnable owner, final DomainContext c) {
    this.owner = owner;
    this.client = c;
  }

  @Override
  public void onUnauthorized(final SyncObserver syncObserver,
        final String msg) {
    OperationUtils.runInClient(this.client,
          new SyncStatusRunnable(this, client, syncObserver,
                msg));
  }

  @Override
  public void onIndexed(final int count) {
    OperationUtils.runInClient(this.client,
          new SyncProgressRunnable(this, client, count));
  }

  @Override
  public void onError(final Throwable t) {
    OperationUtils.runInClient(this.client, new ErrorNotifier(
          this, t));
  }

}
