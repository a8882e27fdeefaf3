package com.zallavo.nextweb.nodeops;

import io.nextweb.Entity;
import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.Query;
import io.nextweb.plugins.Plugin;
import io.nextweb.promise.Deferred;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;
import one.core.callback.NodeResultCallback;
import one.core.domain.DomainContext;
import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.NextwebApp;
import com.zallavo.nextweb.ReloadPromise;
import com.zallavo.nextweb.internal.NodeAccessHelper;

/**
 * Adds entities and values below the app's node. The app is supplied through injectObject.
 */
public class NodeStorePlugin implements Plugin {

	/**
	 * Null until injectObject or setApp is called.
	 */
	NextwebApp app;

	/**
	 * Adds the entity to the app's node once requested. Without replace, success is reported as
	 * soon as the write is started; silent inserts at index depth instead of appending.
	 */
	public Query attach(final Entity entity, final boolean replace, final boolean silent,
			final int depth) {
		return track(new DeferredNodeCreation(this, entity, replace, silent, depth));
	}

	/**
	 * Adds the value at path ("./a/b"; null derives the last name from the value) below the app's
	 * node once requested. See append and appendReplacing for the flags.
	 */
	public Query appendAt(final Object value, final String path, final boolean replace,
			final boolean force, final int depth, final boolean silent) {
		return track(new PathAppendDeferred(this, value, path, replace, force, depth, silent));
	}

	private Query track(final Deferred<Node> d) {
		final ReloadPromise query = app.getInternalSession().getFactory().createQuery(
				app.getInternalSession(), app.getExceptionManager(), d);
		// The promise stays registered until its deferred is called. PathAppendDeferred removes it
		// before anything else.
		NodeAccessHelper.getOnedbSession(app).getOperationTracker().onPromiseCreated(query);
		return query;
	}

	/**
	 * The new node, given with the secret of the node it was added to.
	 */
	NodeResultCallback createNodeCallback(final Callback callback, final CoreOperations session,
			final OneTypedReference<?> target, final String secret) {
		// The callback receives the new node, which carries the given secret.
		return new NodeResolveCallback(this, callback, session, secret);
	}

	/**
	 * Adds the value as a new node at path below target. A taken address is numbered when forced,
	 * else reported as impossible; silent inserts at index depth instead of appending.
	 */
	@SuppressWarnings("unchecked")
	void append(final Object value, final boolean force, final int depth, final boolean silent,
			final Callback callback, final Link target, final CoreOperations session,
			final String path) {
		final OneTypedReference<?> targetRef = session.resolveReference(target.getUri());
		// Only a Node carries a secret. A bare Link is written with a null secret.
		final String secret = target instanceof Node ? ((Node) target).getSecret() : null;
		final DomainContext client = NodeAccessHelper.getClient(app);
		if (silent) {
			// The key flag is the negation of force: with force set, the client may number a taken
			// address.
			session.asPage(value).withPayload(targetRef).withIndex(depth).withKey(path, !force)
					.withSecret(secret).withDomain(client)
					.accept(createNodeCallback(callback, session, targetRef, secret));
			// Returning here keeps a silent insert from also appending.
			return;
		}
		session.asCollection(value).withPayload(targetRef).withKey(path, !force)
				.withSecret(secret).withDomain(client)
				.accept(createNodeCallback(callback, session, targetRef, secret));
	}

	/**
	 * Sets the value of the node at path below target, which must be defined; force, depth and
	 * silent do not apply.
	 */
	@SuppressWarnings("unchecked")
	void appendReplacing(final Object value, final boolean force, final int depth,
			final boolean silent, final Callback callback, final Link target,
			final CoreOperations session, final String path) {
		// The path must start with two characters such as "./". For example, "./a/b" under "t"
		// gives "t/a/b". A null path, or one shorter than two characters, throws.
		final OneTypedReference<?> ref = session.resolveReference(target.getUri() + "/"
				+ path.substring(2));
		session.createRealm(ref).withValue(value).resolveCallback(NodeAccessHelper.getClient(app))
				.accept(createNodeCallback(callback, session, ref,
						target instanceof Node ? ((Node) target).getSecret() : null));
	}

	/**
	 * The name for a value added without a path: the letters and digits of its text, or "node".
	 */
	String deriveAddress(final Object value, final Node node, final CoreOperations session) {
		// For example, "Hello, World 1!" gives "HelloWorld1", and a null value gives "null".
		final String name = String.valueOf(value).replaceAll("[^A-Za-z0-9]", "");
		// An empty result, such as from "!!", falls back to "node". At most 32 characters are
		// kept.
		return name.isEmpty() ? "node" : name.substring(0, Math.min(name.length(), 32));
	}

	public void setApp(NextwebApp app) {
		this.app = app;
	}

	@Override
	public void injectObject(Object object) {
		setApp((NextwebApp) object);
	}

}
