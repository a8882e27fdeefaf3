/*
 * Carries the filtered child nodes from SelectChildrenCallback to the request's ChildrenCallback
 * as a ListResult over the given context and list. SelectChildrenCallback passes the same list as
 * both list and children, and the same context as both c and client.
 */
package one.engine.nx.internal.operations;

import java.util.List;

import one.core.callback.result.ListResult;
import one.core.domain.DomainContext;

/**
 * Result of the Select Children operation.
 */
class SelectChildrenResult extends ListResult {

  private List<Object> items = null;
  final SelectChildrenCallback owner;
  private final List children;
  private final DomainContext client;

  SelectChildrenResult(final SelectChildrenCallback owner,
        final DomainContext c,
        final List list,
        final List children,
        final DomainContext client) {
    super(c, list);
    this.owner = owner;
    this.children = children;
    this.client = client;
  }
}
