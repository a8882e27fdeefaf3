/*
 * Reports an unauthorized result from the second indexing round. SyncStartListener queues it on
 * the client task queue, and it gives the SyncOperation's callback, reached through four owner
 * links, an error result with the context, sync observer and message.
 */
package one.engine.nx.internal.operations;

import nx.sync.SyncObserver;

import one.core.callback.IntCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.domain.DomainContext;

class SyncStatusRunnable implements Runnable {

  final SyncStartListener owner;
  private final DomainContext client;
  private final SyncObserver syncState;
  private final String message;

  SyncStatusRunnable(final SyncStartListener owner,
        final DomainContext c, final SyncObserver syncState,
        final String msg) {
    this.owner = owner;
    this.client = c;
    this.syncState = syncState;
    this.message = msg;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    ((IntCallback) this.owner.owner.owner.owner.callback)
          .onError(new ObjectNameResult(this.client,
                this.syncState, this.message));
  }
}
