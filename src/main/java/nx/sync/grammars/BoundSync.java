/*
 * Ties a reference to a sync context so a statement can fetch it later. execute hands the
 * reference and handler to fetch and returns EmptyResult whatever the outcome, so results reach
 * the caller only through the handler.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.core.statements.EmptyResult;
import nx.core.statements.StatementResult;
import nx.sync.SyncContext;

public class BoundSync<P> 
{
	final Reference<P> reference;
	final SyncContext synchronizer;
	
	public BoundSync( Reference<P> reference, SyncContext synchronizer ) {
		this.reference  =reference;
		this.synchronizer = synchronizer;
	}
	
	
	public StatementResult execute( SyncEventHandler event ) 
	{
		synchronizer.fetch( reference, event );
		return EmptyResult.INSTANCE;
	}
}
