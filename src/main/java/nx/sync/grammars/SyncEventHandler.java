/*
 * Receives fetch outcomes: a result, an undefined reference, denied access or an error. Unless
 * overridden, onError throws a RuntimeException with the cause's message and the cause attached;
 * DEFAULT adds throwing behaviour for the undefined and unauthorized cases.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;

public abstract class SyncEventHandler 
{
	public abstract void onResult(Object querying, SynchronizationResult result );
	
	public void onError(Throwable ps) 
	{
		throw new RuntimeException("Error while synchronizing: [" + ps.getMessage() + "]", ps );
	}
		
	public abstract void onUndefined( Reference<?> query );
		
	public static SyncEventHandler DEFAULT = new DefaultSyncEventHandler();

	public abstract void onUnauthorized(SyncObserver observer, String message);
	
}
