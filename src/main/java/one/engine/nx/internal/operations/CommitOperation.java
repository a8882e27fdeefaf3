/*
 * Commits the client's changes through a remote session once the client's pending operations
 * report done, by handing them a CommitTask; the outcome arrives later through the inherited
 * result.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;

import one.core.requests.MonitorBase;
import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

import common.validation.Checks;

public class CommitOperation extends MonitorBase implements Operation {

  public OperationResult commit(final DomainContext c) {
    assert c != null;
    assert this.result != null;

    final NxClient nxClient = Clients.clientOf(c);
    // A commit inside an open transaction is refused; the transaction has to be ended instead.
    Checks.checkState(!nxClient.isTransactionActive(),
          "Commit operation should not be called when a transaction is active.\n"
                + "  Resultion: Call endTransaction(...) instead.\n"
                + "  For Client: [" + c + "]");
    nxClient.pendingOperations().whenDone(new CommitTask(this, nxClient, c));
    // Returns at once because the commit is only queued; success or failure reaches this.result
    // through CommitCallback.
    return OperationResult.NONE;
  }

  @Override
  public Object perform(final DomainContext c) {
    return this.commit(c);
  }

  public CommitOperation(final MonitorBase monitor) {
    super(monitor);
  }
}
