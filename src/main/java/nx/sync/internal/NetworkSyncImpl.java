package nx.sync.internal;

import a.a.b_2;

import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.Network;
import nx.core.domain.NetworkResult;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.sync.SyncContext;
import nx.sync.SyncController;
import nx.sync.callbacks.SyncStrategy;
import nx.sync.flags.Completable;
import nx.sync.grammars.NetworkSyncHandler;
import nx.sync.grammars.SyncEventHandler;
import nx.sync.internal.syncworker.SyncFacade;
import nx.versions.VersionedNetwork;
import nx.versions.nodes.ChainedVersion;
import nx.versions.nodes.v01.ChainedVersionData;

public class NetworkSyncImpl implements SyncContext
{
	private final VersionedNetwork versions;
	final SyncFacade syncWorker;
	
	@Override
	public <GPResult extends NetworkResult<?>, GPNetwork extends Network> void execute( AbstractNetworkStatement<GPResult, GPNetwork> op, NetworkSyncHandler cb) 
	{	
		GPResult filtered = versions.execute(op);
		syncWorker.processVersion(filtered, cb);
	}
	
	@Override
	public <GPResult, GPNetwork extends Network> GPResult commit( AbstractNetworkStatement<GPResult, GPNetwork> op ) 
	{	
		// The result is returned whether or not it was synced. Only NetworkResult values are
		// passed to the worker; all others are returned untouched.
		GPResult filtered = versions.execute(op);
		if( filtered instanceof NetworkResult ) { 			
			syncWorker.processVersion( (NetworkResult) filtered, new StatementSyncCallback(this, op) );
		}
		return filtered;
	}	
	
	/**
	 * The facade works on the same VersionedNetwork instance as this context.
	 */
	public NetworkSyncImpl( VersionedNetwork version, SyncStrategy strategy, Completable completable ) 
	{
		versions = version;
		syncWorker = new SyncFacade( strategy, completable, version);
	}
	
	@Override
	public List<ChainedVersionData> getVersionsBetween(Addressable destination, Reference<?> from, Reference<?> to)
	{
		return versions.getVersionsBetween(destination, from, to);
	}

	@Override
	public List<ChainedVersionData> getVersionsBetween(
			Addressable destination, ChainedVersionData from,
			ChainedVersionData to) {
		return versions.getVersionsBetween( destination, from, to);
	}
	
	@Override
	public ChainedVersionData getVersion( Addressable address ) 
	{
		return versions.getVersion( address );
	}

	@Override
	public void setVersion(Addressable container, ChainedVersion version) 
	{
		this.versions.setVersion(container,version);
	}

	@Override
	public void fetch(Reference<?> dest, SyncEventHandler query) 
	{
		// dest's address is passed through b_2.c and turned back into a reference by name before
		// the request is made.
		syncWorker.requestSync(
				NodeLookup.referenceByName(b_2.c(dest.getAddress())),
				query
				);
	}

	@Override
	public SyncController getState() 
	{
		// A new adapter on each call; every adapter controls the same worker.
		return new SyncControlAdapter(this);
	}

	@Override
	public boolean hasVersion(Addressable address) 
	{
		return versions.hasVersion(address);
	}

	@Override
	public boolean isVersioned(NetworkResult<?> result) {
		return versions.isVersioned(result);
	}
}
