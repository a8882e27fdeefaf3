package one.engine.nx.internal.operations;

import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.core.requests.GenericStateRequest;
import one.core.utils.AttributeUtils;

/**
 * Loads a node and the given number of levels below it, with the secret if one is given; the
 * outcome goes to the request's callback.
 */
public class ChildLoadOperation<Type> extends GenericStateRequest<Type> implements
      Operation<OperationResult> {

  @Override
  public OperationResult perform(final DomainContext c) {
    // The count is the depth to load, and the attribute is put for the node before the load runs.
    this.network.select(this.node).depth(this.count)
          .withAttributes(AttributeUtils.wrap(this.attribute)).in(c).and(this.callback);
    // Returns at once. The loaded node or the failure goes to the callback.
    return OperationResult.NONE;
  }

  public ChildLoadOperation(final GenericStateRequest<Type> request) {
    super(request);
  }
}
