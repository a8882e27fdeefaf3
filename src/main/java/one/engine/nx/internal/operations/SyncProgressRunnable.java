/*
 * Forwards a count from the second indexing round to the SyncOperation's callback as a
 * CountResult. SyncStartListener queues it on the client task queue, and the owner chain runs
 * through SyncStartListener, SyncStartRunnable and SyncListener to SyncOperation.
 */
package one.engine.nx.internal.operations;

import one.core.callback.IntCallback;
import one.core.callback.result.CountResult;
import one.core.domain.DomainContext;

class SyncProgressRunnable implements Runnable {

  final SyncStartListener owner;
  private final DomainContext client;
  private final int progress;

  SyncProgressRunnable(final SyncStartListener owner,
        final DomainContext c, final int progress) {
    this.owner = owner;
    this.client = c;
    this.progress = progress;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    ((IntCallback) this.owner.owner.owner.owner.callback).onCount(
          (new CountResult(client, progress)));
  }

}
