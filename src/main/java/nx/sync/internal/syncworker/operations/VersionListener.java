/*
 * ConflictCallback extended with onUpToDate, which ResolveCallback calls when no received version
 * is newer than the cached one.
 */
package nx.sync.internal.syncworker.operations;

import nx.sync.callbacks.ConflictCallback;

public interface VersionListener extends ConflictCallback{

	public void onUpToDate();
	
}
