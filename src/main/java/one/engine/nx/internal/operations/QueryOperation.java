/*
 * Answers at once, with no callback, by asking the node API of the context it runs in.
 */
package one.engine.nx.internal.operations;

import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.core.requests.BooleanReferenceRequest;

/**
 * Tells whether the node is resolved in the client.
 */
public class QueryOperation extends BooleanReferenceRequest implements
      Operation<Boolean> {

  @Override
  public Boolean perform(final DomainContext c) {
    // The node API counts a node as resolved only when it is present in the client and is not a
    // bare reference.
    return c.api().isResolved(this.value).in(c);
  }

  public QueryOperation(final BooleanReferenceRequest request) {
    super(request);
  }
}
