/*
 * Runs once the client's pending operations are done: opens a remote session on the client's
 * connection and executes it, with CommitCallback reporting the outcome to the owning
 * CommitOperation.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.remote.NxRemote;
import nx.sync.Task;

import one.core.domain.DomainContext;

class CommitTask implements Task {

  final CommitOperation owner;
  private final NxClient nxClient;
  private final DomainContext client;

  CommitTask(final CommitOperation owner, final NxClient nxClient, final DomainContext c) {
    this.owner = owner;
    this.nxClient = nxClient;
    this.client = c;
  }

  @Override
  public void run() {
    NxRemote.createSession(this.nxClient.connection())
          .execute(new CommitCallback(this, client));
  }
}
