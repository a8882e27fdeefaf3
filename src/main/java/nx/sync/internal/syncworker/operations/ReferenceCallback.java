/*
 * Wraps a caller's ResultCallback for one resolve request. Before forwarding any outcome it clears
 * the reference's resolving mark in the VersionCache, so the caller's handler can start a new
 * resolve for the same reference.
 */
package nx.sync.internal.syncworker.operations;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.nodes.v01.Reference;
import nx.core.utils.lighttree.TreeNode;
import nx.sync.SyncObserver;
import nx.sync.callbacks.ResultCallback;
import nx.sync.nodes.v01.VersionedNode;

class ReferenceCallback<GType extends Addressable> implements ResultCallback<GType>{

	final ChangeSender owner;

	private final ResultCallback<GType> callback;
	final Reference<?> reference;
		
	public ReferenceCallback(ChangeSender changeSender, Reference<?> puid, ResultCallback<GType> callback) {
		owner = changeSender;
		this.reference = puid;
		this.callback = callback;
	}

	@Override
	public void onNode(
			final TreeNode<VersionedNode> updatedEntity) {
		// The returned node must match the requested reference; this is checked only when
		// assertions are enabled.
		assert(NodeLookup.referenceFor(updatedEntity.getValue().getAddressable()).equals(reference));

		releaseResolve();
		callback.onNode(updatedEntity);
	}

	private void releaseResolve(){
		// Pairs with beginResolve in ChangeSender.resolve; endResolve asserts that the mark
		// exists, so this may run only once per request.
		owner.worker.getVersionCache().endResolve(this.reference);
	}	

	@Override
	public void onError(Throwable t) {
		releaseResolve();
		callback.onError(t);
	}

	@Override
	public void onUndefined(final Reference<?> entityName) {
		assert(entityName != null) : "Communicated undefined node cannot be <null>";
		assert(entityName.equals(this.reference));
	
		releaseResolve();
		callback.onUndefined(entityName);
	}


	@Override
	public void onUnauthorized(SyncObserver entity, String reason){
		releaseResolve();
		callback.onUnauthorized(entity, reason);

	}

}
