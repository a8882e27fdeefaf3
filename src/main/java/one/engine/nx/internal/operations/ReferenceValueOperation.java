package one.engine.nx.internal.operations;

import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.core.requests.ReferenceValueRequest;

/**
 * Gives the node a typed reference points to in the client.
 */
public class ReferenceValueOperation<GType> extends
      ReferenceValueRequest<GType> implements Operation<Object> {

  @Override
  public Object perform(final DomainContext c) {
    // Answered at once from the context's node API; a node not yet loaded may come back as null or
    // a reference.
    return c.api().dereference(this.ref);
  }

  public ReferenceValueOperation(final ReferenceValueRequest<GType> request) {
    super(request);
  }
}
