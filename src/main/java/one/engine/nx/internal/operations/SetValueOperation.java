/*
 * Replaces the value of an existing node through a replace statement run on the client, and
 * returns the requested value itself rather than anything produced by the statement.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.NetworkGrammarFactory;
import nx.core.nodes.v01.Reference;

import one.core.requests.GenericRequest;
import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

public class SetValueOperation<NodeType> extends
      GenericRequest<NodeType> implements
      Operation<NodeType> {

  @Override
  public final NodeType perform(final DomainContext c) {
    assert this.node != null;
    assert this.value != null;
    assert c != null;

    final NxClient nxClient = Clients.clientOf(c);

// Lookup node's reference in network
    Reference<?> reference = OperationUtils.referenceOf(
          this.node, nxClient);

// Build and perform the connect statement
    OperationUtils.appendStatement(c, nxClient,
          NetworkGrammarFactory.replaceGrammar()
                .replace(reference)
                .with(this.value),
          OperationUtils.orNewCallback(this.callback, c));

    // The statement's outcome reaches the request callback, or an AppendFailureReporter when there
    // is none, through OperationUtils.appendStatement.
    return this.value;
  }

  public SetValueOperation(final GenericRequest<NodeType> request) {
    super(request);
  }

}
