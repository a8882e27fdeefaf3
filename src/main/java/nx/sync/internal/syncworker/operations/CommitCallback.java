/*
 * Passes the outcome of one commit request on to a SyncEventListener. Each of the six handlers
 * first releases the commit count taken in ChangeSender.commitWithRetry, so the count is already
 * lowered when the listener runs.
 */
package nx.sync.internal.syncworker.operations;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.SyncObserver;
import nx.sync.internal.syncworker.SyncEventListener;
import nx.versions.nodes.v01.ChainedVersionData;

class CommitCallback implements nx.sync.callbacks.CommitCallback{

	private final ChainedVersionData data;

	final ChangeSender owner;

	private final SyncEventListener listener;

	private final int retries;

	public CommitCallback(ChangeSender changeSender, ChainedVersionData data, SyncEventListener listener, int retries) {
		
		owner =changeSender;
		
		this.data = data;

		this.listener = listener;
		this.retries = retries;
	}


	@Override
	public void onLinked(Reference<ChainedVersionData> serverVersion, int number, Reference<ChainedVersionData> sentVersion){
		releaseCommit();
		listener.onNodeChanged(data, serverVersion, number, sentVersion);	
	}

	@Override
	public void onError(Throwable throwable) {
		releaseCommit();
		listener.onError(throwable);
	}

	@Override
	public void onUnauthorized(SyncObserver entityPuid, String reason){
		releaseCommit();
		listener.onRejected(entityPuid, reason);
	}

	@Override
	public void onValidationFailed(ChainedVersionData entity, ValidationMessage arg1) {

		releaseCommit();
		
		// A resend goes back through commitWithRetry, which increments the count again, so the
		// release above keeps the count balanced across the retry.
		if(retries > 0){
			assert(false) : "Recommitting should be orchestrated by CommittProcess";
			owner.commitWithRetry(data, listener, retries - 1);
		}	
		else
			listener.onValidationFailed(entity, arg1);
	}

	@Override
	public void onCancelled() {
		releaseCommit();
		listener.onVersionRemoved(data);

	}

	@Override
	public void onDone() {
		releaseCommit();
		listener.onVersionAdded(data);

	}

	/**
	 * Undoes the increment made in commitWithRetry for this version's URI; it must run exactly
	 * once per outcome, or the count stays raised or falls below zero and trips CommitCounter's
	 * assertion.
	 */
	private final void releaseCommit(){

		owner.worker.getVersionCache().getCommitCounts().decrement(data.getNode().getUri());

	}
}
