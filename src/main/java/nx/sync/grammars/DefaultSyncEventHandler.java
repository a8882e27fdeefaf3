/*
 * Fallback handler that ignores results and throws a RuntimeException for an undefined node or
 * denied access; errors keep the inherited behaviour of rethrowing wrapped.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;

class DefaultSyncEventHandler extends SyncEventHandler 
{
	@Override
	public void onResult(Object querying, SynchronizationResult result) {	}

	@Override
	public void onUndefined( Reference<?> query )
	{
		throw new RuntimeException("Node is not defined. Overwrite onUndefined() in WhenSynchronized to avoid this exception. Node ["+ query +"]");
	}

	@Override
	public void onUnauthorized(SyncObserver observer, String message) {
		// Only the message goes into the text; the observer is not used.
		throw new RuntimeException("No authorization to resolve node ["+ message +"]");
		
	}
	
}
