/*
 * Final step of attaching a node: onNodeLoaded finds the target URI, directly for a Link and
 * otherwise by loading the entity through AttachTargetClosure. attachNode then issues one of four
 * core operations chosen by replace and silent.
 */
package com.zallavo.nextweb.nodeops;

import de.mxro.fn.Closure;

import io.nextweb.Entity;
import io.nextweb.Link;
import io.nextweb.Node;
import io.nextweb.promise.callbacks.Callback;

import one.core.api.CoreOperations;
import one.core.nodes.OneTypedReference;

import com.zallavo.nextweb.internal.NodeAccessHelper;

class NodeAttachClosure implements Closure {

	final EmbeddedGetTask owner;
	private final Entity entity;
	private final boolean replace;
	private final boolean silent;
	private final int depth;
	private final Callback callback;

	NodeAttachClosure(EmbeddedGetTask owner, Entity entity,
			boolean replace, boolean silent, int depth, Callback callback) {
		super();
		this.owner = owner;
		this.entity = entity;
		this.replace = replace;
		this.silent = silent;
		this.depth = depth;
		this.callback = callback;
	}

	public void onNodeLoaded(final Node n) {

		// A Link already carries its URI, so no load is needed.
		if (entity instanceof Link) {
			attachNode(n, ((Link) entity).getUri());
			return;
		}
		
		
		entity.get(new AttachTargetClosure(this,n));
	}

	void attachNode(Node n, String targetUri) {

		final CoreOperations session = NodeAccessHelper
				.getCoreOperations(owner.owner.owner.app);

		// Without replace, success is reported right after the operation is issued, not from a
		// result callback; the reported node points at the target URI and keeps the loaded node's
		// secret.
		if (!replace) {

			if (!silent) {
			session.asReference(session.resolveReference(targetUri))
			.withPayload(session.resolveReference(n.getUri()))
			.resolveNode(NodeAccessHelper.getClient(owner.owner.owner.app));

			} else {
			session.asNode(session.resolveReference(targetUri)).withPayload(
							session.resolveReference(n.getUri()))
					.withIndex(depth)
					.resolveNode(NodeAccessHelper.getClient(owner.owner.owner.app));
			
			}
			
			callback.onSuccess(NodeAccessHelper.getFactory(owner.owner.owner.app).createNode(
					NodeAccessHelper.getOnedbSession(owner.owner.owner.app),
					owner.owner.owner.app.getExceptionManager(), 
					session.resolveReference(targetUri),
					n.getSecret()));
			return;
		}

		final OneTypedReference<?> targetRef = session
				.resolveReference(targetUri);

		// With replace, the result comes back through the callback built by
		// NodeStorePlugin.createNodeCallback from the target reference and the node's secret.
		if (!silent) {
			session.asCollection(targetRef)
					.withPayload(session.resolveReference(n.getUri()))
					.withDomain(NodeAccessHelper.getClient(owner.owner.owner.app))
					.accept(owner.owner.owner.createNodeCallback(callback, session, targetRef,
							n.getSecret()));
			return;
		}

		
		// Silent replacement passes depth as an index, as the silent non-replacing branch does.
		session.asPage(targetRef)
			.withPayload(session.resolveReference(n.getUri()))
			.withIndex(depth)
			.withDomain(NodeAccessHelper.getClient(owner.owner.owner.app))
			.accept(owner.owner.owner.createNodeCallback(callback, session, targetRef, n.getSecret()));
	}

	@Override
	public void apply(Object arg0) {
		onNodeLoaded((Node) arg0);
	}

}
