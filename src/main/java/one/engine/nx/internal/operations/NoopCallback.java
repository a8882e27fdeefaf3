/*
 * Discards the outcome of the transaction that OperationUtils.ensureTransaction begins when none
 * is open.
 */
package one.engine.nx.internal.operations;

import one.core.callback.NodeCallback;
import one.core.callback.result.EmptyResult;

class NoopCallback extends NodeCallback {

  @Override
  public void onSuccess(final EmptyResult result) {
// Do nothing.
  }

  @Override
  public void onFailure(final Throwable t) {
// Ignored.
  }

}
