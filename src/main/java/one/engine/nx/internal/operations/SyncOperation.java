/*
 * Synchronizes a node in two indexing rounds and reports counts, errors and unauthorized results
 * to the request callback as an IntCallback. startSync only queues SyncRunnable on the context and
 * returns NONE. performSync then starts the first round on a given SyncStrategy with SyncListener,
 * which starts the second round.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.nodes.v01.Reference;
import nx.sync.callbacks.SyncStrategy;

import one.core.requests.IndexBaseRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;

public class SyncOperation extends IndexBaseRequest implements Operation {

  public OperationResult startSync(final DomainContext c) {
    c.execute(new SyncRunnable(this, c));
    return OperationResult.NONE;
  }

  final void performSync(final DomainContext c, final NxClient nxClient,
        final Reference<?> reference,
        final SyncStrategy source) {
    source.onNodeIndex(reference,
          this.index,
          new SyncListener(this, c, nxClient, reference));
  }

  @Override
  public Object perform(final DomainContext c) {
    return this.startSync(c);
  }

  public SyncOperation(final IndexBaseRequest request) {
    super(request);
  }
}
