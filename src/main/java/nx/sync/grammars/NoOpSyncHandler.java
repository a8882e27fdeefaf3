/*
 * Handler that discards every event; it also overrides the validation hook, so validation failures
 * never reach onError. NetworkSyncHandler.NO_OP is an instance of it.
 */
package nx.sync.grammars;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.SyncObserver;
import nx.versions.nodes.v01.ChainedVersionData;

class NoOpSyncHandler extends NetworkSyncHandler
{

	@Override
	public void onNodeLoaded(ChainedVersionData resolved,
			Reference<ChainedVersionData> sourceRef)
	{
		
	}

	@Override
    public
	void onUnauthorized(SyncObserver observer, String message) {
	}

	@Override
    public
	void onError(Throwable ps) {
		
	}

	@Override
	public void onValidationFailed(ChainedVersionData node, ValidationMessage error) {
		
		
	}

}
