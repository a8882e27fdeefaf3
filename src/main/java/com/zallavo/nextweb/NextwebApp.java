package com.zallavo.nextweb;

import de.mxro.fn.Success;

import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.Query;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.Fn;
import io.nextweb.promise.NextwebPromise;
import io.nextweb.promise.callbacks.Callback;
import io.nextweb.promise.exceptions.ExceptionManager;

import one.core.api.CoreOperations;
import one.core.callback.NodeCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.EmptyResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.domain.DomainContext;

import com.zallavo.nextweb.internal.EntityFactory;
import com.zallavo.nextweb.internal.NodeAccessHelper;
import com.zallavo.nextweb.internal.NodeView;
import com.zallavo.nextweb.internal.PendingPromises;
import com.zallavo.nextweb.nodeops.SessionPluginFactory;

/**
 * The host of the node plugins: a node of a connected client, given by its address and secret
 * (the client sends the secret with each look-up, so it must not be null). The plugin factories
 * are handed this app; it is also the session, engine and runtime the plugins reach through
 * NodeAccessHelper, and its tasks run on the client.
 */
public class NextwebApp {

	/**
	 * Runs tasks and supplies the core operations. Every look-up and write the plugins make goes
	 * through this one context.
	 */
	private final DomainContext client;
	private final String uri;
	private final String secret;
	private final ExceptionManager exceptionManager = new ExceptionManager();
	private final EntityFactory factory = new EntityFactory();
	/**
	 * The operation tracker and the promise registry both return this one list.
	 */
	private final PendingPromises pending = new PendingPromises();

	public NextwebApp(final DomainContext client, final String uri, final String secret) {
		this.client = client;
		this.uri = uri;
		this.secret = secret;
	}

	/**
	 * Loads the app's node in the client and gives it with the app's secret.
	 */
	public void get(final Callback<Node> callback) {
		final CoreOperations core = getCore();
		// Each outcome of the look-up goes to one callback method: a missing node to undefined, a
		// name error to unauthorized, a throwable to failure.
		core.findByPath(uri).withName(secret).withDomain(client).accept(new ObjectCallback() {

			@Override
			public void onSuccess(final ReferenceResult<Object> result) {
				// The node is built from the app's resolved uri, not from the result, and carries
				// the app's own secret.
				callback.onSuccess(factory.createNode(NextwebApp.this, exceptionManager,
						core.resolveReference(uri), secret));
			}

			@Override
			public void onUndefined(final SingleReferenceResult result) {
				callback.onUndefined(NodeAccessHelper.undefined(this, uri));
			}

			@Override
			public void onError(final ObjectNameResult result) {
				callback.onUnauthorized(NodeAccessHelper.unauthorized(this, result));
			}

			@Override
			public void onFailure(final Throwable t) {
				callback.onFailure(Fn.exception(this, t));
			}
		});
	}

	/**
	 * Each call makes a new session plugin for this app and passes depth on unchanged.
	 */
	public Query reload(final int depth) {
		return SessionPluginFactory.INSTANCE.newPlugin(this).reload(depth);
	}

	/**
	 * Commits the client's changes once requested.
	 */
	public NextwebPromise<Success> commit() {
		// The monitor call is sent only when the deferred is called.
		return factory.createResult(exceptionManager, this, new Deferred<Success>() {

			@Override
			public void get(final Callback<Success> callback) {
				getCore().monitor(client).accept(new NodeCallback() {

					@Override
					public void onSuccess(final EmptyResult result) {
						callback.onSuccess(Success.INSTANCE);
					}

					@Override
					public void onFailure(final Throwable t) {
						callback.onFailure(Fn.exception(this, t));
					}
				});
			}
		});
	}

	/**
	 * Runs the task on the client; what it throws goes to the exception manager.
	 */
	public void runSafe(final NextwebApp context, final Runnable task) {
		// The task runs on the client, not on the caller's thread. What it throws never reaches
		// the client and is reported with the task as its origin.
		client.execute(new Runnable() {

			@Override
			public void run() {
				try {
					task.run();
				} catch (final Throwable t) {
					exceptionManager.onFailure(Fn.exception(task, t));
				}
			}
		});
	}

	public Link node(final String nodeUri) {
		// Gives a link with a null secret.
		return node(nodeUri, null);
	}

	public Link node(final String nodeUri, final String nodeSecret) {
		// No look-up happens here. Getting the link gives this view itself.
		return new NodeView(nodeUri, nodeSecret);
	}

	public ExceptionManager getExceptionManager() {
		return exceptionManager;
	}

	/**
	 * The session, internal session, root node and engine are all this same app.
	 */
	public NextwebApp getSession() {
		return this;
	}

	public NextwebApp getInternalSession() {
		return this;
	}

	public NextwebApp getRootNode() {
		return this;
	}

	public NextwebApp getEngine() {
		return this;
	}

	public EntityFactory getFactory() {
		return factory;
	}

	public PendingPromises getOperationTracker() {
		return pending;
	}

	public PendingPromises getPromiseRegistry() {
		return pending;
	}

	public DomainContext getDomain() {
		return client;
	}

	public CoreOperations getCore() {
		return client.getFactory();
	}

}
