/*
 * Appends a node under the parent node held in payload. The node is either the request's own node
 * or a new one made from a template, at the parent address plus a key. The statement is an indexed
 * insert when enabled and a plain append otherwise, and it runs on the client through a callback
 * wrapper. In deferred mode the wrapper sits inside an AppendCallback with three retries, which
 * works with AppendRetryCallback to rebuild the target and statement after reloading the parent.
 * perform returns the target at once, and the outcome reaches the callback.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.core.utils.Require;

import one.core.callback.NodeResultCallback;
import one.core.callback.result.ValueResult;
import one.core.requests.GenericBaseRequest;
import one.core.api.requests.base.Operation;
import one.core.domain.DomainContext;
import one.engine.nx.lookup.Clients;

import common.validation.Checks;

public class AppendNode<NodeType> extends GenericBaseRequest<NodeType> implements
      Operation<NodeType> {

  @Override
  public final NodeType perform(final DomainContext c) {
    assert this.node != null;
    assert this.payload != null;
    assert c != null;
    // Deferred mode reports each attempt through the callback, so one must be present.
    assert !(this.deferred) || (this.callback != null);
    // An enabled insert uses mode as its index, so mode must be zero or more.
    assert !(this.enabled) || (this.mode > -1);

    final NxClient nxClient = Clients.clientOf(c);

// Find parent reference
    Reference<?> parentReference = OperationUtils.referenceOf(this.payload,
          nxClient);

// Register the attribute for the parent address
    if (this.attribute != null) {
      nxClient.putAttribute(parentReference.getAddress(),
            this.attribute);
    }

// Resolve target node
    final Object target = this.resolveTarget(c, nxClient);

    // A null target comes from createNode only when a preferred address is taken and a callback
    // exists. The clash is reported as a value result, and nothing is appended.
    if (target == null) {
      this.callback.onValue(
            new ValueResult(c, "nodewithaddressalreadydefined",
                  "Node with address already defined in network.\n" +
                        "  Address: [" + this.key + "]\n" +
                        "  Parent node: [" + this.payload + "].")
      );
      return null;
    }

// Build append or append/enable statement
    final IsModifiying<?> append = this.buildStatement(parentReference,
          target);

// Append and enable node
    final NodeResultCallback<NodeType> wrapper = OperationUtils
          .orNewCallback(this.callback, c);
    if (!this.deferred) {
      OperationUtils.appendStatement(c, nxClient, append, wrapper);
      return (NodeType) target;
    } else {
      assert this.deferred;

      // Becomes the depth of the first AppendCallback; each value result uses one retry until none
      // are left.
      int retries = 3;
      this.appendRetry(retries,
            c, nxClient,
            append,
            wrapper);
      return (NodeType) target;
    }
  }

  /**
   * Starts one append attempt whose outcome passes through a new AppendCallback holding the
   * retries left; AppendRetryCallback calls back here with one fewer after a reload.
   */
  final void appendRetry(final int retries,
                         final DomainContext c, final NxClient nxClient,
                         final IsModifiying<?> append,
                         final NodeResultCallback<NodeType> wrapper) {
    final NodeResultCallback<NodeType> callback = new AppendCallback(
          this, wrapper, retries, c, nxClient);
    OperationUtils.appendStatement(c, nxClient, append, callback);
  }

  /**
   * With enabled set, inserts the target into the parent at index mode; otherwise builds a plain
   * append onto the parent.
   */
  final IsModifiying<?> buildStatement(
        final Reference<?> parentReference, final Object target) {
    final IsModifiying<?> append;
    if (this.enabled) {
      append = NetworkGrammarFactory.insertGrammar()
            .into(parentReference)
            .insert(target)
            .atIndex(this.mode);
    } else {
      append = NetworkGrammarFactory.appendGrammar()
            .onNode(parentReference)
            .append(target);
    }
    return append;
  }

  /**
   * A key means a new node is created under the parent; without a key the request's own node is
   * appended as it is.
   */
  final Object resolveTarget(final DomainContext c, final NxClient nxClient) {
    final Object target;
    if (this.key != null) {
      target = this.createNode(nxClient, c);
    } else {
      target = this.node;
    }
    return target;
  }

  /**
   * Builds the child address from the parent address and the key, then places a node made from the
   * template at that address. Returns null only in the preferred-with-callback case when that
   * address is already defined.
   */
  final Object createNode(final NxClient nxClient,
                          final DomainContext c) {
    final String parentURI = OperationUtils.addressOf(this.payload, nxClient);

    final String baseURI = Require.appendRelativeUri(parentURI, this.key);
    String newURI = baseURI;

    // Non-preferred keys take the first free numbered address; preferred addresses must be free
    // exactly as given.
    if (!this.preferred) {
// Number the address until it is free
      int i = 1;
      // Example: with base address a/item, where a/item and a/item1 are both defined, the loop
      // tries a/item1 and then a/item2, and keeps a/item2.
      while (((Boolean) NodeLookup.newNodeGrammar().checkedNode(
            NodeLookup.referenceByName(newURI)).isDefined().run(nxClient))
            .booleanValue()) {
        newURI = baseURI + i++;
      }
    } else if (this.callback == null) {
      // Without a callback, a taken preferred address fails this state check instead of being
      // reported.
      Checks.checkState(!((Boolean) NodeLookup.newNodeGrammar().checkedNode(
            NodeLookup.referenceByName(newURI)).isDefined().run(nxClient)).booleanValue(),
            "Node with address [" + newURI + "] already defined in network.\n" +
                  " Node cannot be appended to [" + this.payload + "].");
    } else {
// Reported to the callback by the caller
      if (((Boolean) NodeLookup.newNodeGrammar().checkedNode(
            NodeLookup.referenceByName(newURI)).isDefined().run(nxClient))) {
        return null;
      }
    }

    return this.network.template(this.node).at(newURI);
  }

  public AppendNode(final GenericBaseRequest<NodeType> request) {
    super(request);
  }

}
