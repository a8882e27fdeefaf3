/*
 * Turns the request's value into a typed reference by resolving its address against the network
 * client of the context it runs in.
 */
package one.engine.nx.internal.operations;

import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;
import one.core.requests.ReferenceRequest;
import one.engine.nx.lookup.Clients;
import one.engine.nx.nodes.v01.TypedReferenceData;

/**
 * Gives the typed reference of a node of the client.
 */
public class ReferenceOperation<GType> extends ReferenceRequest<GType> implements
      Operation<OneTypedReference<GType>> {

  @Override
  public OneTypedReference<GType> perform(final DomainContext c) {
    // Clients.clientOf casts the context to NxDomain, so this works only in contexts of that
    // class; nothing is fetched, and the reference just carries the address.
    return new TypedReferenceData<GType>(OperationUtils.addressOf(this.value,
          Clients.clientOf(c)));
  }

  public ReferenceOperation(final ReferenceRequest<GType> request) {
    super(request);
  }
}
