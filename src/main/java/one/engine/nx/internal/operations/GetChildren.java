/*
 * Returns the labels of a node's children, read from the client after checking that the node is
 * both defined in the client and resolved. An optional attribute is registered under the node's
 * address before the read.
 */
package one.engine.nx.internal.operations;

import java.util.List;

import nx.client.NxClient;
import nx.core.NodeLookup;

import one.core.requests.IndexBaseRequest;
import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

import common.validation.Checks;

public class GetChildren extends IndexBaseRequest implements Operation {

  public GetChildren(final IndexBaseRequest request) {
    super(request);
  }

  @SuppressWarnings("unchecked")
  public List<String> loadChildren(final DomainContext c) {
// Find address of the node
    final NxClient nxClient = Clients.clientOf(c);
    final String key = OperationUtils.addressOf(this.node,
          nxClient);

    // An undefined node fails this check; both %s placeholders are filled with the node's address.
    Checks.checkArgument(
          ((Boolean) NodeLookup.newNodeGrammar().checkedNode(
                NodeLookup.referenceByName(key)).isDefined().run(nxClient)).booleanValue(),
          "Node not defined in client. Children references cannot be loaded.\n"
                + "  Undefined Node URI: [%s]\n"
                + "  Solution: 1. Supply a node with a valid address.\n"
                + "            2. Call One.load(\"%s\") first to load the node in this network.",
          key, key);

    // Children can be determined only for resolved nodes, so unresolved ones are refused here.
    Checks.checkArgument(c.api().isResolved(c
          .api().node(key)).in(c).booleanValue(),
          "Can determine children only of resolved nodes.\n  Unresolved node: ["
                + key + "]");

    if (this.attribute != null) {
      nxClient.putAttribute(key, this.attribute);
    }

    // Each label is a string key; SelectChildrenCallback turns the same labels into child
    // references by name.
    return (List<String>) NodeLookup.newLabelsGrammar().labels(
          NodeLookup.referenceByName(key)).run(nxClient);
  }

  @Override
  public Object perform(final DomainContext c) {
    return this.loadChildren(c);
  }
}
