/*
 * Reports the outcome of the remote commit session to the result of the CommitOperation, reached
 * through CommitTask: success as an EmptyResult for the stored context, and failure with the error
 * as given.
 */
package one.engine.nx.internal.operations;

import nx.remote.callbacks.RemoteCallback;

import one.core.callback.result.EmptyResult;
import one.core.domain.DomainContext;

class CommitCallback extends RemoteCallback {

  final CommitTask owner;
  private final DomainContext client;

  CommitCallback(final CommitTask owner, final DomainContext c) {
    super();
    this.owner = owner;
    this.client = c;
  }

  @Override
  public void onSuccess() {
    this.owner.owner.result
          .onSuccess(new EmptyResult(this.client));
  }

  @Override
  public void onFailure(final Throwable error) {
    this.owner.owner.result.onFailure(error);
  }

}
