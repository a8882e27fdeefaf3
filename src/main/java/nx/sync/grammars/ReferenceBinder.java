/*
 * First step of a fluent chain: holds a reference and, once bound to a sync context, yields a
 * BoundSync that can fetch it.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.sync.SyncContext;

public class ReferenceBinder<P> 
{
	final Reference<P> reference;
	
	public ReferenceBinder( Reference<P> reference ) {
		this.reference = reference;
	}
	

	public BoundSync<P> bind( SyncContext context ) {
		return new BoundSync<P>( reference, context );
	}
}
