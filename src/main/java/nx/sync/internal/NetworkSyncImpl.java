/*
 * Sync context that runs statements on a local versioned network and hands versioned results to a
 * SyncFacade worker for sending. Modifying statements run locally first, then go to processVersion
 * with either the caller's handler or a StatementSyncCallback that throws on errors. Reads,
 * version lookups and removals go straight to the network; fetch asks the worker for a remote
 * node, and getState wraps the worker in a controller. The worker is built once in the constructor
 * and reached by adapters through the package-visible syncWorker field.
 */
package nx.sync.internal;

import a.a.b_2;

import common.util.Scheduler;

import java.util.List;

import nx.core.Addressable;
import nx.core.NodeLookup;
import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.persistence.ModifyingStatement;
import nx.persistence.ModifyingStatementPair;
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
	/**
	 * Package-visible so SyncControlAdapter can reach the worker through its owner.
	 */
	final SyncFacade syncWorker;
	
	@Override
	public <GPResult extends ModifyingStatementPair, GPNetwork extends Network> void execute( AbstractNetworkStatement<GPResult, GPNetwork> op, NetworkSyncHandler cb) 
	{	
		// The statement runs locally first; its pair result goes to the worker, and cb alone
		// receives the sync outcome.
		GPResult filtered = versions.execute(op);
		syncWorker.processVersion(filtered, cb);
	}
	
	@Override
	public <GPResult, GPNetwork extends Network> GPResult commit( AbstractNetworkStatement<GPResult, GPNetwork> op ) 
	{	
		// The result is returned whether or not it was synced. Only the results of managed
		// statements are passed to the worker; all others are returned untouched.
		GPResult filtered = versions.execute(op);
		if( filtered instanceof ModifyingStatementPair ) { 			
			// A new callback per call keeps the statement, so an authorization error can name it.
			syncWorker.processVersion( (ModifyingStatementPair) filtered, new StatementSyncCallback(this, op) );
		}
		return filtered;
	}	
	
	/**
	 * Leaves scheduling to SyncFacade's three-argument constructor; the next constructor passes a
	 * scheduler.
	 */
	public NetworkSyncImpl( VersionedNetwork version, SyncStrategy strategy, Completable completable ) 
	{
		versions = version;
		syncWorker = new SyncFacade( strategy, completable, version);
	}

	/**
	 * Changes are sent on the given scheduler.
	 */
	public NetworkSyncImpl( VersionedNetwork version, SyncStrategy strategy, Completable completable, Scheduler scheduler )
	{
		versions = version;
		syncWorker = new SyncFacade( strategy, completable, version, scheduler );
	}

	/**
	 * Runs the statement on the local network only.
	 */
	@Override
	public <GPResult, GPNetwork extends Network> GPResult execute( AbstractNetworkStatement<GPResult, GPNetwork> op )
	{
		return versions.execute( op );
	}

	/**
	 * Records the change as the node's next local version and sends it; errors are thrown on the
	 * thread that reports them.
	 */
	@Override
	public ChainedVersionData commit( ModifyingStatement statement )
	{
		// Unlike the generic commit, the network's result goes to processVersion without an
		// instanceof check, and processVersion's return value is the commit's result.
		return syncWorker.processVersion( versions.execute( statement ), new StatementSyncCallback( this, statement ) );
	}

	@Override
	public void remove( ChainedVersionData version )
	{
		versions.remove( version );
	}
	
	@Override
	public List<ChainedVersionData> getVersionsBetween(Addressable destination, Addressable from, Addressable to)
	{
		return versions.getVersionsBetween(destination, from, to);
	}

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
		// The worker gets a new name-based reference built from b_2.c applied to dest's address,
		// not dest itself.
		syncWorker.requestSync(
				NodeLookup.referenceByName(b_2.c(dest.getAddress())),
				query
				);
	}

	@Override
	public SyncController getState() 
	{
		// Each call returns a new adapter, but every one acts on this instance's single
		// syncWorker.
		return new SyncControlAdapter(this);
	}

	@Override
	public boolean hasVersion(Addressable address) 
	{
		return versions.hasVersion(address);
	}

	public boolean isVersioned(Object result) {
		// True exactly for the results the generic commit passes to the worker.
		return result instanceof ModifyingStatementPair;
	}
}
