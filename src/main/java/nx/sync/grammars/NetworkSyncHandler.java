/*
 * Receives the outcome of syncing a modifying statement: a loaded node, denied access or an error.
 * Unless overridden, a validation failure becomes an Exception carrying the error's description of
 * the node's do-statement and is passed to onError. NO_OP ignores everything.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.SyncObserver;
import nx.versions.nodes.v01.ChainedVersionData;

public abstract class NetworkSyncHandler  
{		
	public abstract void onNodeLoaded(ChainedVersionData resolved, Reference<ChainedVersionData> sourceRef);
	
	public abstract void onUnauthorized(SyncObserver observer, String message);

	public abstract void onError(Throwable ps);
	
	public void onValidationFailed(ChainedVersionData node, ValidationMessage error) 
	{
			onError(new Exception( error.describe( node.getDoStatement() ) ));
	}
	
	public static final NetworkSyncHandler NO_OP = new NoOpSyncHandler();

}
