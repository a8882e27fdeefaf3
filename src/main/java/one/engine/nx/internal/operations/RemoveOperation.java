/*
 * Queues a remove statement on the context's client and returns the child without waiting for the
 * server.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.NetworkGrammarFactory;

import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.core.requests.ObjectRequest;
import one.engine.nx.lookup.Clients;

/**
 * Removes the child given as value from the node; returns the child at once.
 */
public class RemoveOperation extends ObjectRequest implements Operation<Object> {

  @Override
  public Object perform(final DomainContext c) {
    final NxClient nxClient = Clients.clientOf(c);
    // Both the child and the node are resolved to references against the same client, and the
    // statement removes the child's reference from the node.
    OperationUtils.appendStatement(c, nxClient, NetworkGrammarFactory.removeGrammar()
          .from(OperationUtils.referenceOf(this.value, nxClient))
          .from(OperationUtils.referenceOf(this.node, nxClient)),
          OperationUtils.orNewCallback(this.callback, c));
    // The caller gets the child back before the server has taken the change.
    return this.value;
  }

  public RemoveOperation(final ObjectRequest request) {
    super(request);
  }
}
