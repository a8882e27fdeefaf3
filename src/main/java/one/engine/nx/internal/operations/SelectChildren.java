/*
 * Selects a node's direct children asynchronously. A depth-one select with the request attribute
 * loads the node, then SelectChildrenCallback lists the children and keeps those that pass
 * matchesFilter. The result goes to the request's ChildrenCallback.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;

import one.core.callback.ChildrenCallback;
import one.core.api.requests.base.SelectRequest;
import one.core.api.requests.base.TypedRequest;
import one.core.api.requests.base.Operation;
import one.core.api.requests.operation.OperationResult;
import one.core.domain.DomainContext;
import one.core.utils.AttributeUtils;

public class SelectChildren<NodeType> extends
      SelectRequest<NodeType> implements Operation {

  public OperationResult selectChildren(final DomainContext c) {
    this.network
          .select(this.node)
          .depth(1)
          .withAttributes(AttributeUtils.wrap(this.attribute))
          .in(c)
          .and(new SelectChildrenCallback<NodeType>(
                this));

    // Returns before the select completes; the children arrive only through the callback.
    return OperationResult.NONE;
  }

  @SuppressWarnings("unchecked")
  final boolean matchesFilter(final Reference<?> reference,
                              final NxClient nxClient) {
    // With no filters set, every reference matches and no node is dereferenced.
    if ((this.nodeFilter == null) && (this.valueFilter == null)) {
      return true;
    } else {
      // The node is dereferenced once and checked against the value filter first, then the node
      // filter; it must pass every filter that is set.
      final Object node = this.network
            .dereference(NodeLookup.referenceGrammar(
                  reference).run(nxClient));

      if (this.valueFilter != null) {
        if (!this.valueFilter.matches(node)) {
          return false;
        }
      }

      if (this.nodeFilter != null) {
        if (!this.nodeFilter.matches((NodeType) node)) {
          return false;
        }
      }
      return true;
    }
  }

  @Override
  public Object perform(final DomainContext c) {
    return this.selectChildren(c);
  }

  public SelectChildren(
        final TypedRequest<OperationResult, NodeType, ChildrenCallback<NodeType>> request) {
    super(request);
  }
}
