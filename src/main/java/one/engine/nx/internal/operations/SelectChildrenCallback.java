/*
 * Builds the child list once the depth-one select from SelectChildren succeeds, and forwards every
 * other outcome to the request's ChildrenCallback. Children come from the parent's labels, or,
 * when the request has a key, from the references of that key's address found for the parent. Each
 * reference is checked by SelectChildren.matchesFilter and turned into a network node by its
 * address.
 */
package one.engine.nx.internal.operations;

import java.util.ArrayList;
import java.util.List;

import nx.client.NxClient;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;

import one.core.callback.ChildrenCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

/**
 * Callback invoked on result of Select Children operation.
 */
class SelectChildrenCallback<NodeType> extends ObjectCallback {

  final SelectChildren<NodeType> operation;

  SelectChildrenCallback(final SelectChildren<NodeType> operation) {
    super();
    this.operation = operation;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onSuccess(final ReferenceResult<Object> result) {
    final DomainContext c = result.getDomain();
    final NxClient nxClient = Clients.clientOf(c);

    final String parentKey = OperationUtils.addressOf(this.operation.node,
          nxClient);
    // Registers the attribute under the parent's address before the lookups below read from the
    // client.
    if (this.operation.attribute != null) {
      nxClient.putAttribute(parentKey,
            this.operation.attribute);
    }

    final List<Reference<?>> childReferences;
    // With no key, every label of the parent becomes a reference by name.
    if (this.operation.key == null) {
      final List<String> keys = (List<String>) NodeLookup.newLabelsGrammar().labels(
            NodeLookup.referenceByName(parentKey)).run(nxClient);

      childReferences = new ArrayList<Reference<?>>(keys.size());

      for (final String key : keys) {
        childReferences.add((Reference<?>) NodeLookup.referenceByName(key));
      }
    } else {
      // With a key, the references are those of the key node's address that are found for the
      // parent.
      childReferences = (List<Reference<?>>) NodeLookup.referenceWrapper(
            NodeLookup.referenceByName(
                  this.operation
                        .key.getAddress()))
            .referencesFor(NodeLookup.referenceByName(
                  parentKey)).findReferences(nxClient);
    }

    assert childReferences != null;

    // Sized for the case where every reference passes the filter.
    final List<Object> children = new ArrayList<Object>(childReferences.size());
    for (final Reference<?> referenceNode : childReferences) {
      if (!this.operation.matchesFilter(referenceNode, nxClient)) {
        continue;
      }
      // The list holds network nodes looked up by address, not the references themselves.
      children.add(this.operation.network
            .node(referenceNode.getAddress()));
    }

    ((ChildrenCallback<NodeType>) this.operation.callback)
          .onChildren((new SelectChildrenResult(this, c, children, children,
                c)));
  }

  /**
   * The parent could not be loaded, so the request fails with a message naming the node.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void onUndefined(final SingleReferenceResult result) {
    ((ChildrenCallback<NodeType>) this.operation.callback)
          .onFailure(new Exception("Cannot select children of undefined node ["
                + this.operation.node + "]."));
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onFailure(final Throwable t) {
    ((ChildrenCallback<NodeType>) this.operation.callback).onFailure(t);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onError(final ObjectNameResult result) {
    ((ChildrenCallback<NodeType>) this.operation.callback).onError(result);
  }

}
