/*
 * Delivers an error from the second indexing round to the SyncOperation's callback, reached
 * through four owner links, as an IntCallback failure.
 */
package one.engine.nx.internal.operations;

import one.core.callback.IntCallback;

class ErrorNotifier implements Runnable {

  final SyncStartListener owner;
  private final Throwable error;

  ErrorNotifier(final SyncStartListener owner, final Throwable t) {
    this.owner = owner;
    this.error = t;
  }

  @Override
  public void run() {
    ((IntCallback) this.owner.owner.owner.owner.callback)
          .onFailure(this.error);
  }

}
