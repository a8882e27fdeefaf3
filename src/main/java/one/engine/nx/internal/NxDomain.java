/*
 * Binds one engine and one network client into a client of the client API and serves the node API
 * over that client. Loads go through the private Load, which fetches a node from the server and
 * then its children level by level, counting the fetches still open so the callback hears success
 * only once. Lookups read the client's local network. Transactions, commits and disconnects are
 * handed to the client and to the engine's core, and tasks are passed to the operation helpers to
 * run in this client.
 */
package one.engine.nx.internal;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nx.client.NxClient;
import nx.core.CoreUtils;
import nx.core.NetworkGrammarFactory;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.utils.Require;
import nx.sync.SyncObserver;
import nx.sync.Task;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.grammars.SynchronizationResult;

import one.core.api.CoreOperations;
import one.core.api.NodeApi;
import one.core.callback.NodeCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.EmptyResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.domain.DomainContext;
import one.engine.nx.NxEngine;
import one.engine.nx.internal.operations.OperationUtils;
import one.engine.nx.nodes.v01.OneValueData;
import one.engine.nx.nodes.v01.TypedReferenceData;

/**
 * A client of the client API: its network, and the node API over it. Nodes are loaded from the
 * server into the network; tasks run through the engine's queue.
 */
public class NxDomain implements DomainContext, NodeApi {

	private final NxEngine engine;
	private final NxClient client;

	public NxDomain(final NxEngine engine, final NxClient client) {
		this.engine = engine;
		this.client = client;
	}

	public NxEngine getEngine() {
		return engine;
	}

	public NxClient getClient() {
		return client;
	}

	@Override
	public NodeApi api() {
		return this;
	}

	@Override
	public void execute(final Runnable task) {
		// The operation helpers decide where and when the task runs for this client.
		OperationUtils.runInClient(this, task);
	}

	@Override
	public CoreOperations getFactory() {
		return engine.core();
	}

	@Override
	public Step<Action<ObjectCallback>> reload(final Object node) {
		// A reload is a plain select, so unless a depth is set on the selection, depth stays zero
		// and only the node itself is fetched.
		return select(node);
	}

	/**
	 * Loads the node, and the given number of levels below it, from the server.
	 */
	@Override
	public Selection select(final Object node) {
		return new Selection() {

			// Levels below the node to fetch; zero fetches only the node. The value is read when
			// the action runs, so a depth set any time before and() applies.
			private int depth = 0;

			@Override
			public Selection depth(final int depth) {
				this.depth = depth;
				return this;
			}

			@Override
			public Selection withAttributes(final List<String> attributes) {
				for (final String attribute : attributes) {
					// Each attribute is stored on the client under the node's address when this is
					// called, so it is already in place when the later fetch runs.
					client.putAttribute(OperationUtils.addressOf(node, client), attribute);
				}
				return this;
			}

			@Override
			public Action<ObjectCallback> in(final DomainContext c) {
				return new Action<ObjectCallback>() {

					@Override
					public void and(final ObjectCallback callback) {
						// The root address is both the Load's target and the first node fetched,
						// and Load compares later nodes against it to tell the root from children;
						// the open count starts at one for this first fetch.
						new Load(c, OperationUtils.addressOf(node, client), callback).fetch(
								OperationUtils.addressOf(node, client), depth);
					}
				};
			}
		};
	}

	/**
	 * Whether the node was loaded, as opposed to known only by reference.
	 */
	@Override
	public Step<Boolean> isResolved(final Object node) {
		return new Step<Boolean>() {

			@Override
			public Boolean in(final DomainContext c) {
				final Object value = node(OperationUtils.addressOf(node, client));
				// A node that is missing, or that is still only a reference, counts as not
				// resolved.
				return value != null && CoreUtils.isNotReference(value);
			}
		};
	}

	@Override
	public Object node(final String address) {
		// The address becomes a reference that is looked up in the client's local network, so
		// nothing is fetched; isResolved treats a null result as not loaded.
		return dereference(NodeLookup.referenceByName(address));
	}

	@Override
	public Object dereference(final Object reference) {
		// The cast throws ClassCastException for anything that is not a network reference.
		return NodeLookup.queryReference((Reference<?>) reference).run(client);
	}

	@Override
	public Template template(final Object node) {
		return new Template() {

			@Override
			public Object at(final String address) {
				// Decorators are stripped from the node so the new value wraps the bare node,
				// placed at the given address.
				return new OneValueData<Object>(address, Require.unwrapDecorators(node));
			}
		};
	}

	@Override
	public boolean hasTransaction(final DomainContext c) {
		return client.isTransactionActive();
	}

	@Override
	public Action<NodeCallback> beginTransaction(final DomainContext c) {
		return new Action<NodeCallback>() {

			@Override
			public void and(final NodeCallback callback) {
				client.beginTransaction();
				// Starting a transaction involves no server round trip here, so the callback
				// succeeds at once.
				callback.onSuccess(new EmptyResult(c));
			}
		};
	}

	/**
	 * Ends the transaction and commits what the client holds through the commit job, which tells
	 * the callback.
	 */
	@Override
	public Action<NodeCallback> endTransaction(final DomainContext c) {
		return new Action<NodeCallback>() {

			@Override
			public void and(final NodeCallback callback) {
				// The transaction is closed before the commit, so the commit sends everything made
				// inside it; the commit job then reports to the callback.
				client.endTransaction();
				engine.core().monitor(c).accept(callback);
			}
		};
	}

	/**
	 * Ends once every change made so far is sent and answered.
	 */
	@Override
	public Action<NodeCallback> disconnect(final DomainContext c) {
		return new Action<NodeCallback>() {

			@Override
			public void and(final NodeCallback callback) {
				// Nothing is closed here: the callback runs only once the client's pending
				// operations are done.
				client.pendingOperations().whenDone(new Task() {

					@Override
					public void run() {
						callback.onSuccess(new EmptyResult(c));
					}
				});
			}
		};
	}

	/**
	 * A load of a node and of the levels below it; success is told once every fetch has ended. A
	 * child that is not defined is skipped.
	 */
	private final class Load {

		private final DomainContext c;
		private final String address;
		private final ObjectCallback callback;
		/**
		 * Fetches not yet ended, starting at one for the root. Each child adds one before its own
		 * fetch starts, so the count cannot reach zero while work remains. Example, a root with
		 * two children at depth one: 1, then 3 after the children are counted, 2 when the root is
		 * done, then 1 and 0 as the children end, and success fires once.
		 */
		private final AtomicInteger open = new AtomicInteger(1);

		Load(final DomainContext c, final String address, final ObjectCallback callback) {
			this.c = c;
			this.address = address;
			this.callback = callback;
		}

		void fetch(final String node, final int depth) {
			client.fetch(NodeLookup.referenceByName(node), new SyncEventHandler() {

				@Override
				public void onResult(final Object querying, final SynchronizationResult result) {
					// Children are read from the client's network after this node's result
					// arrives, and each one is fetched one level shallower; at depth zero only
					// this node is counted done.
					if (depth > 0) {
						for (final String child : client.execute(NetworkGrammarFactory.childReferenceGrammar()
								.childReferencesOf(NodeLookup.referenceByName(node)))) {
							open.incrementAndGet();
							fetch(child, depth - 1);
						}
					}
					done();
				}

				@Override
				public void onUndefined(final Reference<?> query) {
					// An undefined root ends the load with onUndefined and no success, while an
					// undefined child is just counted done so that the other fetches can finish.
					if (node.equals(address)) {
						callback.onUndefined(new SingleReferenceResult());
					} else {
						done();
					}
				}

				@Override
				public void onUnauthorized(final SyncObserver next, final String message) {
					// Refusals and errors go straight to the callback without decrementing the
					// count, so no success follows them.
					callback.onError(new ObjectNameResult(c, next, message));
				}

				@Override
				public void onError(final Throwable t) {
					callback.onFailure(t);
				}
			});
		}

		private void done() {
			// Only the fetch that brings the count to zero reports success, and the result is a
			// reference to the root address rather than the loaded node.
			if (open.decrementAndGet() == 0) {
				callback.onSuccess(new ReferenceResult<Object>(c, new TypedReferenceData<Object>(address)));
			}
		}
	}

}
