/*
 * Default handler for commits made through NetworkSyncImpl. Loaded nodes are ignored, while errors
 * and denied access become RuntimeExceptions thrown on whichever thread reports them. The
 * statement is kept only to name it in the authorization message; validation failures take the
 * inherited route to onError and are thrown too.
 */
package nx.sync.internal;

import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.sync.SyncObserver;
import nx.sync.grammars.NetworkSyncHandler;
import nx.versions.nodes.v01.ChainedVersionData;

class StatementSyncCallback extends NetworkSyncHandler 
{

	final NetworkSyncImpl owner;
	private final AbstractNetworkStatement statement;

	StatementSyncCallback(NetworkSyncImpl owner,
			AbstractNetworkStatement statement) {
		this.owner = owner;
		this.statement = statement; 
	}

	@Override
	public void onNodeLoaded( ChainedVersionData resolved, Reference<ChainedVersionData> sourceRef)
	{

	}

	@Override
    public
	void onError( Throwable err )
	{
		throw new RuntimeException( err );
	}


	@Override
    public
	void onUnauthorized(SyncObserver observer, String message) 
	{
		throw new RuntimeException("Background exception while committing [" + this.statement + "]. Invalid authorization: [" + message+"]" );
	}

}
