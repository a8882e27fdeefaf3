package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.Network;
import nx.core.NodeLookup;
import nx.core.domain.Change;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;

import one.core.callback.NodeResultCallback;
import one.core.domain.DomainContext;
import one.core.nodes.OneNode;
import one.engine.nx.internal.AppendFailureReporter;
import one.engine.nx.internal.TaskRunner;
import one.engine.nx.lookup.Clients;

/**
 * Helper methods for the network operations.
 */
public class OperationUtils {

  /**
   * Adds the runnable to the engine's task queue and processes the queue right away; sync
   * callbacks are run this way.
   */
  public static final void runInClient(final DomainContext c,
        final Runnable runnable) {
    final TaskRunner queue = Clients.engineOf(c).taskQueue();
    queue.add(runnable);
    queue.process();
  }

  /**
   * Begins a transaction only if the context has none, so calling it twice starts one transaction.
   */
  public static final void ensureTransaction(final DomainContext c) {
// Precondition
    assert c != null;

    if (c.api().hasTransaction(c)) {
      return;
    }

    // The outcome is ignored; NoopCallback drops a failure to begin.
    c.api().beginTransaction(c)
          .and(new NoopCallback());
  }

  /**
   * Returns the <code>Reference</code> of the given <code>Node</code> in the
   * <code>NxClient</code>.
   * 
   * @param node
   *          <code>Node</code>.
   * @param nxClient
   *          <code>NxClient</code> to read from.
   * @return <code>Reference</code> object to node.
   */
  public static <GPType> Reference<GPType> referenceOf(final GPType node,
        final NxClient nxClient) {
    final String address = addressOf(node, nxClient);

    return (Reference<GPType>) NodeLookup.referenceByName(address);
  }

  /**
   * Returns the address of the given <code>Node</code> in the
   * <code>NxClient</code>.
   * 
   * @param node
   *          <code>Node</code>.
   * @param nxClient
   *          <code>NxClient</code> to read from.
   * @return URI of node.
   */
  public static String addressOf(final Object node, final NxClient nxClient) {
    final String address;
    // A OneNode carries its own address; any other object is looked up in the client.
    if (node instanceof OneNode) {
      address = ((OneNode) node).getAddress();
    } else {

      address = ((Reference) NodeLookup.referenceGrammar(node)
            .run(nxClient))
            .getAddress();

    }
    return address;
  }

  /**
   * Gives a default callback when the caller gave none, so statements always have one.
   */
  public static <NodeType> NodeResultCallback<NodeType> orNewCallback(
        final NodeResultCallback<NodeType> callback, final DomainContext c) {
    final NodeResultCallback<NodeType> wrapper;
    if (callback == null) {
      wrapper = new AppendFailureReporter<NodeType>(c);
    } else {
      wrapper = callback;
    }
    return wrapper;
  }

  public static <NodeType> void appendStatement(final DomainContext c,
        final NxClient nxClient,
        final AbstractNetworkStatement<? extends Change<?>, ? extends Network> append,
        final NodeResultCallback<NodeType> wrapper) {
    assert wrapper != null;
    // The wrapper must not be null; results reach it through NoopCallbackWrapper.
    nxClient.execute(append, new NoopCallbackWrapper(c, wrapper));
  }

}
